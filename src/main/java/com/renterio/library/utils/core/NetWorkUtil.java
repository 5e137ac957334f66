package com.renterio.library.utils.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetWorkUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * The text shown for a failed request: a network message when the server was not reached,
     * otherwise the error's own message (for a server error, its codeDesc).
     */
    public static String networkStatusInfo(Throwable e) {
        if (e instanceof SocketTimeoutException || e instanceof ConnectException
                || e instanceof UnknownHostException) {
            return "网络中断，请检查您的网络";
        }
        return e.getMessage() != null ? e.getMessage() : "网络不佳，请重试";
    }
}
