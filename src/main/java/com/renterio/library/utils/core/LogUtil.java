package com.renterio.library.utils.core;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Tagged with the class's simple name; a null message is logged as "null".
     */
    public static void info(Class<?> cls, String msg) {
        Log.i(cls.getSimpleName(), String.valueOf(msg));
    }
}
