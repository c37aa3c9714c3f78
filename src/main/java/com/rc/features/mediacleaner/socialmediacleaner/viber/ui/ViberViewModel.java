/*
 * Supplies the shared CleanerViewModel with the two per-source values it asks for: a
 * ViberAppConfig built once per view model, and the fixed AppType.VIBER. Both fields are final, so
 * each getter returns the same object for the view model's life.
 */
package com.rc.features.mediacleaner.socialmediacleaner.viber.ui;

import android.app.Application;

import app.share.AppType;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import lib.cleaner.media.core.social.common.ui.list.CleanerViewModel;
import app.viber.config.ViberAppConfig;

public final class ViberViewModel extends CleanerViewModel {
    private final AppType platform;
    private final AppConfig config;

    public ViberViewModel(Application application) {
        super(application);
        this.config = new ViberAppConfig();
        this.platform = AppType.VIBER;
    }

    @Override
    public AppConfig getConfig() {
        return this.config;
    }

    @Override
    public AppType getAppType() {
        return this.platform;
    }
}
