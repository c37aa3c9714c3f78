package app.cleaner.messenger;

import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import app.cleaner.core.cleanup.api.model.Category;
import cleaner.messenger.MessengerCategory;

/**
 * Pairs the package name with the shared MessengerCategory.instance; every instance returns the
 * same two values.
 */
public final class MessengerConfig extends AppConfig {
  private final String packageName = "com.facebook.orca";
  private final Category source = MessengerCategory.instance;

  @Override public String getPackageName() {
    return packageName;
  }

  @Override public Category getCategory() {
    return source;
  }
}
