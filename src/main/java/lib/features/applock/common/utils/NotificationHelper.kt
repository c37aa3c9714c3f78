/*
 * Builds one ongoing, low-importance notification on a fixed channel. It shows that notification
 * either as a service's foreground notification or as a plain posted one, both under
 * NOTIFICATION_ID. Because that ID never changes, each call replaces the notification shown
 * before.
 */
package lib.features.applock.common.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import androidx.core.app.NotificationCompat

/** The app lock's ongoing notification; a service shows it as its foreground notification. */
object NotificationHelper {
    private const val CHANNEL_ID = "app_lock"
    const val NOTIFICATION_ID = 1201

    fun showNotification(context: Context, title: String, text: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on every call; for an existing channel ID the system keeps its
        // importance and takes only the new name, here the title.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW))
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_lock)
            .setContentTitle(title)
            .setContentText(text)
            .setOngoing(true)
            .build()
        // A Service becomes a foreground service with this notification; any other context just
        // posts it.
        if (context is Service) context.startForeground(NOTIFICATION_ID, notification)
        else manager.notify(NOTIFICATION_ID, notification)
    }
}
