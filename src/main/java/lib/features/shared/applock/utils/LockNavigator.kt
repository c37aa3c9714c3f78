/*
 * Groups three helpers: leaving a lock screen for the launcher, reading this app's usage-stats
 * app-op, and checking that the usage-access settings screen exists.
 */
package lib.features.shared.applock.utils

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings

object LockNavigator {
    /** Leaves a locked app's lock screen for the home screen, since the app stays locked. */
    fun navigateBack(activity: Activity) {
        // FLAG_ACTIVITY_NEW_TASK is needed to bring up home as its own task; finish then takes the
        // lock screen off its back stack.
        activity.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        activity.finish()
    }

    fun isUsageAccessGranted(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts, so MODE_DEFAULT, the mode before the user has chosen, gives
        // false, as MODE_IGNORED does; checkOpNoThrow returns a mode instead of throwing.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    /** True when the system has a screen where the user can grant usage access. */
    fun canRequestUsageAccess(context: Context): Boolean =
        Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(context.packageManager) != null
}
