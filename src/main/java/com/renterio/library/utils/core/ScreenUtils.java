/*
 * Converts dp to pixels with the display density and measures the usable screen height.
 */
package com.renterio.library.utils.core;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static float dpToPx(Context context, float dp) {
        // Multiplies by the density factor, so 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(Context context, float dp) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5, which rounds to 23.
        return Math.round(dpToPx(context, dp));
    }

    /**
     * Screen height less the status bar.
     */
    public static int getScreenHeighNotcontain(Context context) {
        Resources resources = context.getResources();
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means no such resource, and then nothing is subtracted.
        int statusBar = statusBarId > 0 ? resources.getDimensionPixelSize(statusBarId) : 0;
        return resources.getDisplayMetrics().heightPixels - statusBar;
    }
}
