package com.rc.features.mediacleaner.socialmediacleaner.instagram.ui;

import android.app.Application;

import lib.feature.media.cleaner.AppType;
import lib.feature.media.cleaner.platform.common.config.AppConfig;
import lib.feature.media.cleaner.platform.common.ui.base.CleanerViewModel;
import cleaner.instagram.config.InstagramConfig;

public final class InstagramViewModel extends CleanerViewModel {
   /**
    * Both fields are fixed at construction. getConfig and getAppType return the same values for
    * the view model's whole life.
    */
   private final AppConfig repository;
   private final AppType platform;

   public InstagramViewModel(Application application) {
      super(application);
      // One InstagramConfig per view model. It lives as long as the activity's view model scope.
      this.repository = new InstagramConfig();
      this.platform = AppType.INSTAGRAM;
   }

   @Override
   public AppConfig getConfig() {
      return this.repository;
   }

   @Override
   public AppType getAppType() {
      return this.platform;
   }
}
