/*
 * FacebookFileType uses TILE for images and videos and NONE for its trash type.
 */
package app.cleaner.core.cleanup.sources.base.ui.type;

/** How a group's files are listed; NONE lists only the group row. */
public enum ListStyle {
    TILE, LIST, NONE
}
