/*
 * Shows one source's cleanable media as a list, and lets the user either delete a whole group
 * after confirming or open a single file. It fills in hooks inherited from CleanerActivity.
 * initViewModel gets a ViberViewModel and passes it to setViewModel. setupRecyclerView attaches
 * the inherited adapter, and showDeleteDialog sends a confirmed group to the view model's
 * deleteItems. The header title, icon and display name are read from ViberTarget.INSTANCE, and
 * getCategory returns the ViberSource.INSTANCE taken at construction.
 */
package com.rc.features.mediacleaner.socialmediacleaner.viber.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.cleaner.media.core.Strings;
import app.share.target.ViberTarget;
import app.cleaner.core.cleanup.api.model.Category;
import lib.cleaner.media.core.social.common.model.item.file.FileItem;
import lib.cleaner.media.core.social.common.model.item.group.GroupItem;
import lib.cleaner.media.core.social.common.ui.list.CleanerActivity;
import app.viber.media.ViberSource;

public final class ViberCleanerActivity extends CleanerActivity<ViberViewModel> {
    private final Category category;

    /**
     * ViberSource.INSTANCE is taken once at construction, so getCategory returns this same
     * reference throughout.
     */
    public ViberCleanerActivity() {
        this.category = ViberSource.INSTANCE;
    }

    @Override
    public void initViewModel() {
        // ViewModelProvider is scoped to this activity, so it returns the same ViberViewModel
        // after a configuration change such as rotation instead of building a new one.
        ViberViewModel viewModel = new ViewModelProvider(this).get(ViberViewModel.class);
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
                ViberCleanerActivity.this.getViewModel().deleteItems(item.getItems());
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
        return ViberTarget.INSTANCE.getHeaderTitle();
    }

    @Override
    public Integer getIconRes() {
        return ViberTarget.INSTANCE.getIcon();
    }

    @Override
    public String getDisplayName() {
        return ViberTarget.INSTANCE.getAppType().getLabel();
    }

    @Override
    public void onItemSelected(FileItem item) {
        super.openItem(item);
    }
}
