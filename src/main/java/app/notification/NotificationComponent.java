package app.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.rc.features.notificationmanager.base.database.NotificationPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Owns the notification preferences file and the NotificationPreferences built on it.
 */
public final class NotificationComponent {

    private final Context context;
    private final SharedPreferences preferences;
    private final NotificationPreferences notificationPreferences;

    public NotificationComponent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The file name has no separator. For package "a.b" it is "notification_managera.b".
        // Changing the prefix leaves the stored values behind.
        preferences = context.getSharedPreferences("notification_manager" + context.getPackageName(), Context.MODE_PRIVATE);
        notificationPreferences = new NotificationPreferences(preferences);
    }

    public final NotificationPreferences getPreferences() {
        return notificationPreferences;
    }
}
