/*
 * Exposes Snapchat as one shared cleanup category listing both SnapchatMediaType constants as its
 * file types, IMAGES first.
 */
package app.cleaner.snapchat.media;

import java.util.List;

import java.util.Arrays;

import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.api.model.FileType;
import app.res.feature.apps.AppIdentifier;

public final class SnapchatSource implements Category {
  /**
   * The constructor is empty and the getters read the static fields at call time, so building
   * instance before id is set causes no null results.
   */
  public static final SnapchatSource instance = new SnapchatSource();
  private static final String id = AppIdentifier.SNAPCHAT.getId();
  private static final String name = "Snapchat";
  private static final String key = "snapchat";
  private static final List<FileType> mediaTypes = Arrays.asList(SnapchatMediaType.values());

  private SnapchatSource() { }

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
