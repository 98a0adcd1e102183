package com.pribenex.base.logger;

/**
 * The app's logging facade. Nothing is written until an adapter is added
 * ({@link #addLogAdapter}); each adapter decides per entry whether to take it.
 * <pre>
 * MSLog.d("hello %s", name);
 * MSLog.e(throwable, "failed");
 * MSLog.t("Net").json(body);
 * </pre>
 */
public final class MSLog {

    private static Printer printer = new LoggerPrinter();

    private MSLog() {
    }

    public static void printer(Printer printer) {
        if (printer != null) {
            MSLog.printer = printer;
        }
    }

    public static void addLogAdapter(LogAdapter adapter) {
        printer.addAdapter(adapter);
    }

    public static void clearLogAdapters() {
        printer.clearLogAdapters();
    }

    /**
     * Uses tag for the next entry logged on this thread.
     */
    public static Printer t(String tag) {
        return printer.t(tag);
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {
        printer.log(priority, tag, message, throwable);
    }

    public static void d(String message, Object... args) {
        printer.d(message, args);
    }

    public static void d(Object object) {
        printer.d(object);
    }

    public static void e(String message, Object... args) {
        printer.e(null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        printer.e(throwable, message, args);
    }

    public static void i(String message, Object... args) {
        printer.i(message, args);
    }

    public static void v(String message, Object... args) {
        printer.v(message, args);
    }

    public static void w(String message, Object... args) {
        printer.w(message, args);
    }

    public static void wtf(String message, Object... args) {
        printer.wtf(message, args);
    }

    public static void json(String json) {
        printer.json(json);
    }

    public static void xml(String xml) {
        printer.xml(xml);
    }
}
