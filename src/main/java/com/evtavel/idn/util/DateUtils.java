/*
 * Formats millisecond values for display with the device's default locale.
 */
package com.evtavel.idn.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 时长（毫秒）格式化为 HH:mm:ss，小时可超过24
     */
    public static String formatTime(long millis) {
        // Sub-second parts are dropped. Example: 90,061,000 ms gives 90,061 s, shown as
        // "25:01:01".
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 时间戳（毫秒）格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTimeFromMillisecond(long millis) {
        // A new formatter on each call means no SimpleDateFormat state is shared between threads;
        // it uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 倒计时剩余时长（毫秒）格式化为 mm:ss
     */
    public static String getTimeFromMillisecond(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3,725,000 ms gives "62:05", and 125,999 ms gives "02:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
