/*
 * Passes each line straight to Log.println, replacing a null tag with a fixed placeholder and a
 * null message with an empty string.
 */
package com.pribenex.base.logger;

import android.util.Log;

/**
 * Writes each line to logcat.
 */
public class LogcatLogStrategy implements LogStrategy {

    private static final String DEFAULT_TAG = "NO_TAG";

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, message == null ? "" : message);
    }
}
