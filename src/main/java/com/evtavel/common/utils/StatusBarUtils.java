/*
 * Switches the status bar to dark icons on API 23 and above, and does nothing on older versions.
 */
package com.evtavel.common.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 状态栏文字图标改为深色（API 23及以上）
     */
    public static void changeStatusBarDarkMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // OR-ing the flag in keeps the window's other system UI flags.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
