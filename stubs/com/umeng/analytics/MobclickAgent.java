/*
 * Stand-in for the Umeng analytics SDK (outside code that no registry serves). It keeps only the
 * members this app calls and sends nothing anywhere: events are dropped, and the online config is
 * empty unless a test sets a parameter through setConfigParams.
 */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class MobclickAgent {
    private static final JSONObject config = new JSONObject();
    private static UmengOnlineConfigureListener listener;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }

    /** With no server the config holds only what was set here; updating hands it to the listener. */
    public static void updateOnlineConfig(Context context) {
        // Calls the listener at once with local values; the SDK fetches the config from its server
        // first.
        if (listener != null) {
            listener.onDataReceived(config);
        }
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
        listener = configureListener;
    }

    public static String getConfigParams(Context context, String key) {
        return config.optString(key, "");
    }

    /** The one way to put a parameter into the online config (there is no server to send one). */
    public static void setConfigParams(String key, String value) {
        try {
            config.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
