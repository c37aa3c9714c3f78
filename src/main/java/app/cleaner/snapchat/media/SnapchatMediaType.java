/*
 * Describes the two Snapchat media kinds the cleaner scans, images and videos, each with its
 * folder, extensions, display modes, file group and MediaStore content URI. Both read the single
 * /Snapchat folder and use NORMAL scan mode, so only the extension list and content URI split
 * files between them.
 */
package app.cleaner.snapchat.media;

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

public enum SnapchatMediaType implements FileType {

  /**
   * The image list includes webp along with jpg, jpeg, png and gif; a file with an extension in
   * neither list matches neither constant.
   */
  IMAGES(Collections.singletonList("/Snapchat"),
      Arrays.asList("jpg", "jpeg", "png", "gif", "webp"),
      MediaViewMode.TILE,
      ListStyle.TILE,
      FileGroup.IMAGES,
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
  VIDEOS(Collections.singletonList("/Snapchat"),
      Arrays.asList("mp4", "wmv", "3gp", "avi", "flv", "mov", "m4v"),
      MediaViewMode.TILE,
      ListStyle.TILE,
      FileGroup.VIDEOS,
      MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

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

  SnapchatMediaType(List<String> folders, List<String> extensions,
      MediaViewMode viewStyle, ListStyle listStyle, FileGroup category, Uri contentUri) {
    this.folders = folders;
    this.extensions = extensions;
    this.viewStyle = viewStyle;
    this.listStyle = listStyle;
    this.category = category;
    this.contentUri = contentUri;
    // The tag puts the app prefix before the constant name, e.g. Snapchat_IMAGES for IMAGES, so
    // the two tags stay distinct.
    this.label = "Snapchat_" + this.name();

    // The defaults receive the same arguments as viewStyle, listStyle and category; getViewMode,
    // getListStyle and getFileGroup return these defaults.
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

  @Override public List<String> getDirectories() {
    return folders;
  }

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
