/*
 * Checks whether any enabled notification listener belongs to this app's package by parsing the
 * colon-separated secure setting.
 */
package app.notification2

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.text.TextUtils

class NotificationListenerChecker {
    companion object {

        // True if this app is among the enabled notification listeners.
        fun isNotificationListenerEnabled(context: Context): Boolean {
            val packageName = context.packageName
            val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            if (!TextUtils.isEmpty(flat)) {
                // Entries are flattened component names split on ':'; any entry that fails to
                // unflatten gives null and is skipped.
                val names = flat.split(":".toRegex()).toTypedArray()
                for (name in names) {
                    val cn = ComponentName.unflattenFromString(name)
                    if (cn != null) {
                        // Only the package is compared, so any listener service in this app
                        // counts.
                        if (TextUtils.equals(packageName, cn.packageName)) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
}
