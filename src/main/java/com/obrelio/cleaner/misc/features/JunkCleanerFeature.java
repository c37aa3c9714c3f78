/*
 * Describes the junk cleaner as a singleton feature. Unlike the other features, it declares its
 * id, title and icon itself from this app's resources. The same "junk_cleaner" string is its id,
 * its launch key and the value that ScreenConfig exposes.
 */
package com.obrelio.cleaner.misc.features;

import android.content.Context;

import com.obrelio.cleaner.R;

import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;

/**
 * The junk cleaner.
 */
public final class JunkCleanerFeature implements ModuleInterface {
    public static final JunkCleanerFeature INSTANCE = new JunkCleanerFeature();

    private JunkCleanerFeature() {}

    @Override
    public String getId() {
        return "junk_cleaner";
    }

    @Override
    public int getTitle() {
        return R.string.feature_junk_cleaner;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.ic_feature_junk_cleaner;
    }

    @Override
    public void launch(Context context, String source, String callerActivity, Object fragmentOrActivity) {
        // The key passed here matches getId, and the activity is named by a class-name string
        // rather than a class reference.
        FeatureRegistry.startScreen(context, source, "junk_cleaner", "com.obrelio.cleaner.activities.junkcleaner.JunkCleanerActivity");
    }
}
