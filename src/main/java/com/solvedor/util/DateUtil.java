/*
 * Formats dates, parses text into dates and derives weekday names, all with the China locale.
 * Parsing accepts a string of digits as epoch milliseconds; otherwise it uses the first pattern in
 * PARSE_PATTERNS that parses.
 */
package com.solvedor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    public static final String PATTERN_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_YMD = "yyyy-MM-dd";

    /**
     * Longer patterns come first because SimpleDateFormat.parse ignores trailing text, so
     * "yyyy-MM-dd" tried first would accept a full timestamp and drop its time.
     */
    private static final String[] PARSE_PATTERNS = {
            PATTERN_YMDHMS, "yyyy-MM-dd'T'HH:mm:ss", PATTERN_YMDHM, PATTERN_YMD,
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"
    };

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getYMDHMSDateString(Date date) {
        return format(date, PATTERN_YMDHMS);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date getDateFromString(String text) {
        Date date = parse(text);
        // Blank or unparseable input yields new Date(0), the epoch, instead of null.
        return date == null ? new Date(0) : date;
    }

    public static Date parse(String text) {
        if (StringUtil.isBlank(text)) {
            return null;
        }
        String value = text.trim();
        // Ten or more digits are read as epoch milliseconds; a value beyond the long range returns
        // null.
        if (value.matches("\\d{10,}")) {
            try {
                return new Date(Long.parseLong(value));
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict mode rejects out-of-range fields, such as month 13, instead of rolling them
            // into the next year.
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static String getWeek(String ymd) {
        Date date = parse(ymd);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEK_NAMES, which starts
        // with Sunday.
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
