/*
 * Shows IconTitle entries as icon-only rows from the scan_cpu_apps layout and removes them one at
 * a time on request. One list, kept from the constructor, backs the count, the binding and the
 * removal.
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

public class ScanAppAdapter extends RecyclerView.Adapter<ScanAppAdapter.ScanAppViewHolder> {
    public List<IconTitle> items;
    public ScanAppAdapter(List<IconTitle> items){
        this.items = items;
    }

    public class ScanAppViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        ImageView icon;
        public ScanAppViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.apptext);
            icon = view.findViewById(R.id.appimage);
        }
    }
    @Override
    public ScanAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scan_cpu_apps,parent,false);
        return new ScanAppAdapter.ScanAppViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ScanAppViewHolder holder, int position) {
        IconTitle item = items.get(position);
        // The title view is cleared rather than filled, so a recycled row never keeps text from an
        // earlier binding.
        holder.title.setText("");
        holder.icon.setImageDrawable(item.getIcon());
    }

    /** One cooling step: the app at this position leaves the row. */
    public void updateProgress(int position) {
        // Later entries shift down by one, so calling with 0 again and again removes apps from the
        // front; notifyItemRemoved keeps the RecyclerView's count in step with the list.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
