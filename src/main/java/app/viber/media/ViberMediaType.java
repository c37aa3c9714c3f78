/*
 * Lists the Viber file kinds the cleanup scan looks for. Each constant carries its folders,
 * accepted extensions, view and list styles, file group and an optional MediaStore URI. The
 * getters return those stored values unchanged. getTag builds a per-constant tag, and every kind
 * uses the NORMAL scan mode.
 */
package app.viber.media;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import java.util.Arrays;
import java.util.Collections;

import app.cleaner.core.cleanup.api.model.FileType;
import app.cleaner.core.cleanup.api.model.MediaScanMode;
import app.cleaner.core.cleanup.sources.base.ui.type.FileGroup;
import app.cleaner.core.cleanup.sources.base.ui.type.ListStyle;
import app.cleaner.core.cleanup.sources.base.ui.type.MediaViewMode;

public enum ViberMediaType implements FileType {

    /**
     * Extensions are stored lowercase and without a leading dot.
     */
    IMAGES(Collections.singletonList("/Pictures/Viber"),
           Arrays.asList("jpg", "jpeg", "png", "gif", "webp"),
            MediaViewMode.TILE,
            ListStyle.TILE,
            FileGroup.IMAGES,
           MediaStore.Images.Media.EXTERNAL_CONTENT_URI
   ),

    /**
     * TRASH covers two folders under the com.viber.voip data directory. It has no extensions and a
     * null content URI, so callers of getUri must handle null.
     */
    TRASH(Arrays.asList("/Android/data/com.viber.voip/files", "/Android/data/com.viber.voip/cache"),
           Collections.emptyList(),
            MediaViewMode.TRASH,
            ListStyle.NONE,
            FileGroup.TRASH,
            null
   );

    /**
     * These lists come from Collections and Arrays.asList and are handed out directly;
     * singletonList and emptyList reject any change, and asList rejects changes in size.
     */
    private final List<String> folders;
    private final List<String> extensions;
    private final MediaViewMode viewMode;
    private final ListStyle listMode;
    private final FileGroup kind;
    private final Uri contentUri;

    ViberMediaType(List<String> folders, List<String> extensions,
                   MediaViewMode viewMode, ListStyle listMode, FileGroup kind, Uri contentUri) {
        this.folders = folders;
        this.extensions = extensions;
        this.viewMode = viewMode;
        this.listMode = listMode;
        this.kind = kind;
        this.contentUri = contentUri;
    }

    @Override
    public String getTag() {
        // Tags are distinct for each constant; for example, TRASH yields Viber_TRASH.
        return "Viber_" + this.name();
    }

    @Override
    public ListStyle getListStyle() {
        return listMode;
    }

    @Override
    public List<String> getDirectories() {
        return folders;
    }

    @Override
    public MediaScanMode getScanMode() {
        // The same mode for every constant; it is not a per-constant setting.
        return MediaScanMode.NORMAL;
    }

    @Override
    public Uri getUri() {
        return contentUri;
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
        return kind;
    }
}
