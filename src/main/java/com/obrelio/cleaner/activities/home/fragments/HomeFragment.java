/*
 * Drives the home screen: two circular gauges for used storage and RAM, a header whose button and
 * last-scan text lead to the antivirus, a row of feature icons that each have a flag image, and a
 * vertical list of feature tiles. onCreateView binds the views, creates the two preference helpers
 * and wires the header, icons and tile list. onViewCreated fills the gauges once, and onResume
 * recomputes every flag from the preferences and refreshes the tiles. Each feature is opened with
 * this fragment as its permission callback, so a denied permission is mapped back to its feature
 * and the flags are redrawn.
 */
package com.obrelio.cleaner.activities.home.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.misc.CircleProgress;
import com.obrelio.cleaner.misc.Analytics;
import com.obrelio.cleaner.misc.DateUtils;
import com.obrelio.cleaner.misc.AppStatePrefs;
import com.obrelio.cleaner.misc.LockableNestedScrollView;
import com.obrelio.cleaner.misc.features.JunkCleanerFeature;
import com.obrelio.cleaner.utils.common.CleanerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.notification.NotificationManagerHolder;
import app.notification.feature.NotificationFeature;
import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;
import app.res.feature.apps.AppIdentifier;
import app.res.feature.ids.provider.AdIdProvider;
import app.res.feature.tiles.TileAdapter;
import app.res.permission.PermissionUtils;
import app.storage.prefs.BatterySaverPrefs;

public class HomeFragment extends Fragment implements PermissionUtils.Callback {

  private static final String LOG_NAME = "RCleaner_Home";

  @BindView(R.id.root_layout)
  MotionLayout rootLayout;

  @BindView(R.id.progress_ram)
  CircleProgress progressRam;

  @BindView(R.id.progress_storage)
  CircleProgress progressStorage;

  @BindView(R.id.btn_clean_now)
  Button buttonDefaultActionSmall;

  @BindView(R.id.scroll_content)
  LockableNestedScrollView scrollView;

  @BindView(R.id.text_description_latest_scan)
  TextView textDescLatestScan;

  @BindView(R.id.feature_list)
  RecyclerView featureList;

  @BindView(R.id.iv_flag_junk_cleaner)
  ImageView ivFlagJunkCleaner;

  @BindView(R.id.iv_flag_antivirus)
  ImageView ivFlagAntivirus;

  @BindView(R.id.iv_flag_battery_optimizer)
  ImageView ivFlagBatteryOptimizer;

  @BindView(R.id.iv_flag_app_manager)
  ImageView ivFlagAppManager;

  @BindView(R.id.iv_flag_cpu_cooler)
  ImageView ivFlagCpuCooler;

  @BindView(R.id.iv_flag_notification)
  ImageView ivFlagNotification;

  @BindView(R.id.btn_junk_cleaner)
  ImageView btnJunkCleaner;

  @BindView(R.id.btn_antivirus)
  ImageView btnAntivirus;

  @BindView(R.id.btn_battery_optimizer)
  ImageView btnBatteryOptimizer;

  @BindView(R.id.btn_app_manager)
  ImageView btnAppManager;

  @BindView(R.id.btn_cpu_cooler)
  ImageView btnCpuCooler;

  @BindView(R.id.btn_notification)
  ImageView btnNotification;

  /**
   * Built in setupFeatureList during onCreateView. refreshFlags calls refresh on it, so onResume
   * depends on the view having been created first.
   */
  TileAdapter tileAdapter;

  /**
   * Created in onCreateView from the current context. refreshFlags reads it for four of the flags,
   * and setupHeader reads it for the last scan time.
   */
  private AppStatePrefs featureStatus;
  private BatterySaverPrefs batteryStatus;

  /**
   * Unlike the other icons, goes through JunkCleanerFeature directly with the hosting activity
   * instead of looking the feature up in FeatureRegistry.
   */
  private void openJunkCleaner(View v) {
    JunkCleanerFeature.INSTANCE.open(getActivity(), "HomeIcon",
        MainActivity.class.getName(), this);
  }

  /**
   * Shares openAntivirus with the header button. Only the placement string differs, and that
   * string is also logged to analytics.
   */
  private void onAntivirusIconClick(View v) {
    openAntivirus("HomeIcon");
  }

  private void openCpuCooler(View v) {
    FeatureRegistry.INSTANCE.getById(AppIdentifier.CPU_COOLER.getFeatureId())
        .open(getContext(), "HomeIcon", MainActivity.class.getName(), this);
  }

  private void openAppManager(View v) {
    Log.d(LOG_NAME, "do app manager");
    FeatureRegistry.INSTANCE.getById(AppIdentifier.APP_MANAGER.getFeatureId())
        .open(getContext(), "HomeIcon", MainActivity.class.getName(), this);
  }

