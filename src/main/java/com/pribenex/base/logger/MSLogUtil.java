/*
 * Builds a format strategy that shows thread info under a fixed tag. It registers that strategy
 * with MSLog through an AndroidLogAdapter whose isLoggable override returns false for every
 * priority and tag.
 */
package com.pribenex.base.logger;

public class MSLogUtil {
    public static void initLogger() {
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .tag("EarthOnline")
                .build();
        MSLog.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }
}
