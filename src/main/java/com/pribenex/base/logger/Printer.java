package com.pribenex.base.logger;

/**
 * Logging facade with one method per level, plus JSON and XML helpers.
 */
public interface Printer {

    void addAdapter(LogAdapter adapter);

    Printer t(String tag);

    void d(String message, Object... args);

    void d(Object object);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    /**
     * Formats the given json content and print it
     *
     * @param json the json content
     */
    void json(String json);

    /**
     * Formats the given xml content and print it
     *
     * @param xml the xml content
     */
    void xml(String xml);

    void clearLogAdapters();

    /**
     * Takes the priority and a throwable explicitly, unlike the level-named methods.
     */
    void log(int priority, String tag, String message, Throwable throwable);
}
