/*
 * Ties the Snapchat package name to the shared SnapchatSource.instance category; every
 * SnapchatConfig returns these same two fixed values from its two getters.
 */
package app.cleaner.snapchat.app;

import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.snapchat.media.SnapchatSource;

public final class SnapchatConfig extends AppConfig {
  private final String packageName = "com.snapchat.android";
  private final Category source = SnapchatSource.instance;

  @Override public String getPackageName() {
    return packageName;
  }

  @Override public Category getCategory() {
    return source;
  }
}
