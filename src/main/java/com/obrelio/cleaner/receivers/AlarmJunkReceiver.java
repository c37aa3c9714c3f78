/*
 * Whenever it receives a broadcast, this posts a reminder notification that opens the junk cleaner
 * when tapped. It first makes sure the reminder channel exists, then wraps the activity launch in
 * a PendingIntent and posts the notification under a fixed id. The constants are package-private,
 * so other code in this package can use the same channel and notification id.
 */
package com.obrelio.cleaner.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.junkcleaner.JunkCleanerActivity;

/**
 * The junk reminder: posts a "clean junk" notification that opens the junk cleaner.
 */
public class AlarmJunkReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "junk_reminder";
    static final int NOTIFICATION_ID = 8001;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.junk_cleaner), NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel that already exists keeps the user's settings for it, so calling this
        // on every broadcast is harmless.
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent open = new Intent(context, JunkCleanerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across reminders.
        // FLAG_IMMUTABLE sets the mutability that newer Android versions require.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_junk_item)
                .setContentTitle(context.getString(R.string.junk_reminder_title))
                .setContentText(context.getString(R.string.junk_reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // The fixed id replaces a reminder that is still showing instead of adding a second one,
        // and setAutoCancel removes it when it is tapped.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
