package com.renterio.library.utils.core;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class URLUtil {

    /**
     * The decoded value of the query parameter name in url, or defaultValue when the url has no
     * such parameter.
     */
    public static String getParam(String url, String name, String defaultValue)
            throws UnsupportedEncodingException {
        int query = url.indexOf('?');
        if (query < 0) {
            return defaultValue;
        }
        int fragment = url.indexOf('#', query);
        String[] pairs = url.substring(query + 1, fragment < 0 ? url.length() : fragment).split("&");
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8");
            }
        }
        return defaultValue;
    }
}
