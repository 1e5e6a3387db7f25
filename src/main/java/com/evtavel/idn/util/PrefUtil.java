/*
 * Reads and writes ints and strings in one private SharedPreferences file.
 */
package com.evtavel.idn.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享参数工具（文件 "evtavel"）；未保存时 getInt 为 -1，getString 为空字符串
 */
public class PrefUtil {
    private static final String NAME = "evtavel";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        // A stored -1 cannot be told apart from a missing key.
        return getPref(context).getInt(key, -1);
    }

    public static String getString(Context context, String key) {
        return getPref(context).getString(key, "");
    }

    public static void saveInt(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        getPref(context).edit().putInt(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }
}
