// Stand-in for the cocos2d-x engine's helper: answers from the activity, its package info, the
// default time zone and the default locale.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

public class Cocos2dxHelper {

    private static Activity activity;

    /**
     * Cocos2d-x's init also sets up native paths, assets and audio; this one only keeps the
     * activity.
     */
    public static void init(Activity activity) {
        Cocos2dxHelper.activity = activity;
    }

    private static PackageInfo packageInfo() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersion() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getDisplayMetrics() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static int getDisplayDpi() {
        return activity.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
