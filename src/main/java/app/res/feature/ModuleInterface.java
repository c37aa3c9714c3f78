/*
 * Describes one openable feature to the home screen. getId, getTitle and getIcon feed its tile,
 * and a tap goes through open, which by default calls launch unchanged. The other defaults
 * describe a feature that is always installed and openable, asks for no permission and has no
 * extra resources.
 */
package app.res.feature;

import android.content.Context;

/**
 * A feature as the home screen shows and opens it: its id, title and icon, and the call that
 * opens it (asking for permissions first where it needs them).
 */
public interface ModuleInterface {
    String getId();

    int getTitle();

    Integer getIcon();

    void launch(Context context, String source, String callerActivity, Object fragmentOrActivity);

    /**
     * TileAdapter and PermissionUtils call open rather than launch, so an implementation can
     * override open to add a step before launch.
     */
    default void open(Context context, String source, String callerActivity, Object fragmentOrActivity) {
        launch(context, source, callerActivity, fragmentOrActivity);
    }

    default boolean isInstalled(Context context) {
        return true;
    }

    default boolean canOpen(Context context) {
        return true;
    }

    /** The code its permission request is made under; -1 when it asks for none. */
    default int getRequestCode() {
        return -1;
    }

    /**
     * These resource getters default to 0, which no resource id takes.
     */
    default int getColorRes() {
        return 0;
    }

    default int getSizeRes() {
        return 0;
    }

    default int getPaddingRes() {
        return 0;
    }

    default int getShortcutRes() {
        return 0;
    }

    default int getBadgeRes() {
        return 0;
    }

    default int getTintRes() {
        return 0;
    }

    default int getLayoutRes() {
        return 0;
    }
}
