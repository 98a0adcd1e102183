package com.pribenex.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions of the profile editor.
 */
public class DateTimeHelper {

    private DateTimeHelper() {
    }

    /**
     * Reads "yyyy-MM-dd" (or "yyyy-MM-dd HH:mm:ss"); null when the text cannot be read.
     */
    public static Date parseStringToDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String t = text.trim();
        String pattern = t.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(t);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * date in pattern; "" for null.
     */
    public static String formatToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
