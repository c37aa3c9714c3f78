/*
 * Applies the extreme power mode behind a progress animation and then shows an interstitial ad.
 * applyPowerSettings, the override this class gives PowerSettingsBaseActivity, first builds the
 * arc animation and ad manager. It then records the current settings, stores EXTREME as the
 * current mode, turns off auto-rotation, sync and Bluetooth, and sets brightness to 20. As the arc
 * fills, its listener updates the percentage and lights five rows at set thresholds. When the fill
 * ends the interstitial is shown, and any ad event opens the extreme-mode home screen and finishes
 * this one.
 */
package com.obrelio.cleaner.activities.battery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.obrelio.cleaner.R;
import app.features.tools.batterysaver.model.BatteryMode;
import app.res.feature.ids.provider.AdIdProvider;
import android.content.Intent;

import org.smartsdk.ads.AdEvent;
import org.smartsdk.ads.AdListener;
import org.smartsdk.ads.services.InterstitialAdManager;

public class BatteryModeExtremeApplyActivity extends PowerSettingsBaseActivity implements AdListener {
    /**
     * Created in setupArcView and shown when the fill animation ends. This activity is its
     * listener, so ad events arrive in onAdEvent.
     */
    InterstitialAdManager interstitialAd;
    @BindView(R.id.dynamicArcView2)
    DecoView arcView;
    @BindView(R.id.ist)
    TextView ist;
    @BindView(R.id.istpic)
    View istpic;
    @BindView(R.id.sec)
    TextView sec;
    @BindView(R.id.secpic)
    View secpic;
    @BindView(R.id.thi)
    TextView thir;
    @BindView(R.id.thipic)
    View thirpic;
    @BindView(R.id.fou)
    TextView fou;
    @BindView(R.id.foupic)
    View foupic;
    @BindView(R.id.fif)
    TextView fif;
    @BindView(R.id.fifthpic)
    View fifthpic;
    @BindView(R.id.completion)
    TextView completion;

    private void configureMode() {
        // storeCurrentSettings runs before any of the set calls below, so whatever it reads still
        // reflects the settings from before this mode changes them.
        storeCurrentSettings();

        // 2 is the extreme mode
        settingsSnapshot.setCurrentMode(BatteryMode.EXTREME);
        settingsSnapshot.updateLastUsed();

        setAutoRotation(false);
        setScreenBrightness(20);
        setSyncEnabled(false);
        setBluetoothEnabled(false);
    }

    private void setupArcView() {
        interstitialAd = new InterstitialAdManager(this, true, this);
        // A full-range track drawn under the moving arc. It starts hidden and appears through the
        // EVENT_SHOW event added below.
        SeriesItem seriesItem1 = new SeriesItem.Builder(getResources().getColor(R.color.arc1))
                .setRange(0, 100, 100)
                .setInitialVisibility(false)
                .setLineWidth(12f)
                .build();
        arcView.addSeries(seriesItem1);

        // This series starts at 0 of a 0 to 100 range. Its index from addSeries lets the move
        // event below target it.
        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#43C8FF"))
                .setRange(0, 100, 0)
                .setLineWidth(10f)
                .build();
        final int index = arcView.addSeries(seriesItem2);

        seriesItem2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {

            @Override
            public void onSeriesItemDisplayProgress(float v) {

            }

            @Override
            public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                // The position is truncated for display. For example, 72.6 shows as 72% and falls
                // in the 65 to 80 band that lights the thir row.
                int actual = (int) currentPosition;

                completion.setText(actual + "%");
                // The bands are half-open at their upper end. Nothing here resets alpha or
                // background, so rows lit earlier stay lit as the arc moves on.
                if (currentPosition < 40f && currentPosition >= 10f) {
                    ist.setAlpha(1f);
                    istpic.setBackgroundResource(R.drawable.power_item_pink);

                }
                if (currentPosition < 65f && currentPosition >= 40f) {
                    sec.setAlpha(1f);
                    secpic.setBackgroundResource(R.drawable.power_item_pink);

                }
                if (currentPosition < 80f && currentPosition >= 65f) {
                    thir.setAlpha(1f);
                    thirpic.setBackgroundResource(R.drawable.power_item_pink);

                }
                if (currentPosition < 90f && currentPosition >= 80) {
                    fou.setAlpha(1f);
                    foupic.setBackgroundResource(R.drawable.power_item_pink);

                }
                if (currentPosition < 100f && currentPosition >= 90) {
                    fif.setAlpha(1f);
                    fifthpic.setBackgroundResource(R.drawable.power_item_pink);

                }

            }
        });

        arcView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(0)
                .setDuration(0)
                .setListener(new DecoEvent.ExecuteEventListener() {
                    @Override
                    public void onEventStart(DecoEvent decoEvent) {

                    }

                    @Override
                    public void onEventEnd(DecoEvent decoEvent) {

                    }
                })
                .build());
        // Moves the second series to 100 after a 1000 ms delay. The end of this move is what shows
        // the interstitial.
        arcView.addEvent(new DecoEvent.Builder(100f)
                .setIndex(index)
                .setDelay(1000)
                .setListener(new DecoEvent.ExecuteEventListener() {
                    @Override
                    public void onEventStart(DecoEvent decoEvent) {

                    }

                    @Override
                    public void onEventEnd(DecoEvent decoEvent) {
                        interstitialAd.show("power", AdIdProvider.getAdId(), "PowerExteme_Interstitial");
                    }
                })
                .build());

    }

    @Override
    protected void applyPowerSettings() {
        setupArcView();
        configureMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_mode_extreme_apply);
        ButterKnife.bind(this);

        // Inherited from PowerSettingsBaseActivity. It runs after ButterKnife.bind, so any view
        // field it reaches is already bound.
        tryApplyPowerSettings();
    }

    /**
     * Any event from the interstitial, whatever its type, leads to the same screen change and
     * finish.
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        // Extreme mode goes on to its own home screen.
        startActivity(new Intent(this, BatterySaverExtremeHomeScreenActivity.class));
        finish();
    }
}
