/*
 * Exposes Messenger's file types as one category singleton, made at class load. The getters return
 * a fixed key, display name and app id, plus a list of the MessengerFileType constants in
 * declaration order. MediaFileType reads this instance to collect Messenger's folders.
 */
package cleaner.messenger;

import java.util.List;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import app.res.feature.apps.AppIdentifier;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.api.model.FileType;

public final class MessengerCategory implements Category {
    @NotNull
    private static final String appName = AppIdentifier.MESSENGER.getId();

    @NotNull
    private static final String displayName = "Messenger";
    @NotNull
    public static final MessengerCategory instance = new MessengerCategory();
    @NotNull
    private static final List<FileType> fileTypes = Arrays.asList(MessengerFileType.values());
    @NotNull
    private static final String key = "facebook_messenger";

    /**
     * The constructor is private and empty, so instance is the only object, and creating it before
     * fileTypes is set does no harm.
     */
    private MessengerCategory() {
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
