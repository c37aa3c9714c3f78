/*
 * Supplies Facebook settings to the shared CleanerViewModel by returning what the constructor
 * fixed.
 */
package com.rc.features.mediacleaner.socialmediacleaner.facebook.ui;

import android.app.Application;

import app.share.AppType;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import lib.cleaner.media.core.social.common.ui.list.CleanerViewModel;
import cleaner.facebook.FacebookConfig;

public final class FacebookViewModel extends CleanerViewModel {
   /**
    * Built once per view model, so every getConfig call returns the same FacebookConfig object.
    */
   private final AppConfig config;
   private final AppType platform;

   public FacebookViewModel(Application application) {
      super(application);
      this.config = new FacebookConfig();
      this.platform = AppType.FACEBOOK;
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
