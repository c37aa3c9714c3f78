/*
 * Holds the files found for one FileType. Its key is the type's tag, which CleanerViewModel.remove
 * matches to choose the group to delete.
 */
package lib.cleaner.media.core.social.common.model.item.group;

import java.util.List;

import app.cleaner.core.cleanup.api.model.FileType;
import lib.cleaner.media.core.social.common.model.item.file.FileItem;

/** The files found for one file type; its key is the type's tag. */
public final class GroupItem {
    private final FileType type;
    private final List<FileItem> items;

    public GroupItem(FileType type, List<FileItem> items) {
        this.type = type;
        this.items = items;
    }

    public String getKey() {
        return type.getTag();
    }

    public FileType getType() {
        return type;
    }

    public List<FileItem> getItems() {
        return items;
    }

    /**
     * Sums each file's current length on disk at every call, so a file deleted since the scan
     * counts as 0 bytes.
     */
    public long getSize() {
        long size = 0;
        for (FileItem item : items) {
            size += item.getFile().length();
        }
        return size;
    }
}
