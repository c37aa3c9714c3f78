/*
 * Pairs the package name com.viber.voip with the ViberSource category, giving the cleanup core an
 * AppConfig for that app; both values are fixed for every instance.
 */
package app.viber.config;

import app.viber.media.ViberSource;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;

public final class ViberAppConfig extends AppConfig {

    private final String packageName = "com.viber.voip";
    private final Category source = ViberSource.INSTANCE;

    public ViberAppConfig() {}

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public Category getCategory() {
        return source;
    }
}
