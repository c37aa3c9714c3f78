package app.cleaner.messenger;

import app.cleaner.common.config.AppConfig;
import app.cleaner.core.model.Category;
import cleaner.messenger.MessengerCategory;

/**
 * Pairs the package name with the shared MessengerCategory.INSTANCE; every instance returns the
 * same two values.
 */
public final class MessengerConfig extends AppConfig {
  private final String packageName = "com.facebook.orca";
  private final Category source = MessengerCategory.INSTANCE;

  @Override public String getPackageName() {
    return packageName;
  }

  @Override public Category getSource() {
    return source;
  }
}
