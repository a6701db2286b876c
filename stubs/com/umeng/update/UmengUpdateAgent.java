/*
 * Stand-in for the Umeng update SDK (outside code that no registry serves). It sends nothing
 * anywhere and knows of no newer version: every check reports status 1 (no update) to the
 * registered listener on the main thread.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static final int STATUS_NO_UPDATE = 1;
    private static UmengUpdateListener updateListener;

    public static void silentUpdate(Context context) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Always no update, unlike the SDK, which asks its server for a newer version.
                    listener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            });
        }
    }

    public static void forceUpdate(Context context) {
        update(context);
    }

    /** Never reached: with no newer version there is no dialog to show. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
