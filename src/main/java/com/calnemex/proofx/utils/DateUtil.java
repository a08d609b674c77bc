package com.calnemex.proofx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：the server writes times as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses a server time; null or an unreadable value gives null.
     */
    public static Date getDate(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The current time, as sent in the datetime request header.
     */
    public static String getDateTime() {
        return format(new Date(), DATE_TIME_PATTERN);
    }

    public static String getYear(Date date) {
        return format(date, "yyyy");
    }

    public static String getMonth(Date date) {
        return format(date, "MM");
    }

    public static String getDay(Date date) {
        return format(date, "dd");
    }

    public static String getHourMinute(Date date) {
        return format(date, "HH:mm");
    }

    /**
     * A null date gives "".
     */
    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
