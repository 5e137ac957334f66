package com.dalrotix.and;

import android.app.Application;

/**
 * Start-up hook run first in App.onCreate. Push and analytics are started by App itself, so init
 * has nothing else to set up.
 */
public class AppInitializer {

    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
    }
}
