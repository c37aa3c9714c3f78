/*
 * Singleton share target for AppType.SNAPCHAT, filled from the SNAPCHAT entries of AppIdentifier
 * and AppConfig. Some values (color, icon, header title, id, padding) are cached in statics during
 * class initialization. Shortcut, badge, tint, layout, size and title are fetched fresh from
 * AppIdentifier each call. Launch and install behaviour is inherited from AppShareTarget.
 */
package app.share.target;

import app.res.feature.apps.AppConfig;
import app.res.feature.apps.AppIdentifier;
import app.share.AppType;

public final class SnapchatTarget extends AppShareTarget {
    /**
     * The instance exists before the statics below are initialized, so any read of them in the
     * constructor would give 0 or null.
     */
    public static final SnapchatTarget INSTANCE = new SnapchatTarget();

    private static final AppType APP_TYPE = AppType.SNAPCHAT;

    @Override
    public int getShortcutRes() {
        AppIdentifier id = AppIdentifier.SNAPCHAT;
        return id.getShortcutRes();
    }

    @Override
    public int getBadgeRes() {
        AppIdentifier id = AppIdentifier.SNAPCHAT;
        return id.getBadgeRes();
    }

    @Override
    public int getTintRes() {
        AppIdentifier id = AppIdentifier.SNAPCHAT;
        return id.getTintRes();
    }

    @Override
    public int getLayoutRes() {
        AppIdentifier id = AppIdentifier.SNAPCHAT;
        return id.getLayoutRes();
    }

    /**
     * Becomes the "name" value of the FeatureOpen analytics event.
     */
    private static final String NAME = "snapchat";

    private static final int COLOR_RES = AppIdentifier.SNAPCHAT.getColorRes();

    private static Integer ICON = AppIdentifier.SNAPCHAT.getIcon();

    private static int HEADER_TITLE = AppIdentifier.SNAPCHAT.getHeaderTitle();

    private static final String ID = AppIdentifier.SNAPCHAT.getId();

    /**
     * Padding is taken from AppConfig; every other resource comes from AppIdentifier.
     */
    private static final int PADDING_RES = AppConfig.SNAPCHAT.getPaddingRes();

    static {
        // Read once at class load; the result is not kept
        AppIdentifier.SNAPCHAT.getExtraRes();
    }

    private SnapchatTarget() {
        //noop
    }

    @Override
    public int getSizeRes() {
        return AppIdentifier.SNAPCHAT.getSizeRes();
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
        return AppIdentifier.SNAPCHAT.getTitle();
    }

}
