/*
 * Declares one log callback that takes an integer priority, a tag and a message.
 */
package com.pribenex.base.logger;

public interface LogStrategy {

    void log(int priority, String tag, String message);
}
