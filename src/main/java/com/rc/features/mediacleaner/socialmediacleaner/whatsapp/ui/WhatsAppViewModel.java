/*
 * Supplies the shared CleanerViewModel with the two per-source values it asks for: a
 * WhatsAppAppConfig built once per view model, and the fixed AppType.WHATSAPP. Both fields are
 * final, so each getter returns the same object for the view model's life.
 */
package com.rc.features.mediacleaner.socialmediacleaner.whatsapp.ui;

import android.app.Application;

import app.share.AppType;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import lib.cleaner.media.core.social.common.ui.list.CleanerViewModel;
import app.whatsapp.config.WhatsAppAppConfig;

public final class WhatsAppViewModel extends CleanerViewModel {
    private final AppType platform;
    private final AppConfig config;

    public WhatsAppViewModel(Application application) {
        super(application);
        this.config = new WhatsAppAppConfig();
        this.platform = AppType.WHATSAPP;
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
