/*
 * Singleton share target for AppType.INSTAGRAM, with display resources from the INSTAGRAM entries
 * of AppIdentifier and AppConfig. The static fields hold values captured at class load (color,
 * icon, header title, id, padding). The remaining getters query AppIdentifier each time they run.
 * AppShareTarget supplies the launch flow, permission handling and install check.
 */
package app.share.target;

import app.res.feature.apps.AppConfig;
import app.res.feature.apps.AppIdentifier;
import app.share.AppType;

public final class InstagramTarget extends AppShareTarget {
    /**
     * Because this instance is created first in static initialization, the constructor would see
     * unassigned statics as 0 or null; it must stay empty of reads.
     */
    public static final InstagramTarget INSTANCE = new InstagramTarget();

    /**
     * This type gives the permission request code and tells ShareLauncher and ShareChecker which
     * app to use.
     */
    private static final AppType APP_TYPE = AppType.INSTAGRAM;

    @Override
    public int getShortcutRes() {
        AppIdentifier id = AppIdentifier.INSTAGRAM;
        return id.getShortcutRes();
    }

    @Override
    public int getBadgeRes() {
        AppIdentifier id = AppIdentifier.INSTAGRAM;
        return id.getBadgeRes();
    }

    @Override
    public int getTintRes() {
        AppIdentifier id = AppIdentifier.INSTAGRAM;
        return id.getTintRes();
    }

    @Override
    public int getLayoutRes() {
        AppIdentifier id = AppIdentifier.INSTAGRAM;
        return id.getLayoutRes();
    }

    private static final String NAME = "instagram";

    private static final int COLOR_RES = AppIdentifier.INSTAGRAM.getColorRes();

    private static Integer ICON = AppIdentifier.INSTAGRAM.getIcon();

    private static int HEADER_TITLE = AppIdentifier.INSTAGRAM.getHeaderTitle();

    private static final String ID = AppIdentifier.INSTAGRAM.getId();

    /**
     * Unlike the other values, padding comes from AppConfig.
     */
    private static final int PADDING_RES = AppConfig.INSTAGRAM.getPaddingRes();

    static {
        // Read once at class load; the result is not kept
        AppIdentifier.INSTAGRAM.getExtraRes();
    }

    private InstagramTarget() {
        //noop
    }

    @Override
    public int getSizeRes() {
        return AppIdentifier.INSTAGRAM.getSizeRes();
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
        return AppIdentifier.INSTAGRAM.getTitle();
    }

}
