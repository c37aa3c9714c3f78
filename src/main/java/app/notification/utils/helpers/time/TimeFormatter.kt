/*
 * Formats against the clock at each call with minute resolution, so the same time reads
 * differently as it ages.
 */
package app.notification.utils.helpers.time

import android.text.format.DateUtils

/** A notification's time as the rows show it: "5 minutes ago", "Yesterday", a date. */
object TimeFormatter {

    fun format(time: Long): CharSequence =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
}
