/*
 * Keeps one process-wide NotificationComponent in a static field. Companion.init builds it from a
 * Context, and the Companion getter reads it back. The Companion getter throws while the field is
 * still null, so init has to run first; the outer static getter returns null in that case instead.
 * Each init call replaces the previous component.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationManagerHolder {
    public static final Companion Companion = new Companion(null);

    /**
     * A static reference to a component that holds a Context; the lint warning about leaking it is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static NotificationComponent notificationComponent;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void init(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Log.d("NotificationManager", "Initialize NotificationManager");
            // NotificationComponent builds its preferences file name from this Context's package
            // name, so the Context passed here decides which file is opened.
            setNotificationComponent(new NotificationComponent(context));
        }

        public final NotificationComponent getNotificationComponent() {
            NotificationComponent notificationComponent = NotificationManagerHolder.getNotificationComponent();
            if (notificationComponent != null) {
                return notificationComponent;
            }
            // This call always throws; the throw null that follows it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("notificationComponent");
            throw null;
        }

        public final void setNotificationComponent(NotificationComponent notificationComponent) {
            // Rejects null, so the component cannot be cleared through the Companion; the outer
            // static setter accepts null.
            Intrinsics.checkNotNullParameter(notificationComponent, "<set-?>");
            NotificationManagerHolder.setNotificationComponent(notificationComponent);
        }
    }

    public static final NotificationComponent getNotificationComponent() {
        return notificationComponent;
    }

    public static final void setNotificationComponent(NotificationComponent component) {
        notificationComponent = component;
    }
}
