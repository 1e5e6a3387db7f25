/*
 * Reads the app's own version name from the package manager.
 */
package com.evtavel.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本工具
 */
public class VersionUtils {

    /**
     * 应用的版本名，取不到时为空字符串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On failure the stack trace is printed and the empty string is returned, not null.
            return "";
        }
    }
}
