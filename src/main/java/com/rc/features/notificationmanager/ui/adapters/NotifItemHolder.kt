/*
 * Binds one notification row, showing the media label, message, formatted time and selection
 * checkbox. It forwards the row's two tap targets to the base holder's notify methods.
 */
package com.rc.features.notificationmanager.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.rc.features.notificationmanager.base.ui.BaseViewHolder
import app.notification.NavActions
import app.notification.model.NotificationFile
import app.notification.utils.helpers.list.NotifListHelper
import app.notification.utils.helpers.time.TimeFormatter
import widget.recycler.item.listener.OnItemClickListener
import widget.recycler.item.listener.OnItemLongClickListener

class NotifItemHolder(
    itemView: View?,
    itemClickListener: OnItemClickListener?,
    longClickListener: OnItemLongClickListener?
) : BaseViewHolder<NotificationFile>(itemView, itemClickListener, longClickListener) {

    override fun bind(item: NotificationFile?) {
        itemView.apply {
            val textNotifMedia = findViewById<TextView>(NavActions.textNotifMedia)
            val textNotifMessage = findViewById<TextView>(NavActions.textNotifMessage)
            val checkBox = findViewById<MaterialCheckBox>(NavActions.checkBox)
            val textTime = findViewById<TextView>(NavActions.textTime)
            val layoutClick = findViewById<ConstraintLayout>(NavActions.layoutClick)

            // A null item throws at this cast; after it, item is treated as non-null.
            item as NotificationFile

            textNotifMedia.text = item.media
            textNotifMessage.text = item.message
            textTime.text = TimeFormatter.format(item.time)
            // The checkbox only mirrors isSelected here; its click listener does not write back to
            // item and only calls notifyClick with an empty string.
            checkBox.isChecked = item.isSelected

            checkBox.setOnClickListener {
                notifyClick("")
            }

            // Row taps send -1 in place of a position, together with this single notification
            // joined through the same helper used for whole lists.
            layoutClick.setOnClickListener {
                notifyAction(-1, NotifListHelper.joinNotifications(listOf(item)))
            }
        }
    }
}
