/*
 * Defines three scanned file types as enum constants, each carrying its directories, extensions,
 * view mode, list style, group and MediaStore collection in constructor order. The getters return
 * those fields unchanged, except getTag, built from the constant name, and getScanMode, which is
 * NORMAL for every constant. FacebookCategory exposes values() as its file-type list, so
 * declaration order is list order.
 */
package app.cleaner.core.cleanup.sources.facebook.data;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.cleaner.core.cleanup.api.model.FileType;
import app.cleaner.core.cleanup.api.model.MediaScanMode;
import app.cleaner.core.cleanup.sources.base.ui.type.FileGroup;
import app.cleaner.core.cleanup.sources.base.ui.type.ListStyle;
import app.cleaner.core.cleanup.sources.base.ui.type.MediaViewMode;

/** Facebook file types, tagged "Facebook_" plus the constant name, laid out as Messenger's. */
public enum FacebookFileType implements FileType {
    /**
     * Arguments must follow the constructor's order: directories, extensions, view mode, list
     * style, group, uri.
     */
    IMAGES(Collections.singletonList("Pictures/Facebook"), Arrays.asList("jpg", "jpeg", "png", "gif", "webp"), MediaViewMode.TILE, ListStyle.TILE, FileGroup.IMAGES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
    VIDEOS(Collections.singletonList("Movies/Facebook"), Arrays.asList("mp4", "wmv", "3gp", "avi", "flv", "mov", "m4v"), MediaViewMode.TILE, ListStyle.TILE, FileGroup.VIDEOS, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
    /**
     * With no extensions listed, every file in both folders counts; the uri is null because no
     * MediaStore collection covers these folders.
     */
    TRASH(Arrays.asList("/Android/data/com.facebook.katana/files", "/Android/data/com.facebook.katana/cache"), Collections.emptyList(), MediaViewMode.TRASH, ListStyle.NONE, FileGroup.TRASH, null);

    private final List<String> directories;
    private final List<String> extensions;
    private final MediaViewMode viewMode;
    private final ListStyle listStyle;
    private final FileGroup fileGroup;
    private final Uri uri;

    FacebookFileType(List<String> directories, List<String> extensions, MediaViewMode viewMode, ListStyle listStyle, FileGroup fileGroup, Uri uri) {
        this.directories = directories;
        this.extensions = extensions;
        this.viewMode = viewMode;
        this.listStyle = listStyle;
        this.fileGroup = fileGroup;
        this.uri = uri;
    }

    @Override
    public String getTag() {
        // Example: VIDEOS gives "Facebook_VIDEOS", so renaming a constant changes its tag.
        return "Facebook_" + name();
    }

    @Override
    public ListStyle getListStyle() {
        return listStyle;
    }

    @Override
    public List<String> getDirectories() {
        // Returns the shared list itself; none of these lists can grow or shrink, so add or remove
        // throws UnsupportedOperationException.
        return directories;
    }

    @Override
    public MediaScanMode getScanMode() {
        return MediaScanMode.NORMAL;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public MediaViewMode getViewMode() {
        return viewMode;
    }

    @Override
    public List<String> getExtensions() {
        return extensions;
    }

    @Override
    public FileGroup getFileGroup() {
        return fileGroup;
    }
}
