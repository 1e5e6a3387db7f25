/*
 * Writes Android log messages at four levels, all under one tag so that a single filter catches
 * them.
 */
package com.evtavel.common.utils;

import android.util.Log;

/**
 * 日志工具，统一使用同一个tag
 */
public class LogUtils {
    private static final String TAG = "evtavel";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
