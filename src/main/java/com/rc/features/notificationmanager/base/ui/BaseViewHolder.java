package com.rc.features.notificationmanager.base.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.model.NotificationFile;
import widget.recycler.item.listener.OnItemClickListener;
import widget.recycler.item.listener.OnItemLongClickListener;

/**
 * Base ViewHolder for the RecyclerViews
 * @param <T> the type of the bound item
 */
abstract public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Normal click listener
     */
    private OnItemClickListener clickListener;

    /**
     * Long click listener
     */
    private OnItemLongClickListener longClickListener;

    /**
     * The whole item view receives both click and long-click events; either listener may be null.
     */
    public BaseViewHolder(View itemView, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Abstract function for binding the data to the Views
     * @param item the item to show
     */
    public abstract void bind(T item);

    /**
     * Should be used when the children should send
     * simple click action
     */
    public void notifyClick(String threeNotif) {
        if (clickListener != null) {
            // getAdapterPosition is negative (NO_POSITION) while the holder is unbound or being
            // removed, so such clicks are dropped.
            int position = getAdapterPosition();
            if (position >= 0)
                clickListener.onPackageClick(position, threeNotif);
        }
    }

    /**
     * Should be used when the children should send
     * click action
     */
    public void notifyClickWithData(String threeNotif, NotificationFile notification) {
        if (clickListener != null) {
            int position = getAdapterPosition();
            if (position >= 0)
                clickListener.onPackageDataClick(position, threeNotif, notification);
        }
    }

    /**
     * Should be used when the children should send
     * select / unselect action
     */
    public void notifyAction(Integer action, String threeNotif) {
        if (clickListener != null) {
            int position = getAdapterPosition();
            if (position >= 0) {
                // -1 means use this holder's position: notifyAction(-1, threeNotif) at position 4
                // sends 4. Any other action value is passed on unchanged.
                if (action==-1){
                    action = position;
                }
                clickListener.onItemAction(action, threeNotif);
            }
        }
    }

    /**
     * Should be used only when handling delete action
     */
    public void notifyDelete() {
        if (clickListener != null) {
            int position = getAdapterPosition();
            if (position >= 0)
                clickListener.onItemDelete(position);
        }
    }

    /**
     * Should be used when the children should send
     * menu action
     */
    public void notifyMenuClick(View view) {
        if (clickListener != null) {
            int position = getAdapterPosition();
            if (position >= 0)
                clickListener.onMenuClick(view, position);
        }
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            int position = getAdapterPosition();
            if (position >= 0)
                clickListener.onItemClick(view, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickListener != null) {
            int position = getAdapterPosition();
            if (position >= 0)
                longClickListener.onItemLongClick(view, position);
            // Consumes the long press whenever a listener is set, even if the position is unknown,
            // so no normal click follows.
            return true;
        }
        // Returning false lets the normal click handling run.
        return false;
    }
}
