package com.rc.features.mediacleaner.socialmediacleaner.filecleaner.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.feature.media.cleaner.Strings;
import lib.feature.media.cleaner.data.category.Category;
import lib.feature.media.cleaner.platform.common.model.item.entry.EntryItem;
import lib.feature.media.cleaner.platform.common.model.item.section.SectionItem;
import lib.feature.media.cleaner.platform.common.ui.base.CleanerActivity;
import lib.feature.media.cleaner.platform.common.ui.base.CleanerViewModel;
import cleaner.media.MediaCategory;
import app.share.target.MediaCleanerTarget;

/**
 * Media files screen. Only the platform-specific pieces are set here: category, target, view model
 * and dialog.
 */
public final class MediaFileActivity extends CleanerActivity<FileCleanerViewModel> {
   private final Category config;

   public MediaFileActivity() {
      // A fixed singleton, so getCategory returns the same object for the whole life of the
      // activity.
      this.config = MediaCategory.INSTANCE;
   }

   @Override
   public void initViewModel() {
      // ViewModelProvider ties the instance to this activity, so a rotation gets the same view
      // model back.
      ViewModel viewModel = new ViewModelProvider(this).get(FileCleanerViewModel.class);
      this.setViewModel((CleanerViewModel) viewModel);
   }

   @Override
   public void setupExtras() {
   }

   // Asks for confirmation before handing the item's key to the view model
   @Override
   public void showConfirmDialog(final SectionItem item) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(this.getString(Strings.dialogTitle));
      builder.setMessage(this.getString(Strings.dialogMessage));
      builder.setNegativeButton(this.getString(Strings.dialogCancel), DismissListener.INSTANCE);
      builder.setPositiveButton(this.getString(Strings.dialogConfirm), new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            // The key is read only when confirm is pressed. Cancel removes nothing.
            MediaFileActivity.this.getViewModel().remove(item.getKey());
            dialog.dismiss();
         }
      });
      builder.create().show();
   }

   @Override
   public Category getCategory() {
      return this.config;
   }

   @Override
   public int getFlags() {
      // Flags, icon and label all read MediaCleanerTarget, so the header follows that target.
      return MediaCleanerTarget.INSTANCE.getFlags();
   }

   @Override
   public Integer getIcon() {
      return MediaCleanerTarget.INSTANCE.getIcon();
   }

   @Override
   public String getLabel() {
      return MediaCleanerTarget.INSTANCE.getAppType().getLabel();
   }

   @Override
   public void onEntryClicked(EntryItem item) {
      super.openEntry(item);
   }

   @Override
   public void setupRecyclerView() {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      RecyclerView recyclerView = this.getBinding().recyclerView;
      // RecyclerView lays out nothing without a layout manager. This one gives a vertical list.
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(this.getAdapter());
   }
}
