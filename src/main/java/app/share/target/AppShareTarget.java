/*
 * Base class for the share targets. launch records feature usage, then checks storage permission:
 * read only when VersionChecker.isScopedStorage() is true, read plus write otherwise. Only when
 * the permission is held does it log a FeatureOpen event and open the target through
 * ShareLauncher. Subclasses supply getName and getAppType, and the AppType sets the request code,
 * the app the launcher opens, the install check and canOpen. When permission is missing, launch
 * requests it and returns without opening, so the target opens only on a later call to launch.
 */
package app.share.target;

import android.Manifest;
import android.content.Context;

import java.util.Objects;

import app.analytics.EventLogger;
import app.res.feature.ModuleInterface;
import app.res.feature.ids.provider.AdIdProvider;
import app.res.permission.PermissionUtils;
import app.share.AppType;
import app.share.ShareChecker;
import app.share.ShareLauncher;
import app.share.util.core.version.VersionChecker;
import lib.features.shared.common.analytics.AnalyticsTracker;

public abstract class AppShareTarget implements ModuleInterface {
    /**
     * Sent as the "name" value of the FeatureOpen event, with source as "trigger".
     */
    public abstract String getName();

    public abstract AppType getAppType();

    @Override
    public void launch(Context context, String source,
        String callerActivity, Object fragmentOrActivity) {
        // This runs before any permission check, so a call that stops to ask for permission is
        // still tracked, and the retried launch is tracked again.
        AnalyticsTracker.FeatureUsage.INSTANCE.trackFeature(getId());
        if (VersionChecker.isScopedStorage()) {
            if (!PermissionUtils
                .hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // The trigger is set on the request path as well as the open path, so both
                // outcomes leave source stored as the trigger.
                AdIdProvider.setTrigger(source);
                PermissionUtils.requestPermissions(fragmentOrActivity, null,
                    getAppType().getRequestCode(), Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
            AdIdProvider.setTrigger(source);
            EventLogger.logTrackedEvent(context, "FeatureOpen",
                "name", getName(),
                "trigger", source);
            new ShareLauncher(context).open(getAppType(), callerActivity);
        } else {
            // On the branch where isScopedStorage() is false, write permission is also needed; if
            // either permission is missing, both are requested together.
            if (!PermissionUtils
                .hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AdIdProvider.setTrigger(source);
                PermissionUtils.requestPermissions(fragmentOrActivity, null,
                    getAppType().getRequestCode(), Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
            AdIdProvider.setTrigger(source);
            EventLogger.logTrackedEvent(context, "FeatureOpen",
                "name", getName(),
                "trigger", source);
            new ShareLauncher(context).open(getAppType(), callerActivity);
        }
    }

    /** The permission result arrives under this code, and the registry finds the target by it. */
    @Override
    public int getRequestCode() {
        return getAppType().getRequestCode();
    }

    @Override
    public boolean isInstalled(Context context) {
        // Objects.equals accepts a null id on either side. A match with the media-cleaner target
        // uses ShareChecker.isMediaAvailable instead of the per-AppType install lookup.
        if(Objects.equals(getId(), MediaCleanerTarget.INSTANCE.getId())) {
            return new ShareChecker(context).isMediaAvailable();
        }
        return new ShareChecker(context).isInstalled(getAppType());
    }

    @Override
    public boolean canOpen(Context context) {
        // Availability comes from the launcher for this AppType, unlike isInstalled, which asks
        // ShareChecker.
        return new ShareLauncher(context).isAvailable(getAppType());
    }
}
