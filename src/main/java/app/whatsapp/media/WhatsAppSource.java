/*
 * Describes WhatsApp as a cleanup category with the key whatsapp, the display name WhatsApp, and
 * an app name read from AppIdentifier. Its file types are all WhatsAppMediaType constants in
 * declaration order.
 */
package app.whatsapp.media;

import java.util.List;

import java.util.Arrays;

import app.res.feature.apps.AppIdentifier;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.api.model.FileType;

public final class WhatsAppSource implements Category {

    private final static String id = "whatsapp";
    private final static String label = "WhatsApp";
    private static final String appName = AppIdentifier.WHATSAPP.getId();

    public static final WhatsAppSource INSTANCE = new WhatsAppSource();

    private WhatsAppSource() {}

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
     * Built once from values(), so a constant added to WhatsAppMediaType appears here
     * automatically; the list rejects changes in size.
     */
    private static final List<FileType> allItems = Arrays.asList(WhatsAppMediaType.values());

    @Override
    public List<FileType> getFileTypes() {
        return allItems;
    }
}
