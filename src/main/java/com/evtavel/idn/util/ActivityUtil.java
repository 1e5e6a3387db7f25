/*
 * Starts activities with zero, one or two String extras under fixed keys. Receivers read the first
 * value back with getOneExtra, so a sender and its receiver must agree on which key holds which
 * value.
 */
package com.evtavel.idn.util;

import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转工具，参数放在 "ONE_VALUE"、"TWO_VALUE" 中
 */
public class ActivityUtil {
    private static final String ONE_VALUE = "ONE_VALUE";
    private static final String TWO_VALUE = "TWO_VALUE";

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The value is stored under ONE_VALUE, the key getOneExtra reads.
     */
    public static void startActivityWithOne(Context context, Class<?> cls, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(ONE_VALUE, value);
        context.startActivity(intent);
    }

    public static void startActivityWithMulti(Context context, Class<?> cls, String one, String two) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(ONE_VALUE, one);
        intent.putExtra(TWO_VALUE, two);
        context.startActivity(intent);
    }

    /**
     * Returns null when the intent has no ONE_VALUE extra.
     */
    public static String getOneExtra(Intent intent) {
        return intent.getStringExtra(ONE_VALUE);
    }
}
