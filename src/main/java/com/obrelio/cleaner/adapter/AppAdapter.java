/*
 * Shows a list of IconTitle entries in a RecyclerView, one row per entry with its title text and
 * icon drawable. The constructor keeps the given list itself, without copying, so getItemCount and
 * onBindViewHolder read it live; if it changes, the RecyclerView has to be told through a notify
 * call.
 */
package com.obrelio.cleaner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.model.IconTitle;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    public List<IconTitle> items;
    public AppAdapter(List<IconTitle> items){
        this.items = items;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        ImageView icon;
        /**
         * Finds the row's views once, when the row is created, so a recycled row is rebound
         * without new lookups.
         */
        public AppViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.apptext);
            icon = view.findViewById(R.id.appimage);
        }
    }
    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_apps,parent,false);
        return new AppViewHolder(view);
    }
    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        IconTitle item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.icon.setImageDrawable(item.getIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
