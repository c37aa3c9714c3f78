/*
 * FacebookFileType sets TILE for images and videos and TRASH for its trash type.
 */
package app.cleaner.core.cleanup.sources.base.ui.type;

/** How one file row shows: TILE with a preview of the file, NORMAL and TRASH with an icon. */
public enum MediaViewMode {
    TILE, NORMAL, TRASH
}
