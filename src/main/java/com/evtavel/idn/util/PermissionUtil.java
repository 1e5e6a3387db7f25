/*
 * Checks a single runtime permission and requests it when it is missing.
 */
package com.evtavel.idn.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限工具
 */
public class PermissionUtil {

    /**
     * 已授权返回true；否则申请该权限（结果回到Activity的onRequestPermissionsResult）并返回false
     */
    public static boolean checkPermission(Activity activity, int requestCode, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous; the caller must handle the same requestCode in its result
        // callback before it continues.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
