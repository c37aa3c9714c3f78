/*
 * Read through its four getters; FacebookCategory implements it as a singleton with a fixed
 * file-type list.
 */
package app.cleaner.core.cleanup.api.model;

import java.util.List;

/** One cleaner's source: its key, the name shown, the feature id and the file types it scans. */
public interface Category {
    String getKey();

    String getDisplayName();

    String getAppName();

    List<FileType> getFileTypes();
}
