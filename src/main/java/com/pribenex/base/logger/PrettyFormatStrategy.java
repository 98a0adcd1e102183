/*
 * Renders one entry as a multi-line framed block sent through a LogStrategy, which is logcat
 * unless the builder sets another. log works out the tag and writes the top rule, then optionally
 * the thread name and the caller frames found by walking the current stack. A divider follows only
 * when such a header was written. Each message line is then cut into chunks of at most 4000 UTF-8
 * bytes, and the bottom rule closes the block. All settings are fixed at build time by the
 * Builder.
 */
package com.pribenex.base.logger;

/**
 * Formats an entry as a framed block: an optional thread line, the calling method(s), then the
 * message, one log line per message line. Messages longer than logcat's line limit are split.
 * The tag is the configured tag, or "tag-onceTag" when a one-off tag is given.
 */
public class PrettyFormatStrategy implements FormatStrategy {

    /**
     * logcat drops the rest of a line beyond roughly 4 KB.
     */
    private static final int CHUNK_SIZE = 4000;
    /**
     * Frame pieces. SIDE prefixes every content line, so the block reads as one box between TOP
     * and BOTTOM.
     */
    private static final String TOP = "┌────────────────────────────────────────────────────────";
    private static final String MIDDLE = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
    private static final String BOTTOM = "└────────────────────────────────────────────────────────";
    private static final String SIDE = "│ ";

    private final int methodCount;
    private final int methodOffset;
    private final boolean showThreadInfo;
    private final LogStrategy logStrategy;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        showThreadInfo = builder.showThreadInfo;
        // A builder without a strategy falls back to writing to logcat.
        logStrategy = builder.logStrategy != null ? builder.logStrategy : new LogcatLogStrategy();
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String logTag = formatTag(onceOnlyTag);
        logStrategy.log(priority, logTag, TOP);
        boolean header = false;
        if (showThreadInfo) {
            logStrategy.log(priority, logTag, SIDE + "Thread: " + Thread.currentThread().getName());
            header = true;
        }
        // Non-short-circuit OR, so the caller frames are still logged when the thread line has
        // already set header.
        header |= logCallers(priority, logTag);
        if (header) {
            logStrategy.log(priority, logTag, MIDDLE);
        }
        String text = message == null ? "null" : message;
        // String.split drops trailing empty strings, so trailing separators add no blank lines. A
        // message made only of separators yields no content line at all.
        for (String line : text.split(System.lineSeparator())) {
            // The start == 0 test lets an empty line still emit one SIDE-only line. The break ends
            // the loop after the last chunk; e.g. a 9000-byte ASCII line gives chunks 0-4000,
            // 4000-8000 and 8000-9000.
            for (int start = 0, end = 0; start < line.length() || start == 0; start = end) {
                end = chunkEnd(line, start);
                logStrategy.log(priority, logTag, SIDE + line.substring(start, end));
                if (end >= line.length()) break;
            }
        }
        logStrategy.log(priority, logTag, BOTTOM);
    }

    /**
     * Logs up to methodCount frames of the code that called the logger, outermost first.
     */
    private boolean logCallers(int priority, String logTag) {
        // A non-positive methodCount disables caller frames, which leaves the thread line as the
        // only thing that can trigger the divider.
        if (methodCount <= 0) return false;
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // methodOffset skips that many further frames past the first caller.
        int first = firstCallerIndex(trace) + methodOffset;
        // Also covers the case where firstCallerIndex finds no caller, since it then returns
        // trace.length.
        if (first >= trace.length) return false;
        // Clamped to the last frame; e.g. first 5, methodCount 2 and 20 frames print frames 5 and
        // 6.
        int last = Math.min(trace.length - 1, first + methodCount - 1);
        StringBuilder indent = new StringBuilder();
        // Walks from the deeper index down, and each later line is indented three more spaces than
        // the one before.
        for (int i = last; i >= first; i--) {
            StackTraceElement e = trace[i];
            logStrategy.log(priority, logTag, SIDE + indent + simpleClassName(e.getClassName()) + "."
                    + e.getMethodName() + " (" + e.getFileName() + ":" + e.getLineNumber() + ")");
            indent.append("   ");
        }
        return true;
    }

    /**
     * Index of the first frame outside this logger package (and outside Thread.getStackTrace).
     */
    private static int firstCallerIndex(StackTraceElement[] trace) {
        // The trailing dot keeps a package that merely shares this prefix from matching.
        String pkg = PrettyFormatStrategy.class.getPackage().getName() + ".";
        for (int i = 0; i < trace.length; i++) {
            String name = trace[i].getClassName();
            // Logger-package frames and thread or VM stack-walking frames are never taken as the
            // caller.
            if (name.startsWith(pkg) || name.equals(Thread.class.getName())
                    || name.startsWith("dalvik.system.VMStack") || name.startsWith("java.lang.Thread")) {
                continue;
            }
            // Requires the previous frame to be a logger frame, so the result is the code that
            // called into the logger.
            if (i > 0 && trace[i - 1].getClassName().startsWith(pkg)) {
                return i;
            }
        }
        // No caller found. logCallers treats trace.length as nothing to print.
        return trace.length;
    }

    /**
     * End index of the chunk starting at start whose UTF-8 size stays within CHUNK_SIZE bytes.
     */
    private static int chunkEnd(String line, int start) {
        int bytes = 0;
        int end = start;
        while (end < line.length()) {
            int cp = line.codePointAt(end);
            // UTF-8 length of the code point: 1 byte below U+0080, 2 below U+0800, 3 below
            // U+10000, else 4. For example, a CJK character counts as 3 bytes.
            int size = cp < 0x80 ? 1 : cp < 0x800 ? 2 : cp < 0x10000 ? 3 : 4;
            // Stops before a code point that would overflow. A surrogate pair is never split,
            // because end advances by whole code points.
            if (bytes + size > CHUNK_SIZE) break;
            bytes += size;
            end += Character.charCount(cp);
        }
        return end;
    }

    private static String simpleClassName(String name) {
        int dot = name.lastIndexOf('.');
        // Drops the package only, so nested classes keep their $ part; e.g. a.b.Outer$Inner gives
        // Outer$Inner.
        return dot >= 0 ? name.substring(dot + 1) : name;
    }

    private String formatTag(String onceOnlyTag) {
        // An empty tag, or one equal to the configured tag, yields the configured tag alone rather
        // than a doubled "tag-tag".
        if (onceOnlyTag != null && !onceOnlyTag.isEmpty() && !onceOnlyTag.equals(tag)) {
            return tag + "-" + onceOnlyTag;
        }
        return tag;
    }

    public static class Builder {
        int methodCount = 2;
        int methodOffset = 0;
        boolean showThreadInfo = true;
        /**
         * Left null unless set; the constructor then substitutes LogcatLogStrategy.
         */
        LogStrategy logStrategy;
        String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder methodOffset(int val) {
            methodOffset = val;
            return this;
        }

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            logStrategy = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
