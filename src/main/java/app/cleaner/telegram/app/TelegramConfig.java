/*
 * Ties the Telegram package name to the shared TelegramSource.instance category; every
 * TelegramConfig returns these same two fixed values from its two getters.
 */
package app.cleaner.telegram.app;

import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.telegram.media.TelegramSource;

public final class TelegramConfig extends AppConfig {
  private final String packageName = "org.telegram.messenger";
  private final Category source = TelegramSource.instance;

  @Override public String getPackageName() {
    return packageName;
  }

  @Override public Category getCategory() {
    return source;
  }
}
