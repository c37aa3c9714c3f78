/*
 * Each constant wraps an AppIdentifier entry, and getId returns that entry's id unchanged.
 */
package com.obrelio.cleaner.misc.ids;

import app.res.feature.apps.AppIdentifier;

/**
 * Feature ids under which a screen records its use.
 */
public enum FeatureIds {
    APP_MANAGER(AppIdentifier.APP_MANAGER);

    private final AppIdentifier feature;

    FeatureIds(AppIdentifier feature) {
        this.feature = feature;
    }

    public String getId() {
        return feature.getId();
    }
}
