/*
 * Describes the app manager as a single shared feature instance. Its id, title and icon come from
 * the APP_MANAGER entry of AppIdentifier, the same id that FeatureIds.APP_MANAGER returns. launch
 * asks FeatureRegistry to open the screen under the key "app_manager".
 */
package com.obrelio.cleaner.misc.features;

import android.content.Context;

import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;
import app.res.feature.apps.AppIdentifier;

/**
 * The app manager.
 */
public final class AppManagerFeature implements ModuleInterface {
    public static final AppManagerFeature INSTANCE = new AppManagerFeature();

    private AppManagerFeature() {}

    @Override
    public String getId() {
        return AppIdentifier.APP_MANAGER.getId();
    }

    @Override
    public int getTitle() {
        return AppIdentifier.APP_MANAGER.getTitle();
    }

    @Override
    public Integer getIcon() {
        return AppIdentifier.APP_MANAGER.getIcon();
    }

    @Override
    public void launch(Context context, String source, String callerActivity, Object fragmentOrActivity) {
        // The target activity is given as a class-name string, so the compiler does not check that
        // it exists.
        FeatureRegistry.startScreen(context, source, "app_manager", "com.obrelio.cleaner.activities.AppManagerActivity");
    }
}
