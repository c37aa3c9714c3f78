/*
 * Writes debug-level messages to logcat under the tag AppLock.
 */
package lib.features.shared.applock.utils

import android.util.Log

object AppLogger {
    fun log(message: String) {
        Log.d("AppLock", message)
    }
}
