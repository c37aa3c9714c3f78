/*
 * Supplies Instagram settings to the shared CleanerViewModel by returning what the constructor
 * fixed.
 */
package com.rc.features.mediacleaner.socialmediacleaner.instagram.ui;

import android.app.Application;

import app.share.AppType;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import lib.cleaner.media.core.social.common.ui.list.CleanerViewModel;
import cleaner.instagram.config.InstagramConfig;

public final class InstagramViewModel extends CleanerViewModel {
   /**
    * Built once per view model, so every getConfig call returns the same InstagramConfig object.
    */
   private final AppConfig config;
   private final AppType platform;

   public InstagramViewModel(Application application) {
      super(application);
      this.config = new InstagramConfig();
      this.platform = AppType.INSTAGRAM;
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
