package com.pribenex.base.logger;

/**
 * Sends every entry to logcat through a FormatStrategy (a PrettyFormatStrategy by default).
 * Subclasses override isLoggable to filter.
 */
public class AndroidLogAdapter implements LogAdapter {

    private final FormatStrategy formatStrategy;

    public AndroidLogAdapter() {
        this(PrettyFormatStrategy.newBuilder().build());
    }

    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        if (formatStrategy == null) {
            throw new NullPointerException("formatStrategy");
        }
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
