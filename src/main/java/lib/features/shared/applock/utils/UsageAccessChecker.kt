package lib.features.shared.applock.utils

import android.content.Context
import android.os.Build

object UsageAccessChecker {
    /** Usage stats, which the lock watches apps through, exist from Android 5.0 (API 21) on. */
    fun isUsageAccessAvailable(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context.getSystemService(Context.USAGE_STATS_SERVICE) != null
}
