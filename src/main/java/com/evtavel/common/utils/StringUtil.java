/*
 * Static helpers that reshape strings for display: they reformat compact date and time digits into
 * separated forms, format amounts and coordinates, mask card numbers, test text against character
 * classes and convert between half-width and full-width characters. Each method stands alone; none
 * shares state or needs a call order, and the date parsers are created per call.
 */
package com.evtavel.common.utils;

import android.text.TextUtils;

import com.evtavel.idn.util.HttpRequestManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    
    /**
     * Prepends a fixed base URL to path, or uses the base alone when path is null or empty, and
     * passes the result through HttpRequestManager.toHost.
     */
    public static String addImageHost(String path) {
        return HttpRequestManager.toHost(TextUtils.isEmpty(path) ? "http://203.0.113.10:8000" : "http://203.0.113.10:8000" + path);
    }

    public static boolean isMpos(String deviceName) {
        boolean flag = false;
        if (deviceName != null && !deviceName.equals("")) {
            // Matches the whole name: "MPOS" then 8 to 10 digits. Null or empty input returns
            // false without compiling the pattern.
            Pattern pattern = Pattern.compile("MPOS\\d{8,10}");
            Matcher matcher = pattern.matcher(deviceName);
            flag = matcher.matches();
        }
        return flag;
    }

    /**
     * Divides by 1000 before formatting, so "1234" gives 1.234 and prints "1.23". Non-numeric
     * input throws NumberFormatException.
     */
    public static String saveTwoAmount(String amount){
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(Double.parseDouble(amount)/1000);

    }

    public static String dateForGeneral(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat fat=new SimpleDateFormat("yyyy-MM-dd");
        String dateString="";
        // A parse failure is logged and the method returns an empty string rather than throwing.
        try {
            Date timee = formatter.parse(date);
            dateString=  fat.format(timee);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Turns six digits into colon form, for example "143005" becomes "14:30:05", or "" if parsing
     * fails.
     */
    public static String timeForGeneral(String time){
        SimpleDateFormat fatTime=new SimpleDateFormat("HHmmss");
        SimpleDateFormat fatTime1=new SimpleDateFormat("HH:mm:ss");
        String dateString="";
        try {
            Date timee = fatTime.parse(time);
            dateString=  fatTime1.format(timee);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Reads a ten-digit MMddHHmmss value and rewrites it as "MM-dd HH:mm:ss".
     */
    public static String transTimeForGeneral(String time){
        SimpleDateFormat fatTime=new SimpleDateFormat("MMddHHmmss");
        SimpleDateFormat fatTime1=new SimpleDateFormat("MM-dd HH:mm:ss");
        String dateString="";
        try {
            Date timee = fatTime.parse(time);
            dateString=  fatTime1.format(timee);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public static String transDateForGeneral(String time){
        SimpleDateFormat fatTime=new SimpleDateFormat("MMdd");
        SimpleDateFormat fatTime1=new SimpleDateFormat("MM-dd");
        String dateString="";
        try {
            Date timee = fatTime.parse(time);
            dateString=  fatTime1.format(timee);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * 特殊字符
     * @param s
     */
    public static boolean SpecialFilter(String s) {
        // Any single character from this ASCII and full-width punctuation class is enough for a
        // match.
        String regEx = "[`~!@#$%^&*()+=|{}':;',//\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        // find() reports whether at least one listed character occurs anywhere in s, and that
        // result is what is returned.
        boolean found = m.find();
        m.matches();
        LogUtils.i("special " + found);
        return found;
    }


    /**
     * Keeps the first six and last four characters with five stars between, so "6222021234567890"
     * becomes "622202*****7890". Input shorter than six characters throws.
     */
    public static String cardNoForPrivate(String cardNo){
        String topFour =  cardNo.substring(0, 6);
        String endFour = cardNo.substring(cardNo.length()-4);
        String privateStr = "*****";
        return topFour+privateStr+endFour;
    }


    /**
     * 中文
     * @param s
     */
    public static boolean ChineseFilter(String s) {
        String regEx = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        // True if any character lies in the CJK range U+4E00 to U+9FA5.
        boolean found = m.find();
        m.matches();
        LogUtils.i("chinese " + found);
        return  found;
    }

    /**
     * 字母与数字
     * @param s
     */
    public static boolean EnglishAndNumberFilter(String s) {
        String regEx = "[a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        // Returns true when at least one ASCII letter or digit appears; the full-string match is
        // only logged.
        boolean found = m.find();
        boolean matchesAll = m.matches();
        LogUtils.i(found + " " + matchesAll);
        return found;
    }

    /**
     * Commas are stripped first so already grouped input such as "1,234.5" reparses as 1234.5 and
     * prints with at least two decimals, "1,234.50" in a comma-grouping locale.
     */
    public static String FormatAmount(String amount){
        NumberFormat currency = NumberFormat.getInstance();
        currency.setMinimumFractionDigits(2);
        String s = amount.replace(",","");
        return currency.format(new BigDecimal(s));
    }

    /**
     * 数字
     * @param s
     */
    public static boolean NumberFilter(String s) {
        String regEx = "[0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        boolean found = m.find();
        m.matches();
        LogUtils.i("number " + found);
        return found;
    }

    /**
     * The object must be a Number for DecimalFormat to accept it; 3.14159 gives "3.14".
     */
    public static String formatDecimal(Object object) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(object);
    }

    public static String formatDate(String string) {
        String s = "";
        try {
            StringBuilder builder = new StringBuilder(string);
            // Each insert index counts the characters already inserted, so fourteen digits
            // yyyyMMddHHmmss come out as yyyy-MM-dd HH:mm:ss. Short input fails and yields "".
            builder.insert(4, "-").insert(7, "-").insert(10, " ").insert(13, ":").insert(16, ":");
            s = builder.toString();
        } catch (Exception e) {
        }
        return s;
    }

    public static String formatTime(String string) {
        StringBuilder builder = new StringBuilder(string);
        StringBuilder result = new StringBuilder();
        // Splits off the last four characters as minutes and seconds, so "93005" becomes
        // "9:30:05". Input shorter than four characters throws.
        result.append(builder.substring(0, builder.length() - 4)).append(":").append(builder.substring(builder.length() - 4, builder.length() - 2)).append(":").append(builder.substring(builder.length() - 2, builder.length()));
        return result.toString();
    }

    public static String formatHour(String string) {
        StringBuilder builder;
        // A three-digit value is left-padded so "930" becomes "09:30".
        if (string.length() == 3) {
            builder = new StringBuilder("0" + string);
        } else {
            builder = new StringBuilder(string);
        }
        StringBuilder result = new StringBuilder();
        result.append(builder.substring(0, 2)).append(":").append(builder.substring(2, 4));
        return result.toString();
    }

    public static String formatDateWithoutSecond(String string) {
        String s = "";
        try {
            // Drops the final two characters (the seconds) before inserting separators; any
            // failure yields "".
            StringBuilder builder = new StringBuilder(string.substring(0, string.length() - 2));
            builder.insert(4, "-").insert(7, "-").insert(10, " ").insert(13, ":");
            s = builder.toString();
        } catch (Exception e) {
        }
        return s;
    }

    public static String formatLatLng(double value) {
        // Always six decimals, so 1.5 prints as "1.500000".
        DecimalFormat df = new DecimalFormat("#0.000000");
        return df.format(value);
    }

    public static int stringToInt(String string) {
        // Input shorter than two characters returns -1; one leading zero is removed, so "07" gives
        // 7 and "12" gives 12. Non-numeric text throws.
        return string.length() < 2 ? -1 : (string.startsWith("0") ? Integer.parseInt(string.substring(1, string.length()))
                : Integer.parseInt(string));
    }

    /**
     * 半角转全角
     * 
     * @param input
     *            String.
     * @return 全角字符串.
     */
    public static String toSBC(String input) {

        // 半角转全角：

        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Space maps to the ideographic space U+3000.
            if (c[i] == 32) {
                c[i] = (char) 12288;
            } else if (c[i] < 32){
                // 换行符等控制字符保持不变
            }else if(c[i] == 8220 || c[i] == 8221){
                // Both curly double quotes become the full-width straight quote U+FF02.
                c[i] = (char) 65282;
            } else if (c[i] < 127) {
                // Printable ASCII shifts by 65248 into the full-width block, so 'A' (65) becomes
                // 65313; DEL and non-ASCII stay unchanged.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 全角转半角
     * 
     * @param input
     *            String.
     * @return 半角字符串
     */
    public static String toDBC(String input) {

        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Reverses the 65248 shift for U+FF01 to U+FF5E; the full-width quote comes back as a
            // straight '"', not a curly one.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

}
