package app.whatsapp.config;

import app.whatsapp.media.WhatsAppSource;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;

/**
 * The package name is a literal, separate from the appName that WhatsAppSource reads.
 */
public final class WhatsAppAppConfig extends AppConfig {

    private final String packageName = "com.whatsapp";
    private final Category source = WhatsAppSource.INSTANCE;

    public WhatsAppAppConfig() {}

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public Category getCategory() {
        return source;
    }
}
