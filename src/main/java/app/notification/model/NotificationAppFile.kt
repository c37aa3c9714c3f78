/*
 * A mutable app row: the constructor takes the six stored values, and the three flags start false
 * and are set after building.
 */
package app.notification.model

/**
 * One app's row (table application_scan_result): name = appName, countNotification = notifCount,
 * threeNotif = notifIds (its latest notifications, joined by NotifListHelper), isEnable = isEnabled
 * (interception on), isChecked = isAllSelected, showDetail = isExpanded.
 */
class NotificationAppFile(
    var id: Int,
    var appName: String,
    var namePackage: String,
    var notifCount: Int,
    var lastModified: Long,
    var notifIds: String
) {
    var isAllSelected: Boolean = false
    var isExpanded: Boolean = false
    var isEnabled: Boolean = false
}
