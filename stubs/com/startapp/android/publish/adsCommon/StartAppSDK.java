// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it serves no ads and
// only logs what the app gave it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    private static final String TAG = "StartAppSDK";

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        Log.i(TAG, "init " + appId + " " + returnAdsEnabled);
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        Log.i(TAG, "setUserConsent " + consentType + " " + enabled);
    }
}
