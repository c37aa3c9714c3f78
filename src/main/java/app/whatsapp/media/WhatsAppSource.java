package app.whatsapp.media;

import java.util.List;

import kotlin.u.f;

import app.res.feature.apps.AppIdentifier;
import app.lib.features.cleaner.domain.model.Category;
import app.lib.features.cleaner.domain.model.FileType;

/**
 * Singleton category for WhatsApp. The constructor is private, so INSTANCE is the only instance.
 */
public final class WhatsAppSource implements Category {

    private final static String id = "whatsapp";
    private final static String label = "WhatsApp";
    private static final String packageId = AppIdentifier.WHATSAPP.getPackageId();

    /**
     * INSTANCE is created before allItems is assigned, so the constructor must not read allItems.
     */
    public static final WhatsAppSource INSTANCE = new WhatsAppSource();

    private WhatsAppSource() {}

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
     * Computed once, at class load, from all WhatsAppMediaType constants.
     */
    private static final List<FileType> allItems = f.p(WhatsAppMediaType.values());

    @Override
    public List<FileType> getItems() {
        return allItems;
    }
}
