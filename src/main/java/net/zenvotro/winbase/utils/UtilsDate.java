package net.zenvotro.winbase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app formats them: yyyyMMddHHmmss, and yyyy-MM-dd HH:mm:ss for the "f2" form.
 */
public class UtilsDate {
    private static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    private static final String YYYYMMDDHHMMSS_F2 = "yyyy-MM-dd HH:mm:ss";

    public static String getFormatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getyyyyMMddHHmmss(long time) {
        return getFormatDate(time, YYYYMMDDHHMMSS);
    }

    /** The date the text gives, or null when it is not of that form. */
    public static Date getyyyyMMddHHmmss(String text) {
        try {
            return new SimpleDateFormat(YYYYMMDDHHMMSS, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static long getLongFromyyyyMMddHHmmss(String text) {
        Date date = getyyyyMMddHHmmss(text);
        return date == null ? 0 : date.getTime();
    }

    public static String getyyyyMMddHHmmss_f2(long time) {
        return getFormatDate(time, YYYYMMDDHHMMSS_F2);
    }

    public static String getNow() {
        return getyyyyMMddHHmmss_f2(System.currentTimeMillis());
    }

    public static Date getNowDate() {
        return new Date();
    }

    /** The time from start to end in milliseconds. */
    public static long timeInterval(long start, long end) {
        return end - start;
    }
}
