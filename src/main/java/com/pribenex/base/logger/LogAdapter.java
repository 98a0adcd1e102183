/*
 * Pairs a priority-and-tag filter check with a log callback that takes the same arguments.
 */
package com.pribenex.base.logger;

public interface LogAdapter {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
