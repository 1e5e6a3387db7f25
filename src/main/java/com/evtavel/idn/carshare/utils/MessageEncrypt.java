/*
 * Turns a token key into its MD5 string; null gives an empty string.
 */
package com.evtavel.idn.carshare.utils;

public class MessageEncrypt {
    public static String Token(String tokenKey) {
        return null == tokenKey ? "" : MD5Util.getMD5String(tokenKey);
    }
}
