package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the UI hook's user events (clicks, texts, values, page views) to the sink the host
 * registers with init. Nothing is sent before init or with a null sink. The *Count variants add
 * how often that event was seen in this process.
 */
public class SdkInitializer {
    public static TextSink eventSink;

    public static final Map<String, Integer> eventCounts = new HashMap<>();

    public static void init(TextSink sink) {
        eventSink = sink;
    }

    public static void logClassName(String className) {
        send(className, className);
    }

    public static void logClassNameCount(String className) {
        send(className, className + "#" + count(className));
    }

    public static void logTargetEvent(String target, String arg) {
        send(target, arg);
    }

    public static void logTargetEventCount(String target, String arg) {
        send(target, arg + "#" + count(target + arg));
    }

    public static void logViewEvent(String className, String viewName) {
        send(className, viewName);
    }

    public static void logTextEvent(String className, String kind, CharSequence text) {
        if (eventSink != null) {
            eventSink.appendStyled(className, kind, text);
        }
    }

    public static void logValueEvent(String className, String name, String value) {
        send(className, name + "=" + value);
    }

    public static void reportPageView(String page, String tab) {
        send(page, tab);
    }

    public static void send(String namespace, String text) {
        if (eventSink != null) {
            eventSink.sendText(namespace, text);
        }
    }

    public static synchronized int count(String key) {
        Integer old = eventCounts.get(key);
        int now = old == null ? 1 : old + 1;
        eventCounts.put(key, now);
        return now;
    }
}
