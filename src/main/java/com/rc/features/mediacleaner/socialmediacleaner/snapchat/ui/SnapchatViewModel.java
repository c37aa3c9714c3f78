/*
 * Supplies the shared CleanerViewModel with the two per-source values it asks for: a
 * SnapchatConfig built once per view model, and the fixed AppType.SNAPCHAT. Both fields are final,
 * so each getter returns the same object for the view model's life.
 */
package com.rc.features.mediacleaner.socialmediacleaner.snapchat.ui;

import android.app.Application;

import app.share.AppType;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import lib.cleaner.media.core.social.common.ui.list.CleanerViewModel;
import app.cleaner.snapchat.app.SnapchatConfig;

public final class SnapchatViewModel extends CleanerViewModel {
    private final AppType platform;
    private final AppConfig config;

    public SnapchatViewModel(Application application) {
        super(application);
        this.config = new SnapchatConfig();
        this.platform = AppType.SNAPCHAT;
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
