/*
 * Provides the single category for the device-wide media cleaner. Its file types are the
 * MediaFileType constants in declaration order rather than one app's folders. The instance is made
 * at class load, and its getters return fixed static values.
 */
package cleaner.media;

import java.util.List;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import app.res.feature.apps.AppIdentifier;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.api.model.FileType;

public final class MediaCategory implements Category {
    @NotNull
    private static final String appName = AppIdentifier.MEDIA_CLEANER.getId();

    @NotNull
    private static final String displayName = "Media File";
    @NotNull
    public static final MediaCategory instance = new MediaCategory();
    /**
     * A fixed-size list over a fresh values() array, shared by every caller of getFileTypes; set
     * would change it for all callers, and add or remove throws.
     */
    @NotNull
    private static final List<FileType> fileTypes = Arrays.asList(MediaFileType.values());
    @NotNull
    private static final String key = "media_cleaner";

    private MediaCategory() {
    }

    @Override
    @NotNull
    public String getKey() {
        return key;
    }

    @Override
    @NotNull
    public String getDisplayName() {
        return displayName;
    }

    @Override
    @NotNull
    public String getAppName() {
        return appName;
    }

    @Override
    @NotNull
    public List<FileType> getFileTypes() {
        return fileTypes;
    }
}
