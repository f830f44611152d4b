package com.welrara.applibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。Server dates come as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or milliseconds.
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * 把服务器返回的日期按 pattern 格式化
     *
     * @param pattern 输出格式，如 "yyyy.MM.dd"
     * @param date    服务器日期
     */
    public static String formatDateString2(String pattern, String date) {
        Date parsed = parse(date);
        // 无法解析时原样返回
        return parsed == null ? date : new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
    }

    /**
     * 当前日期，按 pattern 格式化
     */
    public static String getDateString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getDateString() {
        return getDateString(DATE_TIME);
    }

    /**
     * @return true when date1 is before date2
     */
    public static boolean isBeforeDate(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        return d1 != null && d2 != null && d1.before(d2);
    }

    /**
     * 毫秒转日期字符串
     */
    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * @return the date, or null when the text is none of the server's forms
     */
    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        if (text.matches("\\d+")) {
            return new Date(Long.parseLong(text));
        }
        try {
            return new SimpleDateFormat(text.length() > DATE.length() ? DATE_TIME : DATE, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
