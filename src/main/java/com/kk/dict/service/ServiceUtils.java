/*
 * Keeps the status-bar notification in step with the stored notification setting. When the setting
 * is on, it builds an ongoing notification that opens SplashActivity when tapped and posts it.
 * When the setting is off, it cancels it. Both branches use one id, so calling this again replaces
 * or removes the same notification instead of adding another.
 */
package com.kk.dict.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.kk.dict.activity.SplashActivity;
import com.kk.dict.riddle.R;
import com.kk.dict.riddle.provider.DisplayModeProvider;

/**
 * The app's notification in the status bar.
 */
public class ServiceUtils {
    /**
     * Shared by notify and cancel; cancel only removes what notify posted under this same id.
     */
    private static final int NOTIFICATION_ID = 1;

    /** Shows the notification when the notification setting is on and cancels it when off. */
    public static void updateNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (DisplayModeProvider.isShowNotification(context)) {
            PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
                    PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.notification_content))
                    .setContentIntent(open)
                    .setOngoing(true)
                    .getNotification();
            manager.notify(NOTIFICATION_ID, notification);
        } else {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
