/*
 * Turns the given context's display metrics into the screen sizes the ad slots ask for, in pixels
 * or in dp.
 */
package com.privivik.two.board.ad;

import android.content.Context;

/**
 * Screen sizes for ad slots, from the display metrics of the given context.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return getScreenWidthInPx(context) / density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest dp: at density 2.75, 1920 px gives
        // 698.18 + 0.5, which becomes 698.
        return (int) (pxValue / density + 0.5f);
    }
}
