package com.pribenex.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time conversions between text and milliseconds.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * A time in milliseconds as text in pattern, in the device's time zone.
     */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Reads text with pattern; the epoch (0) when it cannot be read, so getTime() is always safe.
     */
    public static Date parseTime(String text, String pattern) {
        if (!TextUtils.isEmpty(text)) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
                if (date != null) {
                    return date;
                }
            } catch (ParseException e) {
                // fall through
            }
        }
        return new Date(0);
    }

    /**
     * A UTC time in ISO 8601 ("2020-03-15T08:30:00Z", with or without milliseconds or an
     * offset) as local text in pattern; "" when it cannot be read.
     */
    public static String formatUTC(String utcTime, String pattern) {
        if (TextUtils.isEmpty(utcTime)) {
            return "";
        }
        String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss"
        };
        for (String p : patterns) {
            SimpleDateFormat in = new SimpleDateFormat(p, Locale.US);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            in.setLenient(false);
            try {
                Date date = in.parse(utcTime.trim());
                if (date != null) {
                    return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
                }
            } catch (ParseException e) {
                // try the next form
            }
        }
        return "";
    }
}
