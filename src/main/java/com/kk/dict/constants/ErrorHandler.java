package com.kk.dict.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.kk.dict.analytics.Analytics;
import com.kk.dict.analytics.EventKeys;

/**
 * Logs codes that no handler expected, and remembers across launches that the installed database
 * could not be read, so that the next launch installs a fresh copy. The record is kept in the
 * preferences of the Context that Analytics last saw (the screens hand it theirs on resume).
 */
public class ErrorHandler {
    private static final String TAG = "ErrorHandler";
    private static final String PREFS_NAME = "error";
    private static final String KEY_DATABASE_CORRUPTION = "database_corruption";

    public static void handleCode(int code) {
        Log.e(TAG, "Unexpected code: " + code);
    }

    /** Called by the data classes when SQLite throws on the installed database. */
    public static void onDatabaseError(Exception e) {
        Log.e(TAG, "Database error", e);
        Context context = Analytics.getLastContext();
        if (context != null) {
            // commit writes before returning, so the record survives an exit right after; this
            // runs on the loader thread.
            context.getSharedPreferences(PREFS_NAME, 0).edit().putBoolean(KEY_DATABASE_CORRUPTION, true).commit();
            Analytics.onEventValue(context, EventKeys.databaseCorruption3, EventKeys.databaseCorruptionKey, e.toString());
        }
    }

    /**
     * Whether the old database files must be removed before the update check: true once after a
     * database error was recorded, then cleared.
     */
    public static boolean consumeDatabaseError() {
        Context context = Analytics.getLastContext();
        if (context == null) {
            // Without a Context the record can't be read; it stays for a later call.
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        boolean corrupted = prefs.getBoolean(KEY_DATABASE_CORRUPTION, false);
        if (corrupted) {
            // Removed at once, so only the first call after a recorded error returns true.
            prefs.edit().remove(KEY_DATABASE_CORRUPTION).commit();
        }
        return corrupted;
    }
}
