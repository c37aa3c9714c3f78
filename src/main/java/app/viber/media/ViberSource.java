/*
 * Describes Viber as a cleanup category with the key viber, the display name Viber, and an app
 * name read from AppIdentifier. Its file types are all ViberMediaType constants in declaration
 * order.
 */
package app.viber.media;

import java.util.List;

import java.util.Arrays;

import app.res.feature.apps.AppIdentifier;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.api.model.FileType;

public final class ViberSource implements Category {

    private final static String id = "viber";
    private final static String label = "Viber";
    private static final String appName = AppIdentifier.VIBER.getId();

    public static final ViberSource INSTANCE = new ViberSource();

    private ViberSource() {}

    @Override
    public String getKey() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return label;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    /**
     * Built once from values(), so a constant added to ViberMediaType appears here automatically,
     * in declaration order.
     */
    private static final List<FileType> allItems = Arrays.asList(ViberMediaType.values());

    @Override
    public List<FileType> getFileTypes() {
        return allItems;
    }
}
