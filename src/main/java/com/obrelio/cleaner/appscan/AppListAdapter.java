/*
 * Shows a list of apps as rows with icon, name, size, version and a checkbox, and reports each
 * checkbox change to an AppSelectionListener by package name. The adapter shares its AppItem
 * objects with the caller and writes the selected flag into them, so that flag is what a row shows
 * each time it is bound. A tap anywhere on a row toggles the item and then sets the checkbox. That
 * fires the bound checkbox listener and so notifies the presenter just as a direct checkbox tap
 * would.
 */
package com.obrelio.cleaner.appscan;

import android.app.Activity;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.features.listeners.AppSelectionListener;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * The caller's list is kept as is; positions in it are the row positions used by binding and
     * by clicks.
     */
    ArrayList<AppItem> apps;
    private AppSelectionListener presenter;
    private Activity activity;

    public AppListAdapter(AppSelectionListener presenter, Activity context,  ArrayList<AppItem> apps){
        this.apps = apps;
        this.presenter = presenter;
        this.activity = context;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppItem app = apps.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        // Names of 24 characters or more are cut to their first 24, so a 30-character name shows
        // characters 0 to 23 only.
        String name = (app.getName().length() < 24) ? app.getName() : app.getName().substring(0, 24);
        holder.title.setText(name);
        // Formats the byte count in short form, such as kilobytes or megabytes, using the activity
        // for locale and units.
        String size = Formatter.formatShortFileSize(activity, app.size);
        holder.size.setText(size);
        holder.version.setText(app.getVersion());
        // The old listener is detached before setChecked, so restoring the stored state during
        // bind does not call the presenter as if the user had changed it.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (!app.getSelected()) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        // The new listener updates the shared item first and then tells the presenter, so the flag
        // and the presenter's view agree after every change.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    app.setSelected(Boolean.TRUE);
                    presenter.onAppSelected(app.getPackageName());
                    return;
                }
                app.setSelected(Boolean.FALSE);
                presenter.onAppDeselected(app.getPackageName());
            }
        });
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_view, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Handles row taps itself, while checkbox taps go through the listener set in
     * onBindViewHolder.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private ImageView icon;
        private ConstraintLayout rootLayout;
        private TextView size;
        private TextView title;
        private TextView version;

        public AppViewHolder(View itemView){
            super(itemView);
            this.icon = itemView.findViewById(R.id.imageView);
            this.title = itemView.findViewById(R.id.title);
            this.size = itemView.findViewById(R.id.size);
            this.version = itemView.findViewById(R.id.version);
            this.checkBox = itemView.findViewById(R.id.checkbox);
            this.rootLayout = itemView.findViewById(R.id.root_layout);
            this.rootLayout.setOnClickListener(this);
            // These holders are kept out of the recycled pool, so each one keeps its own views and
            // listeners.
            setIsRecyclable(false);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // A negative position means the holder is no longer tied to an item, for example
            // during removal, so the tap is ignored.
            if (adapterPosition >= 0) {
                AppItem appItem = apps.get(adapterPosition);
                if (R.id.root_layout == view.getId()) {
                    // Flipping the flag first means the checkbox listener then stores the same
                    // value again and notifies the presenter. For example, an unselected item
                    // becomes selected, and setChecked(true) leads to onAppSelected.
                    appItem.setSelected(!appItem.getSelected());
                    checkBox.setChecked(appItem.getSelected());
                }
            }
        }

    }

}
