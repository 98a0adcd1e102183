/*
 * Builds the final text of each log call and fans it out to the registered adapters. The public
 * level methods go through the private log(priority, throwable, message, args), which takes and
 * clears the thread's pending tag from t() and formats the message with its arguments. It then
 * calls the synchronized public log, which appends any stack trace, substitutes a placeholder for
 * empty text and offers the result to each adapter whose isLoggable accepts it. json and xml
 * pretty-print their input and log it at debug level, and log an error instead when parsing fails.
 * The adapter list is shared state guarded by the instance lock.
 */
package com.pribenex.base.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The Printer behind MSLog: formats each call's message and hands it to every adapter that
 * accepts the priority and tag. A tag set with t() applies to the next call on the same thread.
 */
class LoggerPrinter implements Printer {

    private static final int JSON_INDENT = 2;

    /**
     * Pending tag per thread. t() sets it and the next entry on the same thread consumes it, so
     * tags set on different threads never mix.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    /**
     * Iterated inside the synchronized log and changed only under the same lock, so adapters are
     * never added or cleared during an iteration.
     */
    private final List<LogAdapter> logAdapters = new ArrayList<>();

    @Override
    public Printer t(String tag) {
        // A null tag leaves any tag already pending on this thread in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void d(Object object) {
        // Arrays are rendered element by element through toText rather than as their identity
        // string. No format arguments follow, so a '%' in the text is kept as it is.
        log(Log.DEBUG, null, toText(object));
    }

    @Override
    public void e(String message, Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        if (json == null || json.trim().isEmpty()) {
            d("Empty/Null json content");
            return;
        }
        String trimmed = json.trim();
        try {
            // Only the first non-blank character picks the parser. Anything not starting with { or
            // [ is reported as invalid without being parsed.
            if (trimmed.startsWith("{")) {
                d(new JSONObject(trimmed).toString(JSON_INDENT));
                return;
            }
            if (trimmed.startsWith("[")) {
                d(new JSONArray(trimmed).toString(JSON_INDENT));
                return;
            }
            e("Invalid Json");
        } catch (JSONException e) {
            e("Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        if (xml == null || xml.trim().isEmpty()) {
            d("Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets the indentation width to two spaces through a vendor-specific output property
            // key.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // Inserts a line break after the first '>' so the first tag of the output ends its own
            // line.
            d(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            e("Invalid xml");
        }
    }

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        String text = message;
        // A throwable's full printed trace is appended after " : ", or used alone when the message
        // is null or empty. For example, message "save" with an IOException gives "save :
        // java.io.IOException..." followed by the trace lines.
        if (throwable != null) {
            String trace = stackTrace(throwable);
            text = (text == null || text.isEmpty()) ? trace : text + " : " + trace;
        }
        // After this step adapters never receive null or empty text.
        if (text == null || text.isEmpty()) {
            text = "Empty/NULL log message";
        }
        for (LogAdapter adapter : logAdapters) {
            // Each adapter filters on its own, so an entry may reach none, some or all of them.
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, text);
            }
        }
    }

    @Override
    public void clearLogAdapters() {
        synchronized (this) {
            logAdapters.clear();
        }
    }

    @Override
    public void addAdapter(LogAdapter adapter) {
        // Null adapters are dropped silently, so the loop in log needs no null check.
        if (adapter == null) return;
        synchronized (this) {
            logAdapters.add(adapter);
        }
    }

    private void log(int priority, Throwable throwable, String message, Object... args) {
        String tag = localTag.get();
        // The tag is removed before logging, so it applies to exactly one entry even when every
        // adapter filters that entry out.
        localTag.remove();
        log(priority, tag, format(message, args), throwable);
    }

    private static String format(String message, Object... args) {
        // A null message stays null here; log later replaces it with the placeholder text.
        if (message == null) return null;
        if (args == null || args.length == 0) return message;
        // Checked before String.format, so a message with no placeholders never goes through
        // format parsing.
        if (message.indexOf('%') < 0) {
            // No placeholders: the arguments are appended instead of being dropped, so
            // MSLog.e("", throwable) still shows the throwable.
            StringBuilder sb = new StringBuilder(message);
            for (Object arg : args) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(arg instanceof Throwable ? stackTrace((Throwable) arg) : toText(arg));
            }
            return sb.toString();
        }
        try {
            // A malformed pattern or mismatched argument types make String.format throw. The raw
            // message plus the deep-printed arguments is used instead, e.g. "count %d" with "x"
            // gives "count %d [x]".
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message + " " + Arrays.deepToString(args);
        }
    }

    /**
     * Primitive arrays need their own Arrays.toString overloads because they cannot be cast to
     * Object[]. Object arrays use deepToString, so nested arrays print their contents.
     */
    private static String toText(Object object) {
        if (object == null) return "null";
        if (!object.getClass().isArray()) return object.toString();
        if (object instanceof boolean[]) return Arrays.toString((boolean[]) object);
        if (object instanceof byte[]) return Arrays.toString((byte[]) object);
        if (object instanceof char[]) return Arrays.toString((char[]) object);
        if (object instanceof short[]) return Arrays.toString((short[]) object);
        if (object instanceof int[]) return Arrays.toString((int[]) object);
        if (object instanceof long[]) return Arrays.toString((long[]) object);
        if (object instanceof float[]) return Arrays.toString((float[]) object);
        if (object instanceof double[]) return Arrays.toString((double[]) object);
        return Arrays.deepToString((Object[]) object);
    }

    /**
     * Returns the full trace, including causes, as printStackTrace writes it.
     */
    private static String stackTrace(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
