/*
 * Shows one source's cleanable media as a list, and lets the user either delete a whole group
 * after confirming or open a single file. It fills in hooks inherited from CleanerActivity.
 * initViewModel gets a TelegramViewModel and passes it to setViewModel. setupRecyclerView attaches
 * the inherited adapter, and showDeleteDialog sends a confirmed group to deleteItems. The title,
 * icon and display name come from TelegramTarget.INSTANCE, and getCategory returns the
 * TelegramSource.instance taken at construction.
 */
package com.rc.features.mediacleaner.socialmediacleaner.telegram.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.target.TelegramTarget;
import lib.cleaner.media.core.Strings;
import app.cleaner.core.cleanup.api.model.Category;
import lib.cleaner.media.core.social.common.model.item.file.FileItem;
import lib.cleaner.media.core.social.common.model.item.group.GroupItem;
import lib.cleaner.media.core.social.common.ui.list.CleanerActivity;
import app.cleaner.telegram.media.TelegramSource;

public final class TelegramActivity extends CleanerActivity<TelegramViewModel> {
    private final Category category;

    /**
     * TelegramSource.instance is read once here, and getCategory keeps returning that reference.
     */
    public TelegramActivity() {
        this.category = TelegramSource.instance;
    }

    @Override
    public void initViewModel() {
        // ViewModelProvider is scoped to this activity, so it returns the same TelegramViewModel
        // after a configuration change such as rotation.
        TelegramViewModel viewModel = new ViewModelProvider(this).get(TelegramViewModel.class);
        // The confirm lambda in showDeleteDialog reads this back through getViewModel.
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
        // On confirm, every file of the group goes to deleteItems in one call, so a group of 3
        // sends all 3, and then the dialog closes.
        builder.setPositiveButton(getString(Strings.dialog_positive), (dialog, which) -> {
            getViewModel().deleteItems(item.getItems());
            dialog.dismiss();
        });
        builder.create().show();
    }

    @Override
    public Category getCategory() {
        return this.category;
    }

    @Override
    public int getTitleRes() {
        return TelegramTarget.INSTANCE.getHeaderTitle();
    }

    @Override
    public Integer getIconRes() {
        return TelegramTarget.INSTANCE.getIcon();
    }

    @Override
    public String getDisplayName() {
        return TelegramTarget.INSTANCE.getAppType().getLabel();
    }

    @Override
    public void onItemSelected(FileItem item) {
        super.openItem(item);
    }
}
