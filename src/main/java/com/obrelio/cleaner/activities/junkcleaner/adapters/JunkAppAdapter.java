/*
 * Shows a list of IconTitle entries, each a title with an icon, in a RecyclerView.
 * onCreateViewHolder inflates one row layout per holder, and the holder looks up the text and
 * image views once. onBindViewHolder copies the item at the given position into those views, so
 * holders can be recycled across rows.
 */
package com.obrelio.cleaner.activities.junkcleaner.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.model.IconTitle;

import java.util.List;

public class JunkAppAdapter extends RecyclerView.Adapter<JunkAppAdapter.AppViewHolder> {
    /**
     * The adapter reads this list directly whenever it binds or counts rows. Callers that change
     * it must notify the adapter so the RecyclerView re-reads it.
     */
    public List<IconTitle> items;

    public JunkAppAdapter(List<IconTitle> itemList) {
        this.items = itemList;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // position ranges from 0 to getItemCount() minus 1, so get never goes past the end of the
        // list.
        IconTitle item = items.get(position);
        holder.appText.setText(item.getTitle());
        holder.appImage.setImageDrawable(item.getIcon());
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the row use the RecyclerView's layout params without
        // being attached twice, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.junk_recycler_apps, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView appText;
        ImageView appImage;

        public AppViewHolder(View view) {
            super(view);
            // The lookups run once per holder, and the results are reused every time the holder is
            // rebound.
            this.appText = view.findViewById(R.id.apptext);
            this.appImage = view.findViewById(R.id.appimage);
        }
    }
}
