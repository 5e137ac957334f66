package com.renterio.library.utils.core;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewUtils {

    private static final long FAST_CLICK_WINDOW = 500;

    private static WeakReference<View> lastView = new WeakReference<>(null);
    private static long lastClickTime;

    /**
     * True when the same view was tapped less than 500 ms ago; such a tap is to be dropped. A
     * null view (a call made from code, not a tap) is never a double click.
     */
    public static boolean isFastDoubleClick(View view) {
        if (view == null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastView.get() == view && now - lastClickTime < FAST_CLICK_WINDOW;
        lastView = new WeakReference<>(view);
        lastClickTime = now;
        return fast;
    }
}
