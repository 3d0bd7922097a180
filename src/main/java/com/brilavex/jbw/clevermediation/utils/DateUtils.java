package com.brilavex.jbw.clevermediation.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the lists, the chart range and the calendar screen.
 */
public class DateUtils {

    /**
     * Fixed lengths: MONTH is 31 days and YEAR is 12 of those, which makes 372 days.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 31 * DAY;
    private static final long YEAR = 12 * MONTH;

    /**
     * Server time text "yyyy-MM-dd HH:mm:ss" to a Date; null when empty or not a date (e.g. "暂无").
     */
    public static Date showDate(String time) {
        if (time == null) {
            return null;
        }
        try {
            // Parse failures, including an empty text, come back as null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * How long ago, e.g. "刚刚", "5分钟前", "3天前"; "暂无" for no date.
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "暂无";
        }
        // A future date gives a negative diff and reads "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        // Checks are strict, so exactly one minute still reads "刚刚". Example: 90 minutes gives
        // "1小时前".
        if (diff > YEAR) {
            return diff / YEAR + "年前";
        }
        if (diff > MONTH) {
            return diff / MONTH + "个月前";
        }
        if (diff > DAY) {
            return diff / DAY + "天前";
        }
        if (diff > HOUR) {
            return diff / HOUR + "小时前";
        }
        if (diff > MINUTE) {
            return diff / MINUTE + "分钟前";
        }
        return "刚刚";
    }

    /**
     * Millis of the start of the day the given digit of days ago: '6' with today makes a 7-day range.
     */
    public static long getLongTime(char days) {
        Calendar calendar = Calendar.getInstance();
        // Only '0' to '9' map to 0 to 9 days back. Other characters shift by their code distance
        // from '0'.
        calendar.add(Calendar.DAY_OF_MONTH, -(days - '0'));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Compares two Date.toString() texts: true when the first is not after the second.
     */
    public static boolean TimeCompare(String first, String second) {
        // Locale.US matches the English day and month names of Date.toString() on any device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        try {
            // Equal times count as true. Text that does not parse gives false.
            return !format.parse(first).after(format.parse(second));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Unlike showDate, parse errors are thrown to the caller.
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
    }
}
