/*
 * Wires the views of HomeFragment's layout into its fields and routes floating arrow clicks to
 * scrollUp. ButterKnife.bind in HomeFragment creates an instance from the inflated view.
 */
package com.obrelio.cleaner.activities.home.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.misc.CircleProgress;
import com.obrelio.cleaner.misc.LockableNestedScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewFloatingArrow;

  /**
   * Each lookup requires a view with that id and type in source. ButterKnife's Utils throws an
   * IllegalStateException naming the quoted field or method when one is absent or of the wrong
   * type. A layout missing any of these ids therefore fails at binding time rather than later.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", MotionLayout.class);
    target.progressRam = Utils.findRequiredViewAsType(source, R.id.progress_ram, "field 'progressRam'", CircleProgress.class);
    target.progressStorage = Utils.findRequiredViewAsType(source, R.id.progress_storage, "field 'progressStorage'", CircleProgress.class);
    target.buttonDefaultActionSmall = Utils.findRequiredViewAsType(source, R.id.btn_clean_now, "field 'buttonDefaultActionSmall'", Button.class);
    target.textDescLatestScan = Utils.findRequiredViewAsType(source, R.id.text_description_latest_scan, "field 'textDescLatestScan'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollView'", LockableNestedScrollView.class);
    target.featureList = Utils.findRequiredViewAsType(source, R.id.feature_list, "field 'featureList'", RecyclerView.class);
    target.ivFlagJunkCleaner = Utils.findRequiredViewAsType(source, R.id.iv_flag_junk_cleaner, "field 'ivFlagJunkCleaner'", ImageView.class);
    target.ivFlagAntivirus = Utils.findRequiredViewAsType(source, R.id.iv_flag_antivirus, "field 'ivFlagAntivirus'", ImageView.class);
    target.ivFlagBatteryOptimizer = Utils.findRequiredViewAsType(source, R.id.iv_flag_battery_optimizer, "field 'ivFlagBatteryOptimizer'", ImageView.class);
    target.ivFlagAppManager = Utils.findRequiredViewAsType(source, R.id.iv_flag_app_manager, "field 'ivFlagAppManager'", ImageView.class);
    target.ivFlagCpuCooler = Utils.findRequiredViewAsType(source, R.id.iv_flag_cpu_cooler, "field 'ivFlagCpuCooler'", ImageView.class);
    target.ivFlagNotification = Utils.findRequiredViewAsType(source, R.id.iv_flag_notification, "field 'ivFlagNotification'", ImageView.class);
    target.btnJunkCleaner = Utils.findRequiredViewAsType(source, R.id.btn_junk_cleaner, "field 'btnJunkCleaner'", ImageView.class);
    target.btnAntivirus = Utils.findRequiredViewAsType(source, R.id.btn_antivirus, "field 'btnAntivirus'", ImageView.class);
    target.btnBatteryOptimizer = Utils.findRequiredViewAsType(source, R.id.btn_battery_optimizer, "field 'btnBatteryOptimizer'", ImageView.class);
    target.btnAppManager = Utils.findRequiredViewAsType(source, R.id.btn_app_manager, "field 'btnAppManager'", ImageView.class);
    target.btnCpuCooler = Utils.findRequiredViewAsType(source, R.id.btn_cpu_cooler, "field 'btnCpuCooler'", ImageView.class);
    target.btnNotification = Utils.findRequiredViewAsType(source, R.id.btn_notification, "field 'btnNotification'", ImageView.class);
    // The floating arrow has no field in HomeFragment; only its click handler is bound.
    View view = Utils.findRequiredView(source, R.id.floating_arrow, "method 'scrollUp'");
    viewFloatingArrow = view;
    // DebouncingOnClickListener ignores further clicks briefly after handling one, so a rapid
    // double tap calls scrollUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scrollUp();
      }
    });
  }

  /**
   * Only the floating arrow's listener and reference are released; the fields assigned on the
   * target are left as they are.
   */
  @Override
  public void unbind() {
    viewFloatingArrow.setOnClickListener(null);
    viewFloatingArrow = null;
  }
}
