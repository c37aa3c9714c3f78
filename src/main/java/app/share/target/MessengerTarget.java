/*
 * Supplies the Messenger cleaner's share target as a singleton. Through the AppShareTarget
 * overrides it returns a constant AppType, the event name, and the id, title and icon of
 * AppIdentifier.MESSENGER.
 */
package app.share.target;

import app.res.feature.apps.AppIdentifier;
import app.share.AppType;

public final class MessengerTarget extends AppShareTarget {
    /**
     * This is created before the fields below are set, so the constructor must not read them. The
     * getters read them only when called.
     */
    public static final MessengerTarget INSTANCE = new MessengerTarget();

    /**
     * This selects the permission request code and what the launcher and checker act on.
     */
    private static final AppType APP_TYPE = AppType.MESSENGER;

    /**
     * This is sent as the "name" value of the FeatureOpen event.
     */
    private static final String NAME = "messenger";

    /**
     * Copied from AppIdentifier during class initialization, after INSTANCE exists; the getter
     * reads it at call time, so callers see the copied value.
     */
    private static Integer ICON = AppIdentifier.MESSENGER.getIcon();

    private static int HEADER_TITLE = AppIdentifier.MESSENGER.getHeaderTitle();

    private static final String ID = AppIdentifier.MESSENGER.getId();

    private MessengerTarget() {
        //noop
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

    /**
     * Read straight from the enum on each call rather than from a static field.
     */
    @Override
    public int getTitle() {
        return AppIdentifier.MESSENGER.getTitle();
    }

}
