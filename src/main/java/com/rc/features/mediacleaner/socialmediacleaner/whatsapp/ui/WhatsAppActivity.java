/*
 * Shows one source's cleanable media as a list, and lets the user either delete a whole group
 * after confirming or open a single file. It fills in hooks inherited from CleanerActivity.
 * initViewModel gets a WhatsAppViewModel and passes it to setViewModel. setupRecyclerView attaches
 * the inherited adapter, and showDeleteDialog sends a confirmed group to the view model's
 * deleteItems. The header title, icon and display name are read from WhatsappTarget.INSTANCE, and
 * getCategory returns the WhatsAppSource.INSTANCE taken at construction.
 */
package com.rc.features.mediacleaner.socialmediacleaner.whatsapp.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.cleaner.media.core.Strings;
import app.share.target.WhatsappTarget;
import app.cleaner.core.cleanup.api.model.Category;
import lib.cleaner.media.core.social.common.model.item.file.FileItem;
import lib.cleaner.media.core.social.common.model.item.group.GroupItem;
import lib.cleaner.media.core.social.common.ui.list.CleanerActivity;
import app.whatsapp.media.WhatsAppSource;

public final class WhatsAppActivity extends CleanerActivity<WhatsAppViewModel> {
    private final Category category;

    /**
     * WhatsAppSource.INSTANCE is read once here, so getCategory hands back this reference for
     * the activity's life.
     */
    public WhatsAppActivity() {
        this.category = WhatsAppSource.INSTANCE;
    }

    @Override
    public void initViewModel() {
        // ViewModelProvider is scoped to this activity, so it returns the same WhatsAppViewModel
        // after a configuration change such as rotation instead of building a new one.
        WhatsAppViewModel viewModel = new ViewModelProvider(this).get(WhatsAppViewModel.class);
        // The confirm callback in showDeleteDialog reads this back through getViewModel.
        setViewModel(viewModel);
    }

    /**
     * Empty, so this screen takes no further step once data has loaded.
     */
    @Override
    public void onDataLoaded() {
    }

    @Override
    public void setupRecyclerView() {
        RecyclerView recyclerView = getBinding().recyclerView;
        // A RecyclerView lays out nothing without a layout manager; this one stacks the rows in a
        // single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void showDeleteDialog(GroupItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(Strings.dialog_title));
        builder.setMessage(getString(Strings.dialog_message));
        builder.setNegativeButton(getString(Strings.dialog_negative), (dialog, which) -> dialog.dismiss());
        // Deletes the group's items once the user confirms.
        builder.setPositiveButton(getString(Strings.dialog_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The whole group goes to deleteItems in one call, so a group holding 3 files
                // sends all 3.
                WhatsAppActivity.this.getViewModel().deleteItems(item.getItems());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public Category getCategory() {
        return this.category;
    }

    @Override
    public int getTitleRes() {
        return WhatsappTarget.INSTANCE.getHeaderTitle();
    }

    @Override
    public Integer getIconRes() {
        return WhatsappTarget.INSTANCE.getIcon();
    }

    @Override
    public String getDisplayName() {
        return WhatsappTarget.INSTANCE.getAppType().getLabel();
    }

    @Override
    public void onItemSelected(FileItem item) {
        super.openItem(item);
    }
}
