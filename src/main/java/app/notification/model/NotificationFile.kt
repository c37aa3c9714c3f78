/*
 * A mutable record; isSelected isn't a constructor argument, so readers build the object first and
 * then set it.
 */
package app.notification.model

/**
 * One stored notification (table notification_scan_result): name = media (title), text = message,
 * lastModified = time, isChecked = isSelected.
 */
class NotificationFile(
    var id: Int,
    var media: String,
    var namePackage: String,
    var message: String,
    var time: Long
) {
    var isSelected: Boolean = false
}
