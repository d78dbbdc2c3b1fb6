/*
 * Every public method ends in one of five log lines: init, page start, page end, resume or pause,
 * or an event. The aliases only forward, so calls under different names produce the same line.
 * Nothing is sent anywhere; the Context is read only for its class name, in resume and pause.
 * Since logging starts off, nothing is written until setLogEnabled(true).
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Page-view and event statistics (the app's wrapper in place of Umeng MobclickAgent): writes what it is given to the log
 * when logging is enabled.
 */
public final class Analytics {
    private static final String TAG = "Analytics";
    /**
     * Static and false until setLogEnabled(true); it applies to every call in the process.
     */
    private static boolean logEnabled;

    /**
     * Only one value exists, and init merely logs its name.
     */
    public enum Type {
        E_UM_NORMAL
    }

    /**
     * No other method depends on this call; they log the same whether or not it ran.
     */
    public static void init(Context context, Type type) {
        log("init " + type);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    /**
     * trackPageStart, pageStart and trackPageView all log exactly as onPageStart does.
     */
    public static void trackPageStart(String page) {
        onPageStart(page);
    }

    public static void pageStart(String page) {
        onPageStart(page);
    }

    public static void trackPageView(String page) {
        onPageStart(page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    /**
     * trackPageEnd and pageEnd forward unchanged to onPageEnd.
     */
    public static void trackPageEnd(String page) {
        onPageEnd(page);
    }

    public static void pageEnd(String page) {
        onPageEnd(page);
    }

    public static void onResume(Context context) {
        // Logs the context's simple class name, for example "resume MainActivity"; the context
        // must not be null, because getClass is called on it.
        log("resume " + context.getClass().getSimpleName());
    }

    public static void trackResume(Context context) {
        onResume(context);
    }

    public static void pageOnResume(Context context) {
        onResume(context);
    }

    public static void resumePage(Context context) {
        onResume(context);
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void trackPause(Context context) {
        onPause(context);
    }

    public static void pageOnPause(Context context) {
        onPause(context);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        // The map is appended through its toString, so the order of pairs follows the map's own
        // iteration order.
        log("event " + eventId + " " + attributes);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId, Map<String, String> attributes) {
        onEvent(context, eventId, attributes);
    }

    public static void recordEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void stat(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void onEventWithMap(Context context, String eventId, Map<String, String> attributes) {
        onEvent(context, eventId, attributes);
    }

    /**
     * Callers build the message before this check, so the concatenation happens even when logging
     * is off.
     */
    private static void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}
