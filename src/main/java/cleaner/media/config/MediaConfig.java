/*
 * Binds MediaCategory.instance to an AppConfig, so the device-wide media clean-up is configured
 * the same way as the per-app configs.
 */
package cleaner.media.config;

import org.jetbrains.annotations.NotNull;

import cleaner.media.MediaCategory;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;

public final class MediaConfig extends AppConfig {
    private final String packageName = "";
    /**
     * This is a shared singleton, so every MediaConfig returns the same category object.
     */
    private final Category category = MediaCategory.instance;

    public MediaConfig() {
    }

    @Override
    @NotNull
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    @NotNull
    public Category getCategory() {
        return this.category;
    }
}
