package com.renterio.library.utils.core;

import android.content.Context;
import android.provider.Settings;
import android.webkit.WebSettings;

public class Tools {

    /**
     * The system WebView's user agent followed by the app's package and version, so pages can
     * tell they run inside the app.
     */
    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context) + " " + context.getPackageName() + "/"
                + PackageUtils.getAppVersionName(context);
    }

    /**
     * The device's Android id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
