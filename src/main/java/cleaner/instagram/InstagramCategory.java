/*
 * Exposes the Instagram file types as one category singleton, created at class load. The getters
 * return a fixed key, display name and app id, plus a list of the InstagramFileType constants in
 * declaration order. MediaFileType reads this instance to gather Instagram's folders.
 */
package cleaner.instagram;

import java.util.List;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import app.res.feature.apps.AppIdentifier;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.api.model.FileType;

public final class InstagramCategory implements Category {
    @NotNull
    private static final String appName = AppIdentifier.INSTAGRAM.getId();

    @NotNull
    private static final String displayName = "Instagram";
    @NotNull
    public static final InstagramCategory instance = new InstagramCategory();
    @NotNull
    private static final List<FileType> fileTypes = Arrays.asList(InstagramFileType.values());
    @NotNull
    private static final String key = "instagram";

    /**
     * The constructor is private and empty, so instance is the only object. Building it before
     * fileTypes is assigned does no harm, because the getters read the statics only after class
     * setup ends.
     */
    private InstagramCategory() {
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
