package com.pribenex.base.utilbox;

/**
 * Null-safe object helpers.
 */
public class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * True when both are null or a.equals(b).
     */
    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean isEmpty(Object obj) {
        return obj == null;
    }
}
