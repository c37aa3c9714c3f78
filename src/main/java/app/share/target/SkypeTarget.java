/*
 * Singleton share target for AppType.SKYPE, with resources from the SKYPE entries of AppIdentifier
 * and AppConfig. Color, icon, header title, id and padding are fixed in statics when the class
 * loads. Shortcut, badge, tint, layout, size and title are looked up on each call. Everything to
 * do with launching and permissions is inherited from AppShareTarget.
 */
package app.share.target;

import app.res.feature.apps.AppConfig;
import app.res.feature.apps.AppIdentifier;
import app.share.AppType;

public final class SkypeTarget extends AppShareTarget {
    /**
     * Created ahead of the static fields below, which are still 0 or null while the constructor
     * runs.
     */
    public static final SkypeTarget INSTANCE = new SkypeTarget();

    private static final AppType APP_TYPE = AppType.SKYPE;

    @Override
    public int getShortcutRes() {
        AppIdentifier id = AppIdentifier.SKYPE;
        return id.getShortcutRes();
    }

    @Override
    public int getBadgeRes() {
        AppIdentifier id = AppIdentifier.SKYPE;
        return id.getBadgeRes();
    }

    @Override
    public int getTintRes() {
        AppIdentifier id = AppIdentifier.SKYPE;
        return id.getTintRes();
    }

    @Override
    public int getLayoutRes() {
        AppIdentifier id = AppIdentifier.SKYPE;
        return id.getLayoutRes();
    }

    /**
     * Used as the "name" attribute when AppShareTarget.launch logs FeatureOpen.
     */
    private static final String NAME = "skype";

    private static final int COLOR_RES = AppIdentifier.SKYPE.getColorRes();

    private static Integer ICON = AppIdentifier.SKYPE.getIcon();

    private static int HEADER_TITLE = AppIdentifier.SKYPE.getHeaderTitle();

    private static final String ID = AppIdentifier.SKYPE.getId();

    private static final int PADDING_RES = AppConfig.SKYPE.getPaddingRes();

    static {
        // Read once at class load; the result is not kept
        AppIdentifier.SKYPE.getExtraRes();
    }

    private SkypeTarget() {
        //noop
    }

    @Override
    public int getSizeRes() {
        return AppIdentifier.SKYPE.getSizeRes();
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
        // This type gives the request code under which the storage permission result is delivered.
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
        return AppIdentifier.SKYPE.getTitle();
    }

}
