/*
 * Exposes Telegram as one shared cleanup category whose file types are the four TelegramMediaType
 * constants, OTHERS last.
 */
package app.cleaner.telegram.media;

import java.util.List;

import java.util.Arrays;

import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.api.model.FileType;
import app.res.feature.apps.AppIdentifier;

public final class TelegramSource implements Category {
  /**
   * Created before id is assigned, which is harmless since the constructor is empty and getAppName
   * reads id only when called.
   */
  public static final TelegramSource instance = new TelegramSource();
  private static final String id = AppIdentifier.TELEGRAM.getId();
  private static final String name = "Telegram";
  private static final String key = "telegram";
  private static final List<FileType> mediaTypes = Arrays.asList(TelegramMediaType.values());

  private TelegramSource() { }

  @Override public String getKey() {
    return key;
  }

  @Override public String getDisplayName() {
    return name;
  }

  @Override public String getAppName() {
    return id;
  }

  @Override public List<FileType> getFileTypes() {
    return mediaTypes;
  }
}
