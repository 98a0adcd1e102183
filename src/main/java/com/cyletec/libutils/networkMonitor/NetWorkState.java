/*
 * Lists the three network states: Wi-Fi, GPRS, or none.
 */
package com.cyletec.libutils.networkMonitor;

/**
 * 网络状态
 *
 */
public enum NetWorkState {
    WIFI,
    GPRS,
    NONE;
}
