/*
 * Reports whether the system returns a usage-stats service at all, where null means unavailable.
 */
package lib.features.shared.applock.utils

import android.content.Context

object UsageAccessChecker {
    /** Whether the system has usage stats, which the lock watches apps through. */
    fun isUsageAccessAvailable(context: Context): Boolean =
        context.getSystemService(Context.USAGE_STATS_SERVICE) != null
}
