/*
 * Shows a short Toast, centered when mid is true, and drops any call made within 3 seconds of the
 * last one shown.
 */
package com.dalrotix.and.footer;

import android.content.Context;
import android.view.Gravity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义Toast
 */
public class ToastUtil {

    private static volatile boolean showing = false;
    private static android.widget.Toast toast = null;

    public static void showToast(Context context, CharSequence text, boolean mid) {
        // Calls made during that window are ignored, not queued. A call at 0 s shows, one at 1 s
        // is lost, and one after 3 s shows.
        if (!showing) {
            showing = true;
            if (toast != null) {
                toast = null;
            }
            toast = android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT);
            if (mid) toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            //创建定时器
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This reset runs on the Timer's own thread, which then cancels itself.
                    showing = false;
                    timer.cancel();
                }
            }, 3000);     //3秒不显示toast 等待toast消失
        }
    }
}
