package com.rc.features.mediacleaner.socialmediacleaner.telegram.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.target.TelegramTarget;
import lib.cleaner.media.core.model.category.Category;
import lib.cleaner.media.core.social.common.model.item.file.FileItem;
import lib.cleaner.media.core.social.common.model.item.group.GroupItem;
import lib.cleaner.media.core.social.common.ui.list.CleanerActivity;
import app.cleaner.telegram.media.TelegramSource;

/**
 * Cleaner screen for Telegram, bound through the type argument to TelegramViewModel, which
 * initViewModel supplies.
 */
public final class TelegramActivity extends CleanerActivity<TelegramViewModel> {
    private final Category hostConfig;

    /**
     * TelegramSource.instance is read once here, and getHostConfig keeps returning that reference.
     */
    public TelegramActivity() {
        Category category = TelegramSource.instance;
        this.hostConfig = category;
    }

    @Override
    public void initViewModel() {
        // ViewModelProvider keeps one view model per activity scope, so rotation reuses it.
        TelegramViewModel viewModel = new ViewModelProvider(this).get(TelegramViewModel.class);
        setViewModel(viewModel);
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void setupRecyclerView() {
        RecyclerView recyclerView = getBinding().recyclerView;
        // Vertical list, the LinearLayoutManager default.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void showDeleteDialog(GroupItem item) {
    }

    @Override
    public Category getHostConfig() {
        return this.hostConfig;
    }

    @Override
    public int getTitleRes() {
        return TelegramTarget.INSTANCE.getFlags();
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
