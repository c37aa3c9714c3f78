package app.notification;

import com.obrelio.cleaner.R;

public final class StringIds {
    /**
     * The app icon shown for a package that is not installed.
     */
    public static final int notificationText = R.drawable.ic_notification_app;
}
