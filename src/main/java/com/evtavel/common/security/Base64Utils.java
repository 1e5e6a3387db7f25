/*
 * Converts between strings and Base64 with Android's Base64 class, with the encoded text kept on
 * one line.
 */
package com.evtavel.common.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64编解码（UTF-8，不换行）
 */
public class Base64Utils {

    /**
     * 字符串的UTF-8字节编码为Base64字符串
     */
    public static String encoded(String str) throws UnsupportedEncodingException {
        // UTF-8 is always available in Java, so the declared exception does not occur here.
        return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    /**
     * Base64字符串解码为字节
     */
    public static byte[] decode(String str) throws UnsupportedEncodingException {
        // Malformed input makes Base64.decode throw IllegalArgumentException.
        return Base64.decode(str.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
