/*
 * Switches the battery profile to general mode while a ring fills from 0 to 100 % and four step
 * labels light up as the percentage passes fixed thresholds. A banner ad is loaded into
 * layout_ads. When the ring's fill ends, an interstitial is requested, and any event the ad
 * manager reports then calls returnToBatteryEntry. applyPowerSettings starts the ring, turns
 * several settings back on if the previous mode was extreme, and records the new mode.
 */
package com.obrelio.cleaner.activities.battery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.obrelio.cleaner.R;

import org.smartsdk.ads.AdEvent;
import org.smartsdk.ads.AdListener;
import org.smartsdk.ads.BannerAdLoader;
import org.smartsdk.ads.services.InterstitialAdManager;
import org.smartsdk.tracking.Analytics;

import app.features.tools.batterysaver.model.BatteryMode;
import app.res.feature.ids.provider.AdIdProvider;

public class BatteryModeNormalApplyActivity extends PowerSettingsBaseActivity implements AdListener {

  @BindView(R.id.dynamicArcView2)
  DecoView arcView;
  @BindView(R.id.ist)
  TextView ist;
  @BindView(R.id.sec)
  TextView sec;
  @BindView(R.id.thi)
  TextView thir;
  @BindView(R.id.fou)
  TextView fou;
  @BindView(R.id.completion)
  TextView completion;
  @BindView(R.id.istpic)
  View istpic;
  @BindView(R.id.secpic)
  View secpic;
  @BindView(R.id.thipic)
  View thirpic;
  @BindView(R.id.foupic)
  View foupic;
  /**
   * Created in setupArcView, so it stays null if that never runs; onDestroy checks for that.
   */
  InterstitialAdManager adService;
  @BindView(R.id.layout_ads)
  LinearLayout layout_ads;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.power_mode_normal_apply);
    ButterKnife.bind(this);

    loadBanner();

    tryApplyPowerSettings();
  }

  private void loadBanner() {
    new BannerAdLoader(this, "RCleaner-Power_Norm", getResources().getColor(R.color.colorPrimary), AdSize.BANNER, "power", AdIdProvider.getAdId(), "PowerNormalModeApply_Banner", this::showBanner);
  }

  private void showBanner(AdView bannerView) {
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
   * Builds two series on arcView: a hidden track that is full at 100 and a progress arc that
   * starts at 0. Two queued events then reveal the track at once and, after 1 s, move the progress
   * arc to 100.
   */
  private void setupArcView() {
    adService = new InterstitialAdManager(this, true, this);
    Analytics.trackScreen(this, "PowerNormal");
    final SeriesItem.Builder series =
        new SeriesItem.Builder(getResources().getColor(R.color.arc1));
    series.setRange(0f, 100f, 100f);
    series.setInitialVisibility(false);
    series.setLineWidth(12f);
    arcView.addSeries(series.build());

    SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#43C8FF"))
        .setRange(0f, 100f, 0f)
        .setLineWidth(10f)
        .build();

    // The returned index lets the fill event below target this arc and not the track.
    final int seriesItem1Index = arcView.addSeries(seriesItem);
    seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
      @Override
      public void onSeriesItemDisplayProgress(float currentPosition) {
      }

      @Override
      public void onSeriesItemAnimationProgress(float percentComplete, float currentPercentage) {
        // The cast truncates, so 49.9 shows as 49%.
        int percentage = (int) currentPercentage;
        completion.setText(percentage + "%");
        // From 10 up to under 50 lights step one, up to under 75 step two, up to under 90 step
        // three, and 90 to 100 step four. Below 10 nothing changes; for example, 62.3 lights step
        // two. Nothing here dims a step once it is lit.
        if (currentPercentage >= 10 && currentPercentage < 50) {
          ist.setAlpha(1);
          istpic.setBackgroundResource(R.drawable.power_item_green);
        } else if (currentPercentage >= 50 && currentPercentage < 75) {
          sec.setAlpha(1);
          secpic.setBackgroundResource(R.drawable.power_item_green);
        } else if (currentPercentage >= 75 && currentPercentage < 90) {
          thir.setAlpha(1);
          thirpic.setBackgroundResource(R.drawable.power_item_green);
        } else if (currentPercentage >= 90 && currentPercentage <= 100) {
          fou.setAlpha(1);
          foupic.setBackgroundResource(R.drawable.power_item_green);
        }
      }
    });

    // Shows the hidden track with no delay or animation; its listener does nothing.
    arcView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
        .setDelay(0)
        .setDuration(0)
        .setListener(new DecoEvent.ExecuteEventListener() {

          @Override
          public void onEventStart(DecoEvent event) {
          }

          @Override
          public void onEventEnd(DecoEvent event) {
          }
        })
        .build());

    arcView.addEvent(new DecoEvent.Builder(100f)
      .setIndex(seriesItem1Index)
      .setDelay(1000)
      .setListener(new DecoEvent.ExecuteEventListener() {

        @Override
        public void onEventStart(DecoEvent event) {

        }

        @Override
        public void onEventEnd(DecoEvent event) {
          // The interstitial waits for the fill to finish; adService was created at the top of
          // setupArcView, so it exists by now.
          adService.show("power", AdIdProvider.getAdId(), "PowerNormal_Interstitial");
        }
      })
      .build());
  }

  @Override
  protected void applyPowerSettings() {
    // The ring starts before any setting changes, whatever the previous mode.
    setupArcView();
    // Leaving extreme mode brings back the settings saved before it.
    if (settingsSnapshot.getCurrentMode() == BatteryMode.EXTREME) {
      setAutoRotation(true);
      setScreenBrightness(255);
      setSyncEnabled(true);
      setBluetoothEnabled(true);
    }
    // Set after the check above, which reads the previous mode; swapping the order would skip the
    // restore.
    settingsSnapshot.setCurrentMode(BatteryMode.GENERAL);
    settingsSnapshot.updateLastUsed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (adService != null) {
      adService.destroy();
    }
  }

  @Override
  public void onAdEvent(AdEvent event) {
    // The event's type is not checked, so every ad event takes this path.
    returnToBatteryEntry();
  }
}
