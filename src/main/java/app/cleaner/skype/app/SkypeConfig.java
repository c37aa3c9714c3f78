/*
 * Ties the Skype package name to the shared SkypeSource.instance category; every SkypeConfig
 * returns these same two fixed values from its two getters.
 */
package app.cleaner.skype.app;

import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.skype.media.SkypeSource;

public final class SkypeConfig extends AppConfig {
  private final String packageName = "com.skype.raider";
  private final Category source = SkypeSource.instance;

  @Override public String getPackageName() {
    return packageName;
  }

  @Override public Category getCategory() {
    return source;
  }
}
