/*
 * Static, stateless string helpers: case-insensitive prefix and suffix tests through
 * regionMatches, byte counts scaled by 1024 into two-decimal text, clamped substrings from either
 * end, and splitting a URL into a UrlEntity with decoded query parameters. Null input gives false,
 * "", null or an empty entity rather than an exception.
 */
package com.pribenex.base.utilbox;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * String helpers: case-insensitive prefix/suffix tests, byte sizes for display, URL query
 * parsing.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean startsWithIgnoreCase(String str, String prefix) {
        if (str == null || prefix == null) return false;
        if (prefix.length() > str.length()) return false;
        return str.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWithIgnoreCase(String str, String suffix) {
        if (str == null || suffix == null) return false;
        if (suffix.length() > str.length()) return false;
        // Compares the tail only: for "photo.JPG" and ".jpg" the region starts at 9 - 4 = 5.
        return str.regionMatches(true, str.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /**
     * A byte count as text with two decimals, e.g. 1536 gives "1.50KB", 0 gives "0B".
     */
    public static String getFormatSize(double size) {
        if (size <= 0) return "0B";
        double kb = size / 1024;
        if (kb < 1) {
            // Below 1024 the count is truncated, not rounded, so 1023.7 gives "1023B".
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Rounding can reach the next unit's threshold: 1048575 bytes is 1023.999 KB and
            // prints as "1024.00KB".
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return scale(gb) + "GB";
        }
        // 1024 GB and beyond stay in TB, as there is no larger unit.
        return scale(tb) + "TB";
    }

    private static String scale(double value) {
        // Double.toString gives the short decimal form, so 1.005 rounds HALF_UP to 1.01 instead of
        // using the binary value just below it; scale 2 always keeps two digits.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The last len characters of str; the whole string when it is shorter, "" for null.
     */
    public static String subEnd(String str, int len) {
        if (str == null) return "";
        if (len <= 0) return "";
        return str.length() <= len ? str : str.substring(str.length() - len);
    }

    public static String subStart(String str, int len) {
        if (str == null) return "";
        if (len <= 0) return "";
        return str.length() <= len ? str : str.substring(0, len);
    }

    /**
     * Splits a URL into its part before '?' and its decoded query parameters. Never returns null;
     * params stays null when the URL has no query.
     */
    public static UrlEntity parseUrl(String url) {
        UrlEntity entity = new UrlEntity();
        // Null or empty input leaves both baseUrl and params null.
        if (TextUtils.isEmpty(url)) {
            return entity;
        }
        String trimmed = url.trim();
        // The fragment is cut first, so a '?' after '#' is not a query: "a#b?c" gives baseUrl "a".
        int hash = trimmed.indexOf('#');
        String withoutFragment = hash >= 0 ? trimmed.substring(0, hash) : trimmed;
        int question = withoutFragment.indexOf('?');
        if (question < 0) {
            entity.baseUrl = withoutFragment;
            return entity;
        }
        entity.baseUrl = withoutFragment.substring(0, question);
        String query = withoutFragment.substring(question + 1);
        // A bare trailing '?' leaves params null, as with no query at all.
        if (query.isEmpty()) {
            return entity;
        }
        entity.params = new LinkedHashMap<>();
        // Empty pairs from "&&" are skipped and a key without '=' gets ""; a repeated key keeps
        // its first position with the last value, so "a=1&b&a=3" gives {a=3, b=}.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // Splits on the first '=' only, so "k=a=b" gives value "a=b".
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            entity.params.put(decode(key), decode(value));
        }
        return entity;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as a lone "%" throws IllegalArgumentException; the raw text
            // is kept instead.
            return s;
        }
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String toLowerCase(String s) {
        // Locale.ROOT keeps the result the same whatever the device language.
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    public static class UrlEntity {
        /**
         * The URL before '?'.
         */
        public String baseUrl;
        /**
         * Decoded query parameters in order, or null without a query.
         */
        public Map<String, String> params;

        @Override
        public String toString() {
            return "UrlEntity{baseUrl='" + baseUrl + "', params=" + params + "}";
        }
    }
}
