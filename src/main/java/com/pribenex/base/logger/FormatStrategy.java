/*
 * Declares one log callback that takes a priority, a tag and a message.
 */
package com.pribenex.base.logger;

public interface FormatStrategy {

    void log(int priority, String tag, String message);
}
