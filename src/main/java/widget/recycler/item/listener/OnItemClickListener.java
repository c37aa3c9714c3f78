/*
 * Callbacks a list row sends to its host, each with the row's position; package taps also carry
 * threeNotif, and data taps carry the NotificationFile.
 */
package widget.recycler.item.listener;

import android.view.View;

import app.notification.model.NotificationFile;

/**
 * What a row of the notification manager's lists reports (see BaseViewHolder's notify calls).
 */
public interface OnItemClickListener {

    void onPackageClick(int position, String threeNotif);

    void onPackageDataClick(int position, String threeNotif, NotificationFile data);

    /**
     * position is a boxed Integer here, unlike the others, so it can be null.
     */
    void onItemAction(Integer position, String threeNotif);

    void onItemDelete(int position);

    void onMenuClick(View view, int position);

    void onItemClick(View view, int position);
}
