/*
 * Makes the notification manager one ModuleInterface entry for FeatureRegistry, with a fixed id,
 * title and icon, and a launch that hands over to FeatureRegistry.startScreen.
 */
package app.notification.feature;

import android.content.Context;

import com.obrelio.cleaner.R;

import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;

/**
 * The notification manager.
 */
public final class NotificationFeature implements ModuleInterface {
    public static final NotificationFeature INSTANCE = new NotificationFeature();

    private NotificationFeature() {}

    @Override
    public String getId() {
        return "notification_manager";
    }

    @Override
    public int getTitle() {
        return R.string.feature_notification;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.ic_feature_notification;
    }

    @Override
    public void launch(Context context, String source, String callerActivity, Object fragmentOrActivity) {
        // Only context and source are used, and the name passed equals getId. The screen is named
        // by a string, so startActivity throws if no activity of that class is declared.
        FeatureRegistry.startScreen(context, source, "notification_manager", "com.rc.features.notificationmanager.ui.NotificationManagerOnBoardingActivity");
    }
}
