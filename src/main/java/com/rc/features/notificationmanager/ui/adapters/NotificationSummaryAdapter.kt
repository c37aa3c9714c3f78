/*
 * Shows single notifications with one layout and one holder type for every view type. The
 * single-app screen uses it for one package's full stored list, and every holder gets the base
 * adapter's click and long-click listeners.
 */
package com.rc.features.notificationmanager.ui.adapters

import android.content.Context
import android.view.View
import app.notification.model.NotificationFile
import com.obrelio.cleaner.R
import com.rc.features.notificationmanager.base.ui.BaseRecyclerAdapter

/** Rows of single notifications: an app row's latest three, or one app's full list. */
class NotificationSummaryAdapter(context: Context) : BaseRecyclerAdapter<NotificationFile, NotifItemHolder>(context) {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_notification

    override fun createViewHolder(v: View, viewType: Int): NotifItemHolder =
        NotifItemHolder(v, itemClickListener, itemLongClickListener)
}
