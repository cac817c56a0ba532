/*
 * Gives subclasses short helpers that read a dimension, color or integer resource by its ID and
 * return it as an int.
 */
package org.renvonix.usa;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IntegerRes;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {


    /**
     * The pixel size is truncated to an int, so 10.8 becomes 10.
     */
    public int dimen(@DimenRes int resource) {
        return (int) getResources().getDimension(resource);
    }

    public int color(@ColorRes int resource) {
        return getResources().getColor(resource);
    }
    public int integer(@IntegerRes int resource) {
        return getResources().getInteger(resource);
    }

}
