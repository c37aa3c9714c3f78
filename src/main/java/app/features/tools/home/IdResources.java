/*
 * Holds view ids as camelCase constants, each one an R.id value; the private constructor stops
 * anyone creating instances.
 */
package app.features.tools.home;

import com.obrelio.cleaner.R;

/** View ids that the view bindings look up, pointed at R. */
public final class IdResources {
    /**
     * actionButton, animationView, appBar, headerLayout and toolbar are the same R.id values that
     * app.feature.main.ui.ViewIds uses.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int animationView = R.id.animationView;
    public static final int appBar = R.id.appBar;
    public static final int closeIcon = R.id.closeIcon;
    public static final int descriptionText = R.id.descriptionText;
    public static final int headerImage = R.id.headerImage;
    public static final int headerLayout = R.id.headerLayout;
    public static final int iconImage = R.id.iconImage;
    public static final int itemDivider = R.id.itemDivider;
    public static final int primaryText = R.id.primaryText;
    public static final int recyclerView = R.id.recyclerView;
    public static final int secondaryText = R.id.secondaryText;
    public static final int spacerLayout = R.id.spacerLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarDivider = R.id.toolbarDivider;
    /**
     * These two map to the snake_case R names toolbar_subtitle and toolbar_title, the same ids as
     * the like-named constants in main ViewIds.
     */
    public static final int toolbarSubtitle = R.id.toolbar_subtitle;
    public static final int toolbarTitle = R.id.toolbar_title;

    private IdResources() {
    }
}
