/*
 * Keeps one OneClickUtil per key in a shared static list and passes each check to it, so every key
 * has its own delay window; check() with no key uses the key "all".
 */
package com.pribenex.utils.cgyutils.AntiShake;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种操作，多种控制方法防抖
 */
public class AntiShakeUtil {
    private static List<OneClickUtil> utils = new ArrayList<>();
    private AntiShakeUtil() {}

    public static boolean check(Object methodName) {
        // A null key becomes "all", so check() and check(null) share one timer.
        String method = (methodName == null) ? "all" : methodName.toString();
        for (OneClickUtil util : utils) {
            if (util.getMethodName().equals(method)) {
                return util.check();
            }
        }
        // A new timer starts with a last time of 0, so the first check for a key normally passes.
        OneClickUtil util = new OneClickUtil(method);
        utils.add(util);
        return util.check();
    }

    public static boolean check() {
        return check(null);
    }
}
