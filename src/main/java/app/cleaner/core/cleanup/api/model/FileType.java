/*
 * Each getter answers one question a scan or a screen asks: where to look and what to match
 * (directories, extensions, scan mode, uri), how to show it (list style, view mode, group), and
 * what to call it (tag).
 */
package app.cleaner.core.cleanup.api.model;

import android.net.Uri;

import java.util.List;

import app.cleaner.core.cleanup.sources.base.ui.type.FileGroup;
import app.cleaner.core.cleanup.sources.base.ui.type.ListStyle;
import app.cleaner.core.cleanup.sources.base.ui.type.MediaViewMode;

/**
 * One kind of file a cleaner lists. Directories are relative to the shared storage root, with or
 * without a leading slash; an empty extension list matches every file.
 */
public interface FileType {
    String getTag();

    ListStyle getListStyle();

    List<String> getDirectories();

    MediaScanMode getScanMode();

    /**
     * May return null, as FacebookFileType.TRASH does.
     */
    Uri getUri();

    MediaViewMode getViewMode();

    List<String> getExtensions();

    FileGroup getFileGroup();
}
