/*
 * Rounds decimal numbers half-up to a given scale using BigDecimal.
 */
package com.evtavel.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具：四舍五入保留小数位
 */
public class NumberUtils {

    /**
     * 保留scale位小数（四舍五入），如 ("12.345", 2) 得 "12.35"
     */
    public static String getRoundNumber(String number, int scale) {
        return new BigDecimal(number).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留scale位小数（四舍五入）
     */
    public static double getRoundNumber(double number, int scale) {
        // Going through String.valueOf keeps 1.005 as "1.005", which rounds to 1.01; new
        // BigDecimal(1.005) would see 1.00499… and give 1.00. NaN or infinity throws
        // NumberFormatException.
        return new BigDecimal(String.valueOf(number)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
