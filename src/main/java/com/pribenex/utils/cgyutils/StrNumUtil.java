package com.pribenex.utils.cgyutils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for strings, numbers and lists, and the number formats the screens show
 * (counts in 万, distances in km, dp/sp to px).
 */
public class StrNumUtil {

    /**
     * Whether screens should use the built-in test data instead of asking the server. Off in
     * every build; TestDataUtil supplies the data when it is switched on.
     */
    private static final boolean NEED_TEST_DATA = false;

    // ------------------------------------------------------------------ lists

    public static boolean notEmptyList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The first count elements of list (all of them when it is shorter); an empty list for null or
     * count <= 0. The result is a new list.
     */
    public static <T> List<T> safeSublist(List<T> list, int count) {
        if (isEmptyList(list) || count <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    /**
     * count elements of list taken from position on. When fewer than count elements are left after
     * position, the window is moved back so that it still holds count elements and ends with the
     * last one: 500 elements, position 350 and count 300 give elements 200..499 (the element at
     * position is then at index 150). A list not longer than count comes back whole.
     */
    public static <T> List<T> safeSublistBaseP(List<T> list, int position, int count) {
        if (isEmptyList(list) || count <= 0) {
            return new ArrayList<>();
        }
        int size = list.size();
        if (size <= count) {
            return new ArrayList<>(list);
        }
        int start = Math.max(0, Math.min(position, size - count));
        return new ArrayList<>(list.subList(start, start + count));
    }

    /**
     * Up to count elements of list starting at from; an empty list when from is outside it.
     */
    public static <T> List<T> safeSublistFromXPickY(List<T> list, int from, int count) {
        if (isEmptyList(list) || from < 0 || from >= list.size() || count <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(from + count, list.size())));
    }

    /**
     * The element at index, or null when list is null or index is outside it.
     */
    public static <T> T safeGetList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * The strings joined with separator, skipping null and empty ones: ["a", "", "b"] with "."
     * gives "a.b". A null or empty list gives "".
     */
    public static String StringList2String(List<String> list, String separator) {
        if (isEmptyList(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            if (sb.length() > 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ strings

    /**
     * s, or "" when s is null.
     */
    public static String getEmptyStr(String s) {
        return s == null ? "" : s;
    }

    /**
     * s, or def when s is null or empty.
     */
    public static String getEmptyStr(String s, String def) {
        return TextUtils.isEmpty(s) ? def : s;
    }

    /**
     * The first length characters of s; "" for null.
     */
    public static String safeSubString(String s, int length) {
        if (s == null) {
            return "";
        }
        if (length <= 0) {
            return "";
        }
        return s.length() <= length ? s : s.substring(0, length);
    }

    /**
     * The part of s before the first match of the regular expression regex (for example an OSS
     * "?x-oss-process=image..." suffix); s itself when there is no match, "" for null.
     */
    public static String splitFront(String s, String regex) {
        if (s == null) {
            return "";
        }
        String[] parts = s.split(regex, 2);
        return parts.length > 0 ? parts[0] : "";
    }

    // ------------------------------------------------------------------ numbers

    /**
     * The long value of s; 0 for null, empty or non-numeric text. "12.7" gives 12.
     */
    public static long Str2Long(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    /**
     * The int value of s; 0 for null, empty or non-numeric text. "12.7" gives 12.
     */
    public static int Str2Int(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * The double value of s; 0 for null, empty or non-numeric text.
     */
    public static double Str2Double(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0d;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * A server switch: any value but 0 is on.
     */
    public static boolean intToBoolean(int value) {
        return value != 0;
    }

    /**
     * value when it is above 0, otherwise def (e.g. an interval the server left at 0).
     */
    public static int getZeroInt(int value, int def) {
        return value > 0 ? value : def;
    }

    /**
     * a / b as a double; 0 when b is 0.
     */
    public static double twoIntdivideDouble(long a, long b) {
        if (b == 0) {
            return 0d;
        }
        return (double) a / (double) b;
    }

    /**
     * The smallest whole number not below value: 2.1 gives 3, 3 gives 3.
     */
    public static double ROUND_UP(float value) {
        return Math.ceil(value);
    }

    /**
     * value with two decimals, rounded half up: 3.14159 gives "3.14", 2 gives "2.00"; "0.00"
     * for null.
     */
    public static String keepTwoDecimal(Double value) {
        if (value == null) {
            return "0.00";
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * value / 1000 with one decimal, for metres shown in km: 1234 gives "1.2", 15000 gives "15.0".
     */
    public static String keepOneDecimalDivideQian(int value) {
        return new BigDecimal(value).divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A count as the screens show it: below 10000 as is, above in 万 with one decimal, e.g. 9999
     * gives "9999" and 12345 gives "1.2万".
     */
    public static String numDividewan(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return oneDecimal(num, 10000) + "万";
    }

    /**
     * Like numDividewan with a step for thousands: below 1000 as is, 1000..9999 in 千 and from
     * 10000 in 万, each with one decimal: 999 gives "999", 1234 gives "1.2千", 56789 gives "5.6万".
     */
    public static String numDivideqianhewan(int num) {
        if (num < 1000) {
            return String.valueOf(num);
        }
        if (num < 10000) {
            return oneDecimal(num, 1000) + "千";
        }
        return oneDecimal(num, 10000) + "万";
    }

    /**
     * num / unit with one decimal, rounded down so a count is never shown larger than it is; a
     * trailing ".0" is dropped ("2.0" becomes "2").
     */
    private static String oneDecimal(int num, int unit) {
        String s = new BigDecimal(num).divide(new BigDecimal(unit), 1, RoundingMode.DOWN).toPlainString();
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    // ------------------------------------------------------------------ sizes

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int sp2px(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        return sp2px(context, (float) sp);
    }

    // ------------------------------------------------------------------ maps

    /**
     * A one-entry map for an analytics event.
     */
    public static Map<String, String> generateMap(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * A map of key/value pairs given one after the other: newMap("a", 1, "b", 2). A trailing key
     * without a value is ignored.
     */
    public static HashMap<String, Object> newMap(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        if (keysAndValues == null) {
            return map;
        }
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    // ------------------------------------------------------------------ switches

    public static boolean isNeedTestDataPass() {
        return NEED_TEST_DATA;
    }
}
