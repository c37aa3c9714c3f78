/*
 * Gives typed access to the views of the activity_junk_cleaner layout, so screen code needs no
 * lookups of its own. inflate builds the view tree and passes its root to bind, which looks up
 * each required ID in a fixed order and stops at the first one that is missing, throwing an
 * exception that names it. The private constructor runs only after all lookups have succeeded, so
 * a finished binding holds no null view. Binding the same root again returns a new object over the
 * same views.
 */
package com.obrelio.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrelio.cleaner.R;

public final class JunkCleanerBinding implements ViewBinding {
  /**
   * Top view of the tree, returned by getRoot; bind casts the root it is given to
   * ConstraintLayout, so the layout's root must be one.
   */
  private final ConstraintLayout rootView;

  public final View bgScanningAppFiles;

  public final View bgTransparentBig;

  public final View bgTransparentMedium;

  /**
   * Held as a plain View, like btnRescan and the three backgrounds, so any view type under that ID
   * passes the lookup; callers must cast to use type-specific methods.
   */
  public final View btnClean;

  public final View btnRescan;

  public final ConstraintLayout cachedLayout;

  public final ConstraintLayout cleanedLayout;

  /**
   * Looked up by the ID layout_ads.
   */
  public final LinearLayout adsLayout;

  public final RecyclerView recyclerView;

  /**
   * Same object as rootView and getRoot: bind takes it from the root view itself instead of an ID
   * lookup.
   */
  public final ConstraintLayout mainLayout;

  public final ConstraintLayout scanningLayout;

  public final Toolbar toolbar;

  public final TextView tvCache;

  public final TextView tvResidual;

  public final TextView tvScanningFiles;

  public final TextView tvTemporary;

  public final TextView tvTrash;

