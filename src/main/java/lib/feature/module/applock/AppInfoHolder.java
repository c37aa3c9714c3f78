/*
 * Gives the module one constant identifier, in a class that cannot be created.
 */
package lib.feature.module.applock;

import app.res.feature.apps.AppIdentifier;

/** The feature this module is: its id goes with the final screen. */
public final class AppInfoHolder {
    public static final AppIdentifier appInfo = AppIdentifier.APPLOCK;

    private AppInfoHolder() {}
}
