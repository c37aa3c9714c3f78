/*
 * Binds one expandable app row: a header with name, capped count, icon and enable switch, and
 * below it a nested RecyclerView listing that app's notifications, parsed from the notifIds string
 * by NotifListHelper. Each bind builds a new NotificationSummaryAdapter, wires its listeners and
 * then fills notifData. The nested click handlers read notifData when they toggle selection and
 * join the list back into a string for the base holder's notify methods. What the select-all
 * controls, the show-more button and the two detail sections show follows from notifIds, the
 * parsed count and isExpanded.
 */
package com.rc.features.notificationmanager.ui.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.rc.features.notificationmanager.base.ui.BaseViewHolder
import app.notification.NavActions
import app.notification.ResourceIds
import app.notification.StringIds
import app.notification.model.NotificationAppFile
import app.notification.model.NotificationFile
import app.notification.utils.helpers.list.NotifListHelper
import widget.recycler.item.listener.OnItemClickListener
import widget.recycler.item.listener.OnItemLongClickListener

class AppNotifHolder(
    private val context: Context,
    itemView: View,
    itemClickListener: OnItemClickListener?,
    longClickListener: OnItemLongClickListener?
) : BaseViewHolder<NotificationAppFile>(itemView, itemClickListener, longClickListener) {

    /**
     * Recreated on every bind, so each binding gets a fresh nested adapter with its own listeners
     * attached.
     */
    private lateinit var adapterNotif: NotificationSummaryAdapter
    /**
     * Holds the parsed notifications of the current item; the nested click listeners index into it
     * by adapter position, and it is assigned near the end of bind, before any of those clicks can
     * arrive.
     */
    private lateinit var notifData: MutableList<NotificationFile>

    override fun bind(item: NotificationAppFile?) {

        itemView.apply {
            val rvListNotif = findViewById<RecyclerView>(NavActions.rvListNotif)
            val textNotifApp = findViewById<TextView>(NavActions.textNotifApp)
            val textNotifCount = findViewById<TextView>(NavActions.textNotifCount)
            val imageIcon = findViewById<ImageView>(NavActions.imageIcon)
            val layout1 = findViewById<ConstraintLayout>(NavActions.layout1)
            val layout2 = findViewById<ConstraintLayout>(NavActions.layout2)
            val layout3 = findViewById<ConstraintLayout>(NavActions.layout3)
            val imageExpand = findViewById<ImageView>(NavActions.imageExpand)
            val btnShowMore = findViewById<RelativeLayout>(NavActions.btnShowMore)
            adapterNotif = NotificationSummaryAdapter(this@AppNotifHolder.context)
            val textNotifCountDetail = findViewById<TextView>(NavActions.textNotifCountDetail)
            val notificationCheckbox = findViewById<MaterialCheckBox>(NavActions.checkBox)
            val notificationAllTitle = findViewById<TextView>(NavActions.notificationAllTitle)
            val notificationSwitch = findViewById<SwitchCompat>(NavActions.notificationSwitch)

            item as NotificationAppFile

            textNotifApp.text = item.appName
            textNotifCount.text = if (item.notifCount > 99) "99+" else item.notifCount.toString()

            // The detail label wraps the same capped value in parentheses: 42 gives "(42)" and 120
            // gives "(99+)".
            textNotifCountDetail.text =
                if (item.notifCount > 99) "(99+)" else "(${item.notifCount})"

            // Both counters hide together when there is nothing to count or the app is disabled.
            if (item.notifCount == 0 || !item.isEnabled) {
                textNotifCount.visibility = View.GONE
                textNotifCountDetail.visibility = View.GONE
            } else {
                textNotifCount.visibility = View.VISIBLE
                textNotifCountDetail.visibility = View.VISIBLE
            }

            try {
                val icon = this@AppNotifHolder.context.packageManager.getApplicationIcon(item.namePackage)
                imageIcon.setImageDrawable(icon)
            } catch (e: PackageManager.NameNotFoundException) {
                imageIcon.setImageDrawable(this@AppNotifHolder.context.resources.getDrawable(StringIds.notificationText))
            }

            notificationSwitch.setChecked(item.isEnabled)
            notificationCheckbox.setChecked(item.isAllSelected)

            // Left unassigned here; each branch below sets it exactly once, so the arrow image is
            // always defined when setImageResource runs.
            val imageResId: Int

            // An empty notifIds string means the app has no stored notifications, so the
            // select-all controls, the show-more button and both expandable sections are hidden
            // and the arrow points down.
            if (item.notifIds == "") {
                notificationCheckbox.visibility = View.GONE
                notificationAllTitle.visibility = View.GONE
                btnShowMore.visibility = View.GONE
                layout2.visibility = View.GONE
                layout3.visibility = View.GONE
                imageResId = ResourceIds.ic_arrow_drop_down_32
            } else {
                notificationCheckbox.visibility = View.VISIBLE
                notificationAllTitle.visibility = View.VISIBLE

                // Parses notifIds only to count the entries; the list that is actually shown is
                // parsed again further down.
                val notifCount = NotifListHelper.getNotifications(item.notifIds).size


                // The show-more button appears only when exactly three notifications are parsed;
                // two or four leave it hidden.
                if (notifCount == 3) {
                    btnShowMore.visibility = View.VISIBLE
                } else {
                    btnShowMore.visibility = View.GONE
                }


                // The expanded state takes effect only with at least one parsed notification, so a
                // non-empty notifIds that parses to nothing stays collapsed.
                if (item.isExpanded && notifCount > 0) {
                    layout2.visibility = View.VISIBLE
                    layout3.visibility = View.VISIBLE
                    imageResId = ResourceIds.ic_arrow_drop_up_32
                } else {
                    layout2.visibility = View.GONE
                    layout3.visibility = View.GONE
                    imageResId = ResourceIds.ic_arrow_drop_down_32
                }
            }
            imageExpand.setImageResource(imageResId)

            notificationSwitch.setOnClickListener {
                notifyDelete()
            }

            // Header taps are forwarded to the base holder only for enabled apps; taps on a
            // disabled app are just logged.
            layout1.setOnClickListener {
                if (item.isEnabled) {
                    onClick(itemView)
                } else {
                    Log.d("ViewHolder", "Enable off")
                }
            }

            // An empty listener still makes layout2 clickable, so taps on it are consumed there
            // and do not reach the parent view.
            layout2.setOnClickListener {}

            adapterNotif.itemClickListener = object : OnItemClickListener {
                // Toggle the selection of one notification and pass on the updated list
                override fun onPackageClick(position: Int, threeNotif: String) {
                    // Flips the selection of the tapped notification in notifData, then sends the
                    // whole list joined into one string along with the changed entry, so the
                    // receiver gets the new state of every notification.
                    notifData[position].isSelected = !notifData[position].isSelected
                    notifyClickWithData(
                        NotifListHelper.joinNotifications(notifData),
                        notifData[position])
                }

                override fun onItemClick(view: View, position: Int) {}

                override fun onMenuClick(view: View, position: Int) {}

                override fun onPackageDataClick(position: Int, threeNotif: String, data: NotificationFile) {}

                override fun onItemDelete(position: Int) {}

                // Action requests pass the position through, together with the current list joined
                // back into its string form.
                override fun onItemAction(position: Int, threeNotif: String) {
                    notifyAction(position, NotifListHelper.joinNotifications(notifData))
                }
            }

            adapterNotif.itemLongClickListener = object : OnItemLongClickListener {
                override fun onItemLongClick(view: View, position: Int) {}
            }

            btnShowMore.setOnClickListener {
                notifyMenuClick(itemView)
            }

            rvListNotif.adapter = adapterNotif
            rvListNotif.layoutManager = LinearLayoutManager(this@AppNotifHolder.context)
            // Turns off nested scrolling so the inner list does not take part in nested scrolling
            // with its scrolling parent.
            rvListNotif.isNestedScrollingEnabled = false

            // The list is parsed from notifIds only when the adapter is still empty and there is
            // something to parse; otherwise notifData becomes an empty list, and in both cases the
            // nested listeners above read this list.
            notifData = if (adapterNotif.itemCount == 0 && item.notifIds.isNotEmpty()) {
                NotifListHelper.getNotifications(item.notifIds)
            } else {
                mutableListOf()
            }
            adapterNotif.addAll(notifData)
            adapterNotif.notifyDataSetChanged()

            // Registered after the setChecked call above, so this bind's own setChecked does not
            // trigger it; any later change to the check state redraws the nested rows.
            notificationCheckbox.setOnCheckedChangeListener { _, _ ->
                adapterNotif.notifyDataSetChanged()
            }

            // Checkbox taps report the item's whole notifIds string rather than a single
            // notification.
            notificationCheckbox.setOnClickListener { notifyClick(item.notifIds) }
        }
    }
}
