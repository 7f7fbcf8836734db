/*
 * Posts notifications on one channel, which the constructor creates on Android O and later. Ids
 * count up from 1 within each helper instance, so each call to one instance gets a new id.
 */
package com.app.shanghai.metro.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.shanghai.metro.R;

/**
 * Shows a pushed message in the status bar; tapping it fires the given intent. Each message gets
 * its own notification id, so earlier ones stay visible.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "metro_push";

    private final Context context;
    private final NotificationManager manager;
    private int nextId = 1;

    public NotificationHelper(Context context) {
        // Keeps the application context, so the helper does not hold an activity.
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists leaves the
        // existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void showNotification(String title, String content, PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true);
        // Post-increment gives the first message id 1 and the next 2.
        manager.notify(nextId++, builder.build());
    }
}
