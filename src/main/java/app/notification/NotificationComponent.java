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
    private final NotificationPreferences database;

    public NotificationComponent(Context context1) {
        Intrinsics.checkNotNullParameter(context1, "context");
        Context context = context1;
        this.context = context1;
        // The file name has no separator. For package "a.b" it is "notification_managera.b".
        // Changing the prefix leaves the stored values behind. Mode 0 is MODE_PRIVATE.
        preferences = context1.getSharedPreferences("notification_manager" + context.getPackageName(), 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
        database = new NotificationPreferences(preferences);
    }

    public final NotificationPreferences getDatabase() {
        return database;
    }
}
