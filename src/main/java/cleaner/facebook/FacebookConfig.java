/*
 * Binds the Facebook app's package name to the shared FacebookCategory instance, so code holding
 * an AppConfig can ask which package it covers and which category's file types to scan.
 */
package cleaner.facebook;

import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import app.cleaner.core.cleanup.sources.facebook.data.FacebookCategory;

public final class FacebookConfig extends AppConfig {
    private final String packageName = "com.facebook.katana";
    private final Category category = FacebookCategory.instance;

    public FacebookConfig() {
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public Category getCategory() {
        return this.category;
    }
}
