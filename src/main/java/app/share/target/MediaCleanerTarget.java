/*
 * Singleton target for AppType.MEDIA_FILES, built from the MEDIA_CLEANER entries of AppIdentifier
 * and AppConfig, except for its icon, which comes from AppConstants. Most display values are
 * captured in static fields at class load; shortcut, badge, tint, layout, size and title are read
 * on each call. Its id matters beyond display: AppShareTarget.isInstalled compares against it and,
 * for this target, checks media availability instead of an installed app.
 */
package app.share.target;

import app.res.feature.apps.AppConfig;
import app.res.feature.apps.AppIdentifier;
import app.share.AppConstants;
import app.share.AppType;

public final class MediaCleanerTarget extends AppShareTarget {
    /**
     * The instance is made before the statics below it are set, so the empty constructor must not
     * read them; it would get 0 or null.
     */
    public static final MediaCleanerTarget INSTANCE = new MediaCleanerTarget();

    private static final AppType APP_TYPE = AppType.MEDIA_FILES;

    @Override
    public int getShortcutRes() {
        AppIdentifier id = AppIdentifier.MEDIA_CLEANER;
        return id.getShortcutRes();
    }

    @Override
    public int getBadgeRes() {
        AppIdentifier id = AppIdentifier.MEDIA_CLEANER;
        return id.getBadgeRes();
    }

    @Override
    public int getTintRes() {
        AppIdentifier id = AppIdentifier.MEDIA_CLEANER;
        return id.getTintRes();
    }

    @Override
    public int getLayoutRes() {
        AppIdentifier id = AppIdentifier.MEDIA_CLEANER;
        return id.getLayoutRes();
    }

    private static final String NAME = "media_cleaner";

    private static final int COLOR_RES = AppIdentifier.MEDIA_CLEANER.getColorRes();

    /**
     * The icon is the one value here that does not come from AppIdentifier.
     */
    private static Integer ICON = AppConstants.MEDIA_CLEANER_ICON;

    private static int HEADER_TITLE = AppIdentifier.MEDIA_CLEANER.getHeaderTitle();

    /**
     * AppShareTarget.isInstalled compares every target's id with this value to pick the
     * media-availability check.
     */
    private static final String ID = AppIdentifier.MEDIA_CLEANER.getId();

    private static final int PADDING_RES = AppConfig.MEDIA_CLEANER.getPaddingRes();

    static {
        // Read once at class load; the result is not kept
        AppIdentifier.MEDIA_CLEANER.getExtraRes();
    }

    private MediaCleanerTarget() {
        //noop
    }

    @Override
    public int getSizeRes() {
        return AppIdentifier.MEDIA_CLEANER.getSizeRes();
    }

    @Override
    public int getPaddingRes() {
        return PADDING_RES;
    }

    @Override
    public int getColorRes() {
        return COLOR_RES;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public AppType getAppType() {
        return APP_TYPE;
    }

    public int getHeaderTitle() {
        return HEADER_TITLE;
    }

    @Override
    public Integer getIcon() {
        return ICON;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getTitle() {
        return AppIdentifier.MEDIA_CLEANER.getTitle();
    }

}
