package com.kk.dict.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands usage events to the analytics SDK. The last Context it was given is kept, so that an
 * error report with no Context of its own can still be sent.
 */
public class Analytics {
    /**
     * Holds the application Context, which outlives the screen that handed it over.
     */
    private static Context lastContext;

    public static void onResume(Context context) {
        remember(context);
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        remember(context);
        MobclickAgent.onPause(context);
    }

    public static void onEvent(Context context, String eventId) {
        remember(context);
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventValue(Context context, String eventId, String key, String value) {
        remember(context);
        Map<String, String> values = new HashMap<String, String>();
        values.put(key, value);
        MobclickAgent.onEvent(context, eventId, values);
    }

    /**
     * Reports an error caught at a place ("File.java:line") with the last Context given; before any
     * Context was given there is nothing to report with.
     */
    public static void onEvent(String place, String error) {
        // Before any screen resumed or sent an event there is no Context, and the report is
        // dropped.
        if (lastContext != null) {
            onEventValue(lastContext, EventKeys.errorReport3, EventKeys.errorReportKey, place + " " + error);
        }
    }

    /** The application Context last given, or null before any. */
    public static Context getLastContext() {
        return lastContext;
    }

    private static void remember(Context context) {
        lastContext = context.getApplicationContext();
    }
}
