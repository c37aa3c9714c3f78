/*
 * Shows Facebook media in the shared cleaner list screen by filling in the hooks of
 * CleanerActivity. It gets a FacebookViewModel through ViewModelProvider, reports the Facebook
 * category, and takes the header title, icon and label from FacebookTarget. Deleting a group goes
 * through a confirmation dialog whose positive button passes the group's key to the view model's
 * remove. Tapping a file hands it to the inherited openItem.
 */
package com.rc.features.mediacleaner.socialmediacleaner.facebook.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.cleaner.media.core.Strings;
import app.cleaner.core.cleanup.api.model.Category;
import lib.cleaner.media.core.social.common.model.item.file.FileItem;
import lib.cleaner.media.core.social.common.model.item.group.GroupItem;
import lib.cleaner.media.core.social.common.ui.list.CleanerActivity;
import lib.cleaner.media.core.social.common.ui.list.CleanerViewModel;
import app.cleaner.core.cleanup.sources.facebook.data.FacebookCategory;
import com.rc.features.mediacleaner.socialmediacleaner.filecleaner.ui.DismissListener;
import app.share.target.FacebookTarget;

public final class FacebookActivity extends CleanerActivity<FacebookViewModel> {
   /**
    * Set once in the constructor to the shared FacebookCategory instance and returned unchanged by
    * getCategory.
    */
   private final Category category;

   public FacebookActivity() {
      this.category = FacebookCategory.instance;
   }

   @Override
   public void initViewModel() {
      // The provider is scoped to this activity, so a view model already created for it is reused
      // rather than rebuilt, for example after a rotation.
      ViewModel viewModel = new ViewModelProvider(this).get(FacebookViewModel.class);
      this.setViewModel((CleanerViewModel) viewModel);
   }

   @Override
   public void onDataLoaded() {
   }

   // Asks for confirmation before handing the item's key to the view model
   @Override
   public void showDeleteDialog(final GroupItem item) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(this.getString(Strings.dialog_title));
      builder.setMessage(this.getString(Strings.dialog_message));
      // Cancel uses the shared DismissListener, which only closes the dialog, so the group is
      // kept.
      builder.setNegativeButton(this.getString(Strings.dialog_negative), DismissListener.INSTANCE);
      builder.setPositiveButton(this.getString(Strings.dialog_positive), new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            // Only the group's key reaches the view model, and only when the positive button is
            // pressed.
            FacebookActivity.this.getViewModel().remove(item.getKey());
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
      // Title, icon and label all read FacebookTarget, so the header follows that target.
      return FacebookTarget.INSTANCE.getHeaderTitle();
   }

   @Override
   public Integer getIconRes() {
      return FacebookTarget.INSTANCE.getIcon();
   }

   @Override
   public String getDisplayName() {
      return FacebookTarget.INSTANCE.getAppType().getLabel();
   }

   @Override
   public void onItemSelected(FileItem item) {
      super.openItem(item);
   }

   @Override
   public void setupRecyclerView() {
      // A LinearLayoutManager built with just a context lays out the adapter's rows as a vertical
      // list.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      RecyclerView recyclerView = this.getBinding().recyclerView;
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(this.getAdapter());
   }
}
