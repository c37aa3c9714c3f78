/*
 * Exposes the app lock to the feature registry as one shared instance: id, title and icon come
 * from AppIdentifier.APPLOCK, and launching hands the splash activity's class name to
 * FeatureRegistry.startScreen.
 */
package com.rc.features.applock;

import android.content.Context;

import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;
import app.res.feature.apps.AppIdentifier;

/**
 * The app lock, opened at its splash, which routes to the permission, pattern or app list screen.
 */
public final class AppLockFeature implements ModuleInterface {
    public static final AppLockFeature INSTANCE = new AppLockFeature();

    private AppLockFeature() {}

    @Override
    public String getId() {
        return AppIdentifier.APPLOCK.getId();
    }

    @Override
    public int getTitle() {
        return AppIdentifier.APPLOCK.getTitle();
    }

    @Override
    public Integer getIcon() {
        return AppIdentifier.APPLOCK.getIcon();
    }

    @Override
    public void launch(Context context, String source, String callerActivity, Object fragmentOrActivity) {
        // Only context and source are passed on; callerActivity and fragmentOrActivity are not
        // used here.
        FeatureRegistry.startScreen(context, source, "applock", "com.rc.features.applock.ui.activities.main.SplashActivity");
    }
}
