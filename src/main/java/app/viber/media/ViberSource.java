package app.viber.media;

import java.util.List;

import kotlin.u.f;

import app.res.feature.apps.AppIdentifier;
import app.lib.features.cleaner.domain.model.Category;
import app.lib.features.cleaner.domain.model.FileType;

/**
 * Singleton category for Viber. The constructor is private, so INSTANCE is the only instance.
 */
public final class ViberSource implements Category {

    private final static String id = "viber";
    private final static String label = "Viber";
    private static final String packageId = AppIdentifier.VIBER.getPackageId();

    /**
     * INSTANCE is created before allItems is assigned, so the constructor must not read allItems.
     */
    public static final ViberSource INSTANCE = new ViberSource();

    private ViberSource() {}

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getPackageId() {
        return packageId;
    }

    /**
     * Computed once, at class load, from all ViberMediaType constants.
     */
    private static final List<FileType> allItems = f.p(ViberMediaType.values());

    @Override
    public List<FileType> getItems() {
        return allItems;
    }
}
