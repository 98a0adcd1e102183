package com.pribenex.base.utilbox.networkMonitor;

import com.cyletec.libutils.networkMonitor.NetWorkState;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method taking one {@link NetWorkState} argument that
 * {@link NetWorkMonitorManager} calls when the network changes, for objects registered with it.
 * monitorFilter limits the states delivered; by default every state is.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetWorkMonitor {
    NetWorkState[] monitorFilter() default {NetWorkState.WIFI, NetWorkState.GPRS, NetWorkState.NONE};
}
