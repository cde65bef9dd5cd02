/*
 * Copies the default display's width in pixels and its density at the time of the call.
 */
package com.dornemex.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕宽度（像素）与密度。
 */
public class ScreenInfo {

    public int widthPixels;
    public float density;

    private ScreenInfo(DisplayMetrics metrics) {
        widthPixels = metrics.widthPixels;
        density = metrics.density;
    }

    public static ScreenInfo getScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The values are a snapshot and do not change when the screen rotates later.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new ScreenInfo(metrics);
    }
}
