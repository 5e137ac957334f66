/*
 * Reads this app's own package record for the version name and code. It also reports which
 * activity is on top of the foremost task. Each version call fetches the package info again, and
 * nothing is cached.
 */
package com.renterio.library.utils.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageUtils {

    /**
     * Looks up the app's own package name with flags 0. Every version getter goes through this
     * method.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failure is checked, so it is rethrown unchecked and the callers need no
            // try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Never null: "" when the manifest has no versionName.
     */
    public static String getAppVersionName(Context context) {
        String versionName = packageInfo(context).versionName;
        return versionName == null ? "" : versionName;
    }

    public static int getAppVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    /**
     * Whether the activity on top of this app's task is the class of that name.
     */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first, foremost task is requested. On newer Android releases this call reports
        // only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // An empty task list or a task with no top activity gives false.
        return !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }
}