  private void openBatteryOptimizer(View v) {
    FeatureRegistry.INSTANCE.getById((AppIdentifier.BATTERY_SAVER.getFeatureId()))
        .open(getContext(), "HomeIcon", MainActivity.class.getName(), this);
  }

  private void openNotificationSettings(View v) {
    FeatureRegistry.INSTANCE.getById((NotificationFeature.INSTANCE.getId()))
        .open(getContext(), "HomeIcon", MainActivity.class.getName(), this);
  }

  /**
   * value is a boxed Boolean, so a null would throw on unboxing. GONE, unlike INVISIBLE, lets the
   * layout reclaim the flag's space.
   */
  private void setFlagVisible(View flag, Boolean value) {
    flag.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  /**
   * Recomputes all six flags from current state each time it runs, so a flag cleared inside a
   * feature disappears on return to this screen. The notification flag shows when the notification
   * component's preferences report it disabled. Called from onResume and after a permission
   * denial.
   */
  private void refreshFlags() {
    setFlagVisible(ivFlagAntivirus, featureStatus.shouldShowAntivirusFlag());
    setFlagVisible(ivFlagJunkCleaner, featureStatus.shouldShowJunkCleanerFlag());
    setFlagVisible(ivFlagBatteryOptimizer, batteryStatus.isLongUnused());
    setFlagVisible(ivFlagCpuCooler, featureStatus.shouldShowCpuCoolerFlag());
    setFlagVisible(ivFlagAppManager, featureStatus.shouldShowAppManagerFlag());
    setFlagVisible(ivFlagNotification,
        !NotificationManagerHolder.Companion.getNotificationComponent().getPreferences().isEnabled());
    tileAdapter.refresh();
  }

  /**
   * Used RAM as a percentage, in double arithmetic: with totalMem 4,000,000,000 and availMem
   * 1,000,000,000 bytes it returns 75.0. Any exception is caught, including the one thrown when
   * getActivity() returns null after the fragment is detached.
   */
  private double getMemoryUsagePercent() {
    double percent;
    double availableMem;
    double totalMem;
    try {
      ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      ActivityManager activityManager = (ActivityManager) getActivity()
          .getSystemService(Context.ACTIVITY_SERVICE);
      activityManager.getMemoryInfo(mi);
      availableMem = mi.availMem;
      totalMem = mi.totalMem;
      percent = ((totalMem - availableMem) / totalMem) * 100;
    } catch (Exception e) {
      Log.d(LOG_NAME, "Can not determine used memory " + e.getMessage());
      // out-of-range value when the memory info is unavailable
      return 200;
    }
    return percent;
  }

  private void setupViews() {
    setupHeader();
    setupIconClicks();
    setupFeatureList();
  }

  /**
   * Samples storage and RAM once. It is called only from onViewCreated, so the gauges are not
   * resampled while this view exists. For storage the float ratio is rounded: 64 GB total with 16
   * GB free gives 0.75 * 100 = 75. The RAM cast truncates instead, so 75.9 becomes 75, and the 200
   * fallback reaches the gauge unchanged.
   */
  private void updateProgress() {
    long totalInternalStorageSize = CleanerUtils.getTotalStorage();
    long freeInternalStorageSize = CleanerUtils.getAvailableStorage();
    int percentageInternal = (int) Math.round(
        ((float) (totalInternalStorageSize - freeInternalStorageSize) / (float) totalInternalStorageSize)
            * 100);
    int percentageRam = (int) (getMemoryUsagePercent());
    progressStorage.setProgress(percentageInternal);
    progressRam.setProgress(percentageRam);
  }

  /**
   * This array fixes the tile order. Arrays.asList is fixed-size, so the ids are copied into a
   * resizable ArrayList before TileAdapter receives them. TileAdapter also receives this fragment
   * as the permission callback.
   */
  private void setupFeatureList() {
    String[] tiles = {AppIdentifier.ANTIVIRUS.getFeatureId(), AppIdentifier.MEDIA_CLEANER.getFeatureId(),
        AppIdentifier.CPU_COOLER.getFeatureId(), AppIdentifier.BATTERY_SAVER.getFeatureId(),
        AppIdentifier.DUPLICATE_REMOVER.getFeatureId(), AppIdentifier.APP_MANAGER.getFeatureId(),
        NotificationFeature.INSTANCE.getId(), AppIdentifier.APPLOCK.getFeatureId()};
    List<String> identifiers = new ArrayList<>(Arrays.asList(tiles));
    tileAdapter = new TileAdapter(getActivity(), "HomeTile", MainActivity.class.getName(), 2, 5,
        identifiers, "home", "HomeTile", this);
    LinearLayoutManager llm = new LinearLayoutManager(getContext());
    featureList.setLayoutManager(llm);
    featureList.setAdapter(tileAdapter);
  }

  /**
   * A last scan time of zero or below counts as no scan yet and shows the first-analysis prompt.
   * Otherwise the DateUtils.getTimeAgo value is formatted into the status text as a string.
   */
  @SuppressLint("StringFormatInvalid")
  private void setupHeader() {
    buttonDefaultActionSmall.setOnClickListener(v -> {
      onTopAreaClick(v);
    });
    setupMotionListeners();
    long latestScan = featureStatus.getLastScanTime();
    if (latestScan > 0) {
      Long agoTime = DateUtils.getTimeAgo(latestScan);
      textDescLatestScan
          .setText(getContext().getString(R.string.status_last_scan, agoTime.toString()));
    } else {
      textDescLatestScan
          .setText(getContext().getString(R.string.run_first_analysis_to_check_threats));
    }
  }

  /**
   * Couples the MotionLayout header to the scroll view. Content may scroll only while the layout
   * rests at the end state, and scrolling back to the very top (scrollY 0) drives the layout back
   * to end.
   */
  private void setupMotionListeners() {
    rootLayout.setTransitionListener(new MotionLayout.TransitionListener() {
      @Override
      public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
      }

      @Override
      public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        // Moving from end to half_end locks scrolling as soon as the transition begins, not when
        // it completes.
        if (startId == R.id.end && endId == R.id.half_end) {
          scrollView.setScrollingEnabled(false);
        }
      }

      @Override
      public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive,
          float progress) {
      }

      @Override
      public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        if (currentId == R.id.end) {
          scrollView.setScrollingEnabled(true);
        } else {
          scrollView.setScrollingEnabled(false);
        }
      }
    });
    scrollView.setOnScrollChangeListener(
        (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
          if (scrollY == 0) {
            rootLayout.transitionToState(R.id.end);
          }
        });
  }

  private void setupIconClicks() {
    btnJunkCleaner.setOnClickListener(v -> {
      openJunkCleaner(v);
    });
    btnAntivirus.setOnClickListener(v -> {
      onAntivirusIconClick(v);
    });
    btnCpuCooler.setOnClickListener(v -> {
      openCpuCooler(v);
    });
    btnAppManager.setOnClickListener(v -> {
      openAppManager(v);
    });
    btnBatteryOptimizer.setOnClickListener(v -> {
      openBatteryOptimizer(v);
    });
    btnNotification.setOnClickListener(v -> {
      openNotificationSettings(v);
    });
  }

  private void onTopAreaClick(View v) {
    openAntivirus("HomeTopArea");
  }

  /**
   * Public so other code can open the antivirus with its own placement. The placement is logged as
   * the analytics source and also passed to the feature.
   */
  public void openAntivirus(String placement) {
    Log.d(LOG_NAME, "open antivirus");
    Analytics.logEvent("Open antivirus", "source", placement);
    FeatureRegistry.INSTANCE.getById((AppIdentifier.ANTIVIRUS.getFeatureId()))
        .open(getContext(), placement, MainActivity.class.getName(), this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Order matters: views are bound first, then both preference helpers are created. setupViews
    // uses the bound views and reads featureStatus in setupHeader.
    View view = inflater.inflate(R.layout.fragment_home_4_trash_cans, container, false);
    ButterKnife.bind(this, view);
    featureStatus = new AppStatePrefs(getContext());
    batteryStatus = new BatterySaverPrefs(getContext());
    setupViews();
    return view;
  }


  @Override
  public void onPause() {
    super.onPause();
    Log.d(LOG_NAME, "Stop timer");
  }

  /**
   * Forwards every result, granted or not, to PermissionUtils, passing this fragment twice: as the
   * host and as the callback.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Log.d("PermissionManager", "onRequestPermissionsResult: " + requestCode);
    PermissionUtils.dispatchPermissionsResult(getContext(), AdIdProvider.get(),
        MainActivity.class.getName(),
        requestCode, permissions, grantResults, this, this);
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d(LOG_NAME, "Start timer");
    // Flags are rebuilt here, not once at creation, so they reflect changes made while another
    // screen was in front.
    refreshFlags();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    updateProgress();
  }

  /**
   * Clicks arrive through HomeFragment_ViewBinding, which calls this method from a debouncing
   * listener.
   */
  @OnClick(R.id.floating_arrow)
  public void scrollUp() {
    Log.d(LOG_NAME, "Floating arrow clicked, scroll up");
    rootLayout.transitionToState(R.id.end);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
  }

  /**
   * Request codes with no registered feature are ignored. Otherwise the registry is told of the
   * denial for that feature id, and the flags are redrawn.
   */
  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    Log.d("PermissionManager", "onPermissionsDenied: " + requestCode);
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ModuleInterface feature = registry.getByRequestCode(requestCode);
    if (feature != null) {
      registry.onPermissionDenied(feature.getId());
      refreshFlags();
    }
  }
}
