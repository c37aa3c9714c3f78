package com.rc.features.mediacleaner.socialmediacleaner.messenger.ui;

import android.app.Application;

import lib.feature.media.cleaner.AppType;
import lib.feature.media.cleaner.platform.common.config.AppConfig;
import lib.feature.media.cleaner.platform.common.ui.base.CleanerViewModel;
import app.cleaner.messenger.MessengerConfig;

public final class MessengerViewModel extends CleanerViewModel {
   /**
    * Both fields are fixed at construction. getConfig and getAppType return the same values for
    * the view model's whole life.
    */
   private final AppConfig repository;
   private final AppType platform;

   public MessengerViewModel(Application application) {
      super(application);
      // One MessengerConfig per view model. It lives as long as the activity's view model scope.
      this.repository = new MessengerConfig();
      this.platform = AppType.MESSENGER;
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
