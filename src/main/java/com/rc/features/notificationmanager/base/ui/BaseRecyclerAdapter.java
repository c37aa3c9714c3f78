package com.rc.features.notificationmanager.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import widget.recycler.item.listener.OnItemClickListener;
import widget.recycler.item.listener.OnItemLongClickListener;

/**
 * A parent class to be extended so there is no try
 * to implement a separate one.
 *
 * @param <T> An item/entity with which the adapter will work
 * @param <V> The ViewHolder to be used
 */
public abstract class BaseRecyclerAdapter<T,V extends BaseViewHolder> extends RecyclerView.Adapter<V> {

    protected Context context;
    /**
     * getItems returns this list itself; edits made through it send no change notifications.
     */
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the layout resource id to be used for the view type. Used by {@link #onCreateViewHolder(ViewGroup, int)}.
     *
     * @param viewType the type of the view
     * @return layout resource id to be inflated
     */
    @LayoutRes
    abstract protected int getLayoutRes(int viewType);

    /**
     * @param v         The inflated view.
     * @param viewType  The type of the view.
     * @return The view holder.
     */
    abstract protected V createViewHolder(View v, int viewType);

    /**
     * Returns the item at the specified position.
     *
     * @param position the location of the view; generally the same as the item's position
     * @return the item at the specified position
     */
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
        return items.get(position);
    }

    /**
     * Returns all the items of this adapter.
     *
     * @return list of all the items
     */
    public List<T> getItems() {
        return items;
    }


    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void add(T item) {
        items.add(item);
        // The new item sits at the last index; with 3 items after the add, position 2 is notified.
        notifyItemInserted(items.size() - 1);
    }

    public void addOrUpdate(T item) {
        // indexOf uses equals, so T needs a meaningful equals for updates; otherwise every call
        // appends. Only the first equal item is replaced.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
            notifyItemChanged(index);
        } else {
            add(item);
        }
    }

    /**
     * Appends to the existing items rather than replacing them, then refreshes the whole list. A
     * null body throws.
     */
    public void addAll(List<T> body) {

        for (T item : body) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, while attachToRoot false leaves attaching the view to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.getLayoutRes(viewType), parent, false);
        return this.createViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        // Binding goes through the holder's bind, so the holder's T must match the adapter's item
        // type.
        holder.bind(this.getItem(position));
    }
}
