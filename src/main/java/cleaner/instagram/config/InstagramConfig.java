/*
 * Pairs Instagram's package name with InstagramCategory.instance, so an AppConfig caller gets the
 * package and the category whose file types to scan.
 */
package cleaner.instagram.config;

import org.jetbrains.annotations.NotNull;

import cleaner.instagram.InstagramCategory;
import app.cleaner.core.cleanup.api.model.Category;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;

public final class InstagramConfig extends AppConfig {
    /**
     * The same string names the Android/data folders in InstagramFileType.TRASH.
     */
    private final String packageName = "com.instagram.android";
    private final Category category = InstagramCategory.instance;

    public InstagramConfig() {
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
