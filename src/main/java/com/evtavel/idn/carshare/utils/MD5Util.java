/*
 * Delegates directly to MD5.getMD5Code and returns its result unchanged.
 */
package com.evtavel.idn.carshare.utils;

import com.evtavel.common.security.MD5;

/**
 * MD5（32位小写十六进制）
 */
public class MD5Util {

    public static String getMD5String(String str) {
        return MD5.getMD5Code(str);
    }
}
