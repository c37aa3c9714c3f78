/*
 * Picks how a type's directories and extensions combine into its file set; FacebookFileType
 * returns NORMAL for all its types.
 */
package app.cleaner.core.cleanup.api.model;

/**
 * NORMAL: files in the type's directories with a listed extension. EXCLUDE_FILE_TYPE: files there
 * whose extension is not listed. EXCLUDE_PATH: files with a listed extension anywhere in shared
 * storage outside the type's directories.
 */
public enum MediaScanMode {
    NORMAL, EXCLUDE_FILE_TYPE, EXCLUDE_PATH
}
