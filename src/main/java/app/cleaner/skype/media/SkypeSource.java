/*
 * Exposes Skype as one shared cleanup category whose file types are all SkypeMediaType constants
 * in declaration order.
 */
package app.cleaner.skype.media;

import java.util.List;

import java.util.Arrays;

import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.api.model.FileType;
import app.res.feature.apps.AppIdentifier;

public final class SkypeSource implements Category {
  /**
   * Created before the later static fields are set, which is harmless because the constructor is
   * empty and the getters read those fields only when called.
   */
  public static final SkypeSource instance = new SkypeSource();
  private static final String id = AppIdentifier.SKYPE.getId();
  private static final String name = "Skype";
  private static final String key = "skype";
  private static final List<FileType> mediaTypes = Arrays.asList(SkypeMediaType.values());

  private SkypeSource() { }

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
