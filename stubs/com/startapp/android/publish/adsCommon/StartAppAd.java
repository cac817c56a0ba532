// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it shows no ads and
// only logs what the app asked for.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public static void showAd(Context context) {
        Log.i(TAG, "showAd " + context.getClass().getName());
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "showSplash " + activity.getClass().getName() + " " + savedInstanceState);
    }
}
