/*
 * Describes the antivirus as a shared singleton feature. Its id, title and icon are all read from
 * the ANTIVIRUS entry of AppIdentifier. launch hands FeatureRegistry the source and the key
 * "antivirus".
 */
package com.obrelio.cleaner.misc.features;

import android.content.Context;

import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;
import app.res.feature.apps.AppIdentifier;

/**
 * The antivirus.
 */
public final class AntivirusFeature implements ModuleInterface {
    public static final AntivirusFeature INSTANCE = new AntivirusFeature();

    private AntivirusFeature() {}

    @Override
    public String getId() {
        return AppIdentifier.ANTIVIRUS.getId();
    }

    @Override
    public int getTitle() {
        return AppIdentifier.ANTIVIRUS.getTitle();
    }

    @Override
    public Integer getIcon() {
        return AppIdentifier.ANTIVIRUS.getIcon();
    }

    @Override
    public void launch(Context context, String source, String callerActivity, Object fragmentOrActivity) {
        // The activity is named by a class-name string, so moving or renaming it is not caught at
        // compile time.
        FeatureRegistry.startScreen(context, source, "antivirus", "com.obrelio.cleaner.activities.AntivirusActivity");
    }
}
