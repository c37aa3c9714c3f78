/*
 * Supplies the shared CleanerViewModel with the two per-source values it asks for: a
 * TelegramConfig built once per view model, and the fixed AppType.TELEGRAM. Both fields are final,
 * so each getter returns the same object for the view model's life.
 */
package com.rc.features.mediacleaner.socialmediacleaner.telegram.ui;

import android.app.Application;

import app.share.AppType;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import lib.cleaner.media.core.social.common.ui.list.CleanerViewModel;
import app.cleaner.telegram.app.TelegramConfig;

public final class TelegramViewModel extends CleanerViewModel {
    private final AppType platform;
    private final AppConfig config;

    public TelegramViewModel(Application application) {
        super(application);
        this.config = new TelegramConfig();
        this.platform = AppType.TELEGRAM;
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
