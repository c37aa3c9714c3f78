/*
 * Fills one compact app row from a NotificationAppFile with the app name, a capped notification
 * count, the installed app icon and the enable switch. bind looks up its views by id on every
 * call. It routes switch clicks to the base holder's notifyDelete.
 */
package com.rc.features.notificationmanager.ui.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.rc.features.notificationmanager.base.ui.BaseViewHolder
import app.notification.NavActions
import app.notification.StringIds
import app.notification.model.NotificationAppFile
import widget.recycler.item.listener.OnItemClickListener
import widget.recycler.item.listener.OnItemLongClickListener

class AppNotifCompactHolder(
    private val context: Context,
    itemView: View,
    itemClickListener: OnItemClickListener?,
    longClickListener: OnItemLongClickListener?
) : BaseViewHolder<NotificationAppFile>(itemView, itemClickListener, longClickListener) {

    override fun bind(item: NotificationAppFile?) {
        itemView.apply {
            val textNotifApp = findViewById<TextView>(NavActions.textNotifApp)
            val textNotifCount = findViewById<TextView>(NavActions.textNotifCount)
            val imageIcon = findViewById<ImageView>(NavActions.imageIcon)
            val notificationSwitch = findViewById<SwitchCompat>(NavActions.notificationSwitch)

            // Casts the nullable parameter so the rest of bind can use it as non-null; a null item
            // throws here before any view is changed.
            item as NotificationAppFile

            textNotifApp.text = item.appName
            // Caps the badge text: a count of 150 becomes "99+", while 99 stays "99".
            textNotifCount.text = if (item.notifCount > 99) "99+" else item.notifCount.toString()

            // The badge is hidden for zero notifications or a disabled app, so a disabled app with
            // 5 notifications shows no badge.
            textNotifCount.visibility =
                if (item.notifCount != 0 && item.isEnabled) View.VISIBLE
                else View.GONE

            try {
                // getApplicationIcon throws NameNotFoundException when the package is not
                // installed, and the catch falls back to a bundled drawable.
                val icon = this@AppNotifCompactHolder.context.packageManager.getApplicationIcon(item.namePackage)
                imageIcon.setImageDrawable(icon)
            } catch (e: PackageManager.NameNotFoundException) {
                imageIcon.setImageDrawable(this@AppNotifCompactHolder.context.resources.getDrawable(StringIds.notificationText))
            }

            notificationSwitch.isChecked = item.isEnabled

            notificationSwitch.setOnClickListener { notifyDelete() }
        }
    }
}