  /**
   * Private, so instances come only from bind or inflate, which call it after every lookup has
   * returned non-null; the arguments must arrive in exactly this order.
   */
  private JunkCleanerBinding(ConstraintLayout rootView, View bgScanningAppFiles,
      View bgTransparentBig, View bgTransparentMedium, ConstraintLayout bottomLayout,
      View btnClean, ImageView btnPro, View btnRescan,
      ConstraintLayout cachedLayout, ConstraintLayout cleanedLayout,
      ImageView ivChecklistLogo, ImageView ivCleanIcon,
      ImageView ivJunkCache, ImageView ivJunkResidual,
      ImageView ivJunkTemporary, ImageView ivJunkTrash,
      ImageView ivRescanIcon, ImageView ivTrashLogo,
      LinearLayout adsLayout, RecyclerView recyclerView,
      ConstraintLayout mainLayout, ConstraintLayout scanningLayout,
      Toolbar toolbar, TextView toolbarTitle, TextView tvCache,
      TextView tvCached, TextView tvClean, TextView tvCleaned,
      TextView tvCleanedDescription, TextView tvRescan,
      TextView tvResidual, TextView tvScanning,
      TextView tvScanningFiles, TextView tvTemporary,
      TextView tvTitleCache, TextView tvTitleResidual,
      TextView tvTitleTemporary, TextView tvTitleTrash,
      TextView tvTrash) {
    this.rootView = rootView;
    this.bgScanningAppFiles = bgScanningAppFiles;
    this.bgTransparentBig = bgTransparentBig;
    this.bgTransparentMedium = bgTransparentMedium;
    this.btnClean = btnClean;
    this.btnRescan = btnRescan;
    this.cachedLayout = cachedLayout;
    this.cleanedLayout = cleanedLayout;
    this.adsLayout = adsLayout;
    this.recyclerView = recyclerView;
    this.mainLayout = mainLayout;
    this.scanningLayout = scanningLayout;
    this.toolbar = toolbar;
    this.tvCache = tvCache;
    this.tvResidual = tvResidual;
    this.tvScanningFiles = tvScanningFiles;
    this.tvTemporary = tvTemporary;
    this.tvTrash = tvTrash;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so nothing is attached.
   */
  public static JunkCleanerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JunkCleanerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand afterwards: with true,
    // LayoutInflater would return the parent rather than the layout's own root, and bind needs
    // that root to start its lookups.
    View root = inflater.inflate(R.layout.activity_junk_cleaner, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JunkCleanerBinding bind(View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code below; falling through to the return inside means all views were found.
    missingId: {
      id = R.id.bg_scanning_app_files;
      // findViewById searches rootView and every view beneath it and returns null when none
      // carries the ID, which is what each check tests.
      View bgScanningAppFiles = rootView.findViewById(id);
      if (bgScanningAppFiles == null) {
        break missingId;
      }

      id = R.id.bg_transparent_big;
      View bgTransparentBig = rootView.findViewById(id);
      if (bgTransparentBig == null) {
        break missingId;
      }

      id = R.id.bg_transparent_medium;
      View bgTransparentMedium = rootView.findViewById(id);
      if (bgTransparentMedium == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_clean;
      View btnClean = rootView.findViewById(id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btn_pro;
      ImageView btnPro = rootView.findViewById(id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.btn_rescan;
      View btnRescan = rootView.findViewById(id);
      if (btnRescan == null) {
        break missingId;
      }

      id = R.id.cached_layout;
      ConstraintLayout cachedLayout = rootView.findViewById(id);
      if (cachedLayout == null) {
        break missingId;
      }

      id = R.id.cleaned_layout;
      ConstraintLayout cleanedLayout = rootView.findViewById(id);
      if (cleanedLayout == null) {
        break missingId;
      }

      id = R.id.iv_checklist_logo;
      ImageView ivChecklistLogo = rootView.findViewById(id);
      if (ivChecklistLogo == null) {
        break missingId;
      }

      id = R.id.iv_clean_icon;
      ImageView ivCleanIcon = rootView.findViewById(id);
      if (ivCleanIcon == null) {
        break missingId;
      }

      id = R.id.iv_junk_cache;
      ImageView ivJunkCache = rootView.findViewById(id);
      if (ivJunkCache == null) {
        break missingId;
      }

      id = R.id.iv_junk_residual;
      ImageView ivJunkResidual = rootView.findViewById(id);
      if (ivJunkResidual == null) {
        break missingId;
      }

      id = R.id.iv_junk_temporary;
      ImageView ivJunkTemporary = rootView.findViewById(id);
      if (ivJunkTemporary == null) {
        break missingId;
      }

      id = R.id.iv_junk_trash;
      ImageView ivJunkTrash = rootView.findViewById(id);
      if (ivJunkTrash == null) {
        break missingId;
      }

      id = R.id.iv_rescan_icon;
      ImageView ivRescanIcon = rootView.findViewById(id);
      if (ivRescanIcon == null) {
        break missingId;
      }

      id = R.id.iv_trash_logo;
      ImageView ivTrashLogo = rootView.findViewById(id);
      if (ivTrashLogo == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      LinearLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The main layout needs no lookup: it is the root itself, and this cast throws
      // ClassCastException if the layout's root is another type, before scanningLayout is checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;
      id = R.id.scanning_layout;
      ConstraintLayout scanningLayout = rootView.findViewById(id);
      if (scanningLayout == null) {
        break missingId;
      }

      // The view under this ID must be the AndroidX appcompat Toolbar: assigning findViewById's
      // generic result inserts a cast, so another type fails with ClassCastException here, not
      // with the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      // For example, if the layout had no tv_cached view, every lookup up to tv_cache would pass,
      // id would be left as R.id.tv_cached, and the break would lead to an exception naming that
      // resource.
      id = R.id.tv_cached;
      TextView tvCached = rootView.findViewById(id);
      if (tvCached == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_cleaned;
      TextView tvCleaned = rootView.findViewById(id);
      if (tvCleaned == null) {
        break missingId;
      }

      id = R.id.tv_cleaned_description;
      TextView tvCleanedDescription = rootView.findViewById(id);
      if (tvCleanedDescription == null) {
        break missingId;
      }

      id = R.id.tv_rescan;
      TextView tvRescan = rootView.findViewById(id);
      if (tvRescan == null) {
        break missingId;
      }

      id = R.id.tv_residual;
      TextView tvResidual = rootView.findViewById(id);
      if (tvResidual == null) {
        break missingId;
      }

      id = R.id.tv_scanning;
      TextView tvScanning = rootView.findViewById(id);
      if (tvScanning == null) {
        break missingId;
      }

      id = R.id.tv_scanning_files;
      TextView tvScanningFiles = rootView.findViewById(id);
      if (tvScanningFiles == null) {
        break missingId;
      }

      id = R.id.tv_temporary;
      TextView tvTemporary = rootView.findViewById(id);
      if (tvTemporary == null) {
        break missingId;
      }

      id = R.id.tv_title_cache;
      TextView tvTitleCache = rootView.findViewById(id);
      if (tvTitleCache == null) {
        break missingId;
      }

      id = R.id.tv_title_residual;
      TextView tvTitleResidual = rootView.findViewById(id);
      if (tvTitleResidual == null) {
        break missingId;
      }

      id = R.id.tv_title_temporary;
      TextView tvTitleTemporary = rootView.findViewById(id);
      if (tvTitleTemporary == null) {
        break missingId;
      }

      id = R.id.tv_title_trash;
      TextView tvTitleTrash = rootView.findViewById(id);
      if (tvTitleTrash == null) {
        break missingId;
      }

      id = R.id.tv_trash;
      TextView tvTrash = rootView.findViewById(id);
      if (tvTrash == null) {
        break missingId;
      }

      // Views go in by position in the constructor's order; swapping two arguments of the same
      // type would still compile but store the wrong view in a field.
      return new JunkCleanerBinding((ConstraintLayout) rootView, bgScanningAppFiles,
          bgTransparentBig, bgTransparentMedium, bottomLayout, btnClean, btnPro, btnRescan,
          cachedLayout, cleanedLayout, ivChecklistLogo, ivCleanIcon, ivJunkCache, ivJunkResidual,
          ivJunkTemporary, ivJunkTrash, ivRescanIcon, ivTrashLogo, adsLayout, recyclerView,
          mainLayout, scanningLayout, toolbar, toolbarTitle, tvCache, tvCached, tvClean, tvCleaned,
          tvCleanedDescription, tvRescan, tvResidual, tvScanning, tvScanningFiles, tvTemporary,
          tvTitleCache, tvTitleResidual, tvTitleTemporary, tvTitleTrash, tvTrash);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a missing view at bind time, rather than later when code first touches
    // a field that would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
