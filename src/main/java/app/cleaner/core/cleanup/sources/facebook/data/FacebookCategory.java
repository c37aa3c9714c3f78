/*
 * Supplies this cleaner's fixed values to anything that reads a Category, through the one
 * instance; every value is static and set once at class load.
 */
package app.cleaner.core.cleanup.sources.facebook.data;

import java.util.Arrays;
import java.util.List;

import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.api.model.FileType;
import app.res.feature.apps.AppIdentifier;

/** Singleton category for Facebook; its file types come from FacebookFileType.values(). */
public final class FacebookCategory implements Category {
    private static final String appName = AppIdentifier.FACEBOOK.getId();
    private static final String displayName = "Facebook";
    /**
     * Created before fileTypes and key are assigned, which does no harm: the constructor reads
     * nothing, and the getters read the statics at call time.
     */
    public static final FacebookCategory instance = new FacebookCategory();
    private static final List<FileType> fileTypes = Arrays.asList(FacebookFileType.values());
    private static final String key = "facebook";

    private FacebookCategory() {
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public List<FileType> getFileTypes() {
        return fileTypes;
    }
}
