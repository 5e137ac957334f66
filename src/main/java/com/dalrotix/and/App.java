/*
 * Keeps app-wide state for the whole process: the running Application instance, a shared list of
 * open activities, a cached constant-data map, and the logged-in user, which is stored as fastjson
 * text in shared preferences. onCreate runs the app initializer, records the instance, then starts
 * push and analytics. Screens register through addActivity/removeActivity so exitApp can finish
 * them all before ending the process.
 */
package com.dalrotix.and;

import android.app.Activity;
import android.app.Application;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.jpush.android.api.JPushInterface;

import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.PackageUtils;
import com.renterio.library.utils.core.PreferencesUtils;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.User;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class App extends Application {

    private Map<String, ConstantData> constantDataMap;

    private static App instance;

    /**
     * Returns the instance recorded in onCreate; a call made before onCreate has run creates and
     * keeps a separate App object.
     */
    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }

        return instance;
    }

    /**
     * Static, so every App object shares one list; both the constructor and onCreate replace it
     * with an empty one.
     */
    private static List<Activity> activities = null;

    public App() {
        activities = new LinkedList<Activity>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.getInstance().init(this);

        instance = this;

        // Replaces the list the constructor made, so activities registered before this point are
        // dropped.
        activities = new LinkedList<Activity>();
        initJPush();
        initTalkingData();
    }

    private void initTalkingData() {
        TCAgent.LOG_ON = true;
        TCAgent.init(this);
    }

    public void initJPush() {
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
    }


    /**
     * Keeps the list free of duplicates: a second call with the same activity adds nothing.
     */
    public void addActivity(Activity activity) {
        if (activities != null) {
            if (activities.isEmpty()) {
                activities.add(activity);
            } else {
                if (!activities.contains(activity)) activities.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            if (activities.contains(activity)) activities.remove(activity);
        }
    }

    public Map<String, ConstantData> getConstantDataMap() {
        return constantDataMap;
    }

    public void setConstantDataMap(Map<String, ConstantData> constantDataMap) {
        this.constantDataMap = constantDataMap;
    }


    /**
     * Finishes every registered activity in list order and then ends the process with status 0, so
     * nothing after this call runs.
     */
    public void exitApp() {
        if (activities != null && !activities.isEmpty()) {
            for (Activity activity : activities) {
                if (activity != null) activity.finish();
            }
        }
        System.exit(0);
    }

    /**
     * On first run nothing is stored yet, so lastVersionName is null and the equals test makes
     * this return true.
     */
    public boolean isVersionChanged() {
        String lastVersionName = PreferencesUtils.getString(getApplicationContext(), AppConstants.versionNameKey, null);
        String currentVersionName = PackageUtils.getAppVersionName(getApplicationContext());
        return !currentVersionName.equals(lastVersionName);
    }

    /**
     * With no stored JSON this returns an empty User rather than null, so callers test the token
     * field to tell whether someone is logged in.
     */
    public User getLoginUser() {
        String json = PreferencesUtils.getString(getApplicationContext(), AppConstants.userTokenKey);
        User mUserDO;
        if (json != null) {
            mUserDO = com.alibaba.fastjson.JSON.parseObject(json, User.class);
        } else {
            mUserDO = new User();
        }
        return mUserDO;
    }

    /**
     * A null argument stores an empty User, so afterwards getLoginUser returns a user whose fields
     * are unset.
     */
    public void saveUser(User mUserDO) {
        if (mUserDO == null) {
            mUserDO = new User();
        }
        PreferencesUtils.putString(getApplicationContext(), AppConstants.userTokenKey, com.alibaba.fastjson.JSON.toJSONString(mUserDO));

    }

    /**
     * createInstance runs before the cookie manager is used, because older Android releases
     * require the sync manager to exist first.
     */
    public void clearCookies() {
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
    }

}
