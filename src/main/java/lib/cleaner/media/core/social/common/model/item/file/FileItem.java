/*
 * Pairs a found file with the FileType whose rules matched it; the type later picks the row's icon
 * and the media index that a delete also updates.
 */
package lib.cleaner.media.core.social.common.model.item.file;

import java.io.File;

import app.cleaner.core.cleanup.api.model.FileType;

/** One file a cleaner found, with the type it was found as. */
public final class FileItem {
    private final File file;
    private final FileType type;

    public FileItem(File file, FileType type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public FileType getType() {
        return type;
    }
}
