/*
 * Picks a row layout and holder for each app. View type 0 uses the full layout and AppNotifHolder,
 * and applies while the app's isEnabled is true. View type 1 uses the compact layout and
 * AppNotifCompactHolder otherwise. The type is worked out again whenever a position is bound, so
 * flipping an app's switch and refreshing its row swaps the layout. Both holders get the same
 * click and long-click listeners.
 */
package com.rc.features.notificationmanager.ui

import android.content.Context
import android.view.View
import app.notification.model.NotificationAppFile
import com.obrelio.cleaner.R
import com.rc.features.notificationmanager.base.ui.BaseRecyclerAdapter
import com.rc.features.notificationmanager.base.ui.BaseViewHolder
import com.rc.features.notificationmanager.ui.adapters.AppNotifCompactHolder
import com.rc.features.notificationmanager.ui.adapters.AppNotifHolder

/** One row per app: the full row while its interception is on, the compact one while it is off. */
class AppNotifAdapter(context: Context) :
    BaseRecyclerAdapter<NotificationAppFile, BaseViewHolder<NotificationAppFile>>(context) {

    override fun getItemViewType(position: Int): Int = if (getItem(position).isEnabled) 0 else 1

    override fun getLayoutRes(viewType: Int): Int =
        if (viewType == 0) R.layout.item_notification_app else R.layout.item_notification_app_compact

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<NotificationAppFile> =
        if (viewType == 0) AppNotifHolder(context, v, itemClickListener, itemLongClickListener)
        else AppNotifCompactHolder(context, v, itemClickListener, itemLongClickListener)
}
