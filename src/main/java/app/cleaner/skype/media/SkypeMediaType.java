/*
 * Enumerates the three kinds of Skype files the cleaner handles, each fixing its scan folders,
 * file extensions, display modes, file group and media content URI. Every getter returns a value
 * set once in the constructor, and getScanMode returns NORMAL for all three constants.
 */
package app.cleaner.skype.media;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import java.util.Arrays;
import java.util.Collections;

import app.cleaner.core.cleanup.sources.base.ui.type.FileGroup;
import app.cleaner.core.cleanup.sources.base.ui.type.ListStyle;
import app.cleaner.core.cleanup.sources.base.ui.type.MediaViewMode;
import app.cleaner.core.cleanup.api.model.FileType;
import app.cleaner.core.cleanup.api.model.MediaScanMode;

public enum SkypeMediaType implements FileType {

  /**
   * IMAGES and VIDEOS share the same folder, so only their extension lists and content URIs tell
   * them apart.
   */
  IMAGES(Collections.singletonList("Pictures/Skype"),
      Arrays.asList("jpg", "jpeg", "png", "gif"),
      MediaViewMode.TILE,
      ListStyle.TILE,
      FileGroup.IMAGES,
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
  VIDEOS(Collections.singletonList("Pictures/Skype"),
      Arrays.asList("mp4", "wmv", "3gp", "avi", "flv", "mov", "m4v"),
      MediaViewMode.TILE,
      ListStyle.TILE,
      FileGroup.VIDEOS,
      MediaStore.Video.Media.EXTERNAL_CONTENT_URI),

  /**
   * TRASH has a null content URI, so callers of getUri must allow null.
   */
  TRASH(Collections.singletonList("/Android/data/com.skype.raider/cache"),
      Collections.emptyList(),
      MediaViewMode.TRASH,
      ListStyle.NONE,
      FileGroup.TRASH,
      null);

  private final String label;
  private final List<String> folders;
  private final List<String> extensions;
  private final MediaViewMode viewStyle;
  private final ListStyle listStyle;
  private final FileGroup category;
  private final Uri contentUri;
  private final MediaViewMode defaultViewStyle;
  private final ListStyle defaultListStyle;
  private final FileGroup defaultCategory;

  SkypeMediaType(List<String> folders, List<String> extensions,
      MediaViewMode viewStyle, ListStyle listStyle, FileGroup category, Uri contentUri) {
    this.folders = folders;
    this.extensions = extensions;
    this.viewStyle = viewStyle;
    this.listStyle = listStyle;
    this.category = category;
    this.contentUri = contentUri;
    // The tag puts the app prefix before the constant name, so TRASH gets the tag Skype_TRASH and
    // the three tags stay distinct.
    this.label = "Skype_" + this.name();

    // The default fields get the same arguments as viewStyle, listStyle and category, and
    // getViewMode, getListStyle and getFileGroup read these defaults.
    defaultViewStyle = viewStyle;
    defaultListStyle = listStyle;
    defaultCategory = category;
  }

  @Override public String getTag() {
    return label;
  }

  @Override public ListStyle getListStyle() {
    return defaultListStyle;
  }

  /**
   * Returns the list built by Collections.singletonList, which cannot be modified; each constant
   * has exactly one folder.
   */
  @Override public List<String> getDirectories() {
    return folders;
  }

  /**
   * Not set per constant: every Skype type reports NORMAL, including TRASH with its empty
   * extension list.
   */
  @Override public MediaScanMode getScanMode() {
    return MediaScanMode.NORMAL;
  }

  @Override public Uri getUri() {
    return contentUri;
  }

  @Override public MediaViewMode getViewMode() {
    return defaultViewStyle;
  }

  @Override public List<String> getExtensions() {
    return extensions;
  }

  @Override public FileGroup getFileGroup() {
    return defaultCategory;
  }
}
