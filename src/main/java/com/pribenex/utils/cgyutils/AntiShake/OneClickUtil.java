/*
 * Remembers when the last accepted call for one key happened and reports whether a new call comes
 * too soon after it.
 */
package com.pribenex.utils.cgyutils.AntiShake;

import com.pribenex.base.logger.MSLog;
import com.pribenex.utils.cgyutils.DateUtil;

/**
 * 避免同时点击多次
 */
public class OneClickUtil {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;
    private String methodName;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Returns true to block. With 1000 accepted, a call at 1200 differs by 200, not above 500, so
     * it is blocked and lastClickTime stays 1000. Blocked calls never move the window.
     */
    public boolean check() {
        long currentTime = DateUtil.getCurrentStampLong();
        MSLog.d("OneClickUtil", "currentTime:" + currentTime + "，lastClickTime:" + lastClickTime);
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            MSLog.d("OneClickUtil", "can");
            return false;
        }
        MSLog.d("OneClickUtil", "can not");
        return true;
    }
}
