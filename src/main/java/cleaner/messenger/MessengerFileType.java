/*
 * Describes Messenger content for the cleaner: images and videos in their shared-storage folders,
 * each with a MediaStore collection and extension list, plus a TRASH kind for the app's private
 * folders. Each constant keeps its constructor arguments in final fields, and the getters return
 * them as is. getScanMode returns NORMAL for every constant. MediaFileType collects these
 * directories so its device-wide scan leaves them out.
 */
package cleaner.messenger;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import java.util.Arrays;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cleaner.core.cleanup.api.model.FileType;
import app.cleaner.core.cleanup.api.model.MediaScanMode;
import app.cleaner.core.cleanup.sources.base.ui.type.FileGroup;
import app.cleaner.core.cleanup.sources.base.ui.type.ListStyle;
import app.cleaner.core.cleanup.sources.base.ui.type.MediaViewMode;

public enum MessengerFileType implements FileType {
    IMAGES(Collections.singletonList("Pictures/Messenger"), Arrays.asList("jpg", "jpeg", "png", "gif", "webp"), MediaViewMode.TILE, ListStyle.TILE, FileGroup.IMAGES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
    /**
     * There is no AUDIO kind here, so "3gp" appears only under VIDEOS.
     */
    VIDEOS(Collections.singletonList("Movies/Messenger"), Arrays.asList("mp4", "wmv", "3gp", "avi", "flv", "mov", "m4v"), MediaViewMode.TILE, ListStyle.TILE, FileGroup.VIDEOS, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
    /**
     * TRASH covers the files and cache folders under Android/data for the com.facebook.orca
     * package. It lists no extensions, and getUri returns null for it.
     */
    TRASH(Arrays.asList("/Android/data/com.facebook.orca/files", "/Android/data/com.facebook.orca/cache"), Collections.emptyList(), MediaViewMode.TRASH, ListStyle.NONE, FileGroup.TRASH, null);
    
    private final List<String> directories;
    private final List<String> extensions;
    private final FileGroup fileGroup;

    @Nullable
    private final Uri uri;

    /**
     * For example, VIDEOS yields "Messenger_VIDEOS". name() can be used here because the enum name
     * is set before field initializers run.
     */
    @NotNull
    private final String tag = "Messenger_" + name();

    @NotNull
    private final MediaViewMode viewMode;

    @NotNull
    private final ListStyle listStyle;

    private MessengerFileType(List<String> directories, List<String> extensions, @NotNull MediaViewMode viewMode, @NotNull ListStyle listStyle, @NotNull FileGroup fileGroup, @Nullable Uri uri) {
        this.directories = directories;
        this.extensions = extensions;
        this.viewMode = viewMode;
        this.listStyle = listStyle;
        this.fileGroup = fileGroup;
        this.uri = uri;
    }

    @Override
    @NotNull
    public String getTag() {
        return this.tag;
    }

    @Override
    @NotNull
    public ListStyle getListStyle() {
        return this.listStyle;
    }

    /**
     * Returns the stored list itself, which is immutable for single or empty lists and fixed-size
     * when made by Arrays.asList, so copy it before adding.
     */
    @Override
    @NotNull
    public List<String> getDirectories() {
        return this.directories;
    }

    @Override
    @NotNull
    public MediaScanMode getScanMode() {
        return MediaScanMode.NORMAL;
    }

    @Override
    @Nullable
    public Uri getUri() {
        return this.uri;
    }

    @Override
    @NotNull
    public MediaViewMode getViewMode() {
        return this.viewMode;
    }

    @Override
    @NotNull
    public List<String> getExtensions() {
        return this.extensions;
    }

    @Override
    @NotNull
    public FileGroup getFileGroup() {
        return this.fileGroup;
    }
}
