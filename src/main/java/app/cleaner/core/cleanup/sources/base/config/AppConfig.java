/*
 * Both getters are abstract, so every subclass must supply its own package name and category.
 */
package app.cleaner.core.cleanup.sources.base.config;

import app.cleaner.core.cleanup.api.model.Category;

/** A cleaner's config: the app's package and the category whose file types the screen scans. */
public abstract class AppConfig {
    public abstract String getPackageName();

    public abstract Category getCategory();
}
