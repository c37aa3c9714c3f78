/*
 * Shows the difference between two battery-time estimates passed as intent extras, hour and
 * minutes minus hournormal and minutesnormal, above a list of six scan lines that appear one per
 * second. A banner ad is added to layout_ads when the loader hands back a view. Tapping either the
 * round icon or the apply button opens BatteryModeExtremeApplyActivity and finishes this screen.
 * The toolbar's up arrow only finishes it.
 */
package com.obrelio.cleaner.activities.battery;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.adapter.PowerItemAdapter;
import com.obrelio.cleaner.model.NameHolder;

import java.util.ArrayList;
import java.util.List;

import org.smartsdk.ads.BannerAdLoader;

import app.res.feature.ids.provider.AdIdProvider;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class BatteryModeExtremeInfoActivity extends AppCompatActivity {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.tv_added_time)
  TextView extendedtime;
  @BindView(R.id.tv_description)
  TextView extendedtimedetail;
  @BindView(R.id.bg_battery_apply)
  AppCompatImageView btnApply;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.btn_apply)
  Button bApply;
  @BindView(R.id.layout_ads)
  LinearLayout layout_ads;

  /**
   * Hold the first estimate minus the second, and fall back to 4 h 7 m when the extras can't be
   * parsed or the difference is zero.
   */
  int extraHours, extraMinutes;

  /**
   * Backing list shared with scanAdapter; it is created in onCreate before the adapter and only
   * grows through addScanItem.
   */
  List<NameHolder> scanItems;
  PowerItemAdapter scanAdapter;

  private void loadBanner() {
    // showBanner is passed as the callback that receives the loaded ad view.
    new BannerAdLoader(this, "RCleaner-PowerExtreme-Info", getResources().getColor(R.color.colorPrimary),
        AdSize.BANNER, "cooldown", AdIdProvider.getAdId(), "PowerExtremeModeInfo_Banner", this::showBanner);
  }

  private void showBanner(AdView bannerView) {
    // A null view means there is no ad to show, and the container is left as it is.
    if (bannerView == null) {
      return;
    }
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layout_ads.addView(bannerView, params);
    bannerView.setVisibility(View.VISIBLE);
  }

  /**
   * Both click handlers match View.OnClickListener so they can be passed as method references, and
   * both lead to openApplyScreen.
   */
  private void onIconClicked(View view) {
    openApplyScreen();
  }

  private void onApplyClicked(View view) {
    openApplyScreen();
  }

  private void openApplyScreen() {
    startActivity(new Intent(this, BatteryModeExtremeApplyActivity.class));
    // Finishing removes this screen from the back stack, so Back on the apply screen does not
    // return here.
    finish();
  }

  /**
   * Appends to scanItems and then notifies the adapter; position must equal the list size before
   * the add, or the inserted-row animation lands on a different row from the data.
   */
  public void addScanItem(String name, int position) {
    NameHolder item = new NameHolder();
    item.setName(name);
    scanItems.add(item);
    scanAdapter.notifyItemInserted(position);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before setContentView so vector drawables referenced from the layout can load.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    Bundle extras = getIntent().getExtras();
    setContentView(R.layout.power_mode_extreme_info);
    // Must follow setContentView, since binding looks the views up in the inflated layout.
    ButterKnife.bind(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      btnApply.setImageResource(R.drawable.btn_circle_extreme_mode);
    } else {
      btnApply.setImageResource(R.drawable.btn_circle_extreme_mode_old_api);
    }

    loadBanner();

    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_navigation);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Non-digits are stripped before parsing, so hour "19 h" and hournormal "2 h" give 17. A
    // missing bundle or extra throws a NullPointerException, and an extra with no digits throws a
    // NumberFormatException; both land in the catch and get the default.
    try {
      extraHours = Integer.parseInt(extras.getString("hour").replaceAll("[^0-9]", ""))
        -
        Integer.parseInt(extras.getString("hournormal").replaceAll("[^0-9]", ""));
      extraMinutes = Integer.parseInt(extras.getString("minutes").replaceAll("[^0-9]", ""))
        -
        Integer.parseInt(extras.getString("minutesnormal").replaceAll("[^0-9]", ""));
    } catch (Exception e) {
      extraHours = 4;
      extraMinutes = 7;
    }
    // Fewer extreme minutes borrow an hour: 19 h 2 m over 2 h 20 m is 16 h 42 m.
    if (extraMinutes < 0 && extraHours > 0) {
      extraHours--;
      extraMinutes += 60;
    }

    // A zero difference would read +0 h 0 m, so the 4 h 7 m default is shown instead.
    if (extraHours == 0 && extraMinutes == 0) {
      extraHours = 4;
      extraMinutes = 7;
    }
    // With no hour to borrow the minute difference can stay negative; for example, 10 minus 30
    // gives -20, which is shown as 20 m.
    extendedtime.setText("(+" + extraHours + " h " + Math.abs(extraMinutes) + " m)");
    // Here the hours are made absolute as well, so a difference of -3 hours reads 3h.
    extendedtimedetail.setText(getString(R.string.extended_battery_up_to) + " " + Math.abs(extraHours) + "h " + Math.abs(extraMinutes) + "m");

    btnApply.setOnClickListener(this::onIconClicked);
    bApply.setOnClickListener(this::onApplyClicked);
    scanItems = new ArrayList<>();
    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setItemAnimator(new SlideInLeftAnimator());
    recyclerView.getItemAnimator().setAddDuration(200);
    scanAdapter = new PowerItemAdapter(scanItems);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    // Replaces the SlideInLeftAnimator set above; new rows slide up with an OvershootInterpolator
    // of tension 1.
    recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));
    recyclerView.computeHorizontalScrollExtent();
    recyclerView.setAdapter(scanAdapter);
    scanAdapter.notifyDataSetChanged();
    // Six delayed posts add the scan lines at 1 s through 6 s on the Handler of the thread running
    // onCreate. The rising delays keep each position equal to the list size at that moment, 0
    // first and 5 last.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        addScanItem(getString(R.string.cpu_scanner1u), 0);
      }
    }, 1000);

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        addScanItem(getString(R.string.cpu_scanner2), 1);
      }
    }, 2000);

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        addScanItem(getString(R.string.cpu_scanner3), 2);
      }
    }, 3000);

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        addScanItem(getString(R.string.cpu_scanner5), 3);
      }
    }, 4000);

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        addScanItem(getString(R.string.cpu_scanner6), 4);
      }
    }, 5000);

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        addScanItem(getString(R.string.cpu_scanner4), 5);
      }
    }, 6000);

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the toolbar's home (up) item is handled here; it closes the screen, and other items go
    // to the superclass.
    int i = item.getItemId();
    if (i == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
