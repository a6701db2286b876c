package com.kk.dict.riddle.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.kk.dict.constants.AppConstants;

/**
 * The display settings, kept in preferences: font size (1 small, 2 medium, 3 big; medium at
 * first), saving history and the notification (both off at first), and the display mode (1 common
 * characters, 2 all; 1 at first).
 */
public class DisplayModeProvider {
    /**
     * A separate file from "collection", so these keys never meet numeric entry ids.
     */
    private static final String PREFS_NAME = "display";
    private static final String KEY_FONT_SIZE = "font_size";
    private static final String KEY_SAVE_HISTORY = "save_history";
    private static final String KEY_NOTIFICATION = "notification";
    private static final String KEY_DISPLAY_MODE = "display_mode";

    public static int getFontSize(Context context) {
        // 2 (medium) when never set.
        return prefs(context).getInt(KEY_FONT_SIZE, 2);
    }

    /** Stores the font size and returns whether it was stored. */
    public static boolean setFontSize(Context context, int fontSize) {
        // Any int is stored; nothing keeps it within 1 to 3.
        return prefs(context).edit().putInt(KEY_FONT_SIZE, fontSize).commit();
    }

    public static void setSaveHistory(Context context, boolean saveHistory) {
        // The commit result is dropped; callers cannot learn of a failed write.
        prefs(context).edit().putBoolean(KEY_SAVE_HISTORY, saveHistory).commit();
    }

    public static void setShowNotification(Context context, boolean showNotification) {
        prefs(context).edit().putBoolean(KEY_NOTIFICATION, showNotification).commit();
    }

    public static boolean isSaveHistory(Context context) {
        return prefs(context).getBoolean(KEY_SAVE_HISTORY, false);
    }

    public static boolean isShowNotification(Context context) {
        return prefs(context).getBoolean(KEY_NOTIFICATION, false);
    }

    public static int getDisplayMode(Context context) {
        // Mode 1 when never set.
        return prefs(context).getInt(KEY_DISPLAY_MODE, AppConstants.VIEW_MODE_1);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0);
    }
}
