/*
 * Defines the four Telegram file kinds the cleaner scans: images, videos and audio by extension,
 * plus OTHERS, which pairs the combined extension list of the first three with the
 * EXCLUDE_FILE_TYPE scan mode and no content URI. Unlike the other app enums, the scan mode is set
 * per constant, while every constant scans the same two folders.
 */
package app.cleaner.telegram.media;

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

public enum TelegramMediaType implements FileType {
  IMAGES(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "tiff"), MediaScanMode.NORMAL,
      MediaViewMode.TILE, ListStyle.TILE, FileGroup.IMAGES,
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
  VIDEOS(Arrays.asList("mp4", "wmv", "3gp", "avi", "flv", "mov", "m4v"), MediaScanMode.NORMAL,
      MediaViewMode.TILE, ListStyle.TILE, FileGroup.VIDEOS,
      MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
  /**
   * AUDIO uses NORMAL view and LIST style rather than tiles; 3gp is also in the VIDEOS list, so a
   * .3gp file matches both lists.
   */
  AUDIO(Arrays.asList("3gp", "aac", "amr", "m4a", "mp3", "opus", "wav"), MediaScanMode.NORMAL,
      MediaViewMode.NORMAL, ListStyle.LIST, FileGroup.AUDIO,
      MediaStore.Audio.Media.EXTERNAL_CONTENT_URI),
  /**
   * OTHERS is the only constant with EXCLUDE_FILE_TYPE and a null URI, so callers of getUri must
   * handle null for it.
   */
  OTHERS(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "tiff", "mp4", "wmv", "3gp", "avi", "flv",
      "mov", "m4v", "3gp", "aac", "amr", "m4a", "mp3", "opus", "wav"),
      MediaScanMode.EXCLUDE_FILE_TYPE, MediaViewMode.NORMAL, ListStyle.LIST, FileGroup.OTHER,
      null);
  private final String label;
  private final List<String> extensions;
  private final MediaScanMode pickMode;
  private final MediaViewMode viewStyle;
  private final ListStyle listStyle;
  private final FileGroup category;
  private final Uri contentUri;
  private final MediaViewMode defaultViewStyle;
  private final ListStyle defaultListStyle;
  private final FileGroup defaultCategory;

  TelegramMediaType(List<String> extensions, MediaScanMode pickMode,
      MediaViewMode viewStyle, ListStyle listStyle, FileGroup category, Uri contentUri) {
    this.extensions = extensions;
    this.pickMode = pickMode;
    this.viewStyle = viewStyle;
    this.listStyle = listStyle;
    this.category = category;
    this.contentUri = contentUri;
    // The tag puts the app prefix before the constant name, e.g. Telegram_OTHERS.
    this.label = "Telegram_" + this.name();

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
   * Builds a new fixed-size list on each call, with the same two folders for every constant and
   * Android/data first.
   */
  @Override public List<String> getDirectories() {
    return Arrays.asList("Android/data/org.telegram.messenger", "Telegram");
  }

  @Override public MediaScanMode getScanMode() {
    return pickMode;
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
