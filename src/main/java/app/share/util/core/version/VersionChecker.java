/*
 * Gates storage behavior on the platform version: isScopedStorage is true from API level 30
 * (Android 11) upward.
 */
package app.share.util.core.version;

import android.os.Build;

public final class VersionChecker {
    private VersionChecker() {
    }

    /** From Android 11 on, write access to shared storage is no longer granted by a permission. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
