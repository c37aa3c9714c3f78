/*
 * Shows a device summary screen: two animated ring charts for RAM and storage use, plus brand,
 * model, Android release and screen size, with a banner ad placed into a container once it is
 * handed back. onCreate binds the views, sets up the toolbar and starts the ad load. onResume
 * redraws both rings and refreshes the text each time the screen returns to the front. Sizes and
 * percentages come from CleanerUtils, and the toolbar's home arrow acts as back.
 */
package com.obrelio.cleaner.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.utils.common.CleanerUtils;

import app.res.feature.ids.provider.AdIdProvider;

import org.smartsdk.ads.BannerAdLoader;

public class DeviceInfoActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_ads)
    LinearLayout layout_ads;
    @BindView(R.id.arch_ram)
    DecoView archViewRam;
    @BindView(R.id.tv_ram)
    TextView tvRam;
    @BindView(R.id.arch_storage)
    DecoView archViewStorage;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_android_version)
    TextView tvAndroidVersion;
    @BindView(R.id.tv_resolution)
    TextView tvResolution;
    /**
     * Index returned by addSeries for the coloured RAM arc; the delayed event targets this index
     * so it moves only that arc and not the white background ring.
     */
    int ramSeriesIndex;
    int storageSeriesIndex;

    /**
     * getRealSize needs API 17; on an older runtime the call throws NoSuchMethodError, which is
     * caught so the field shows a dash instead of crashing.
     */
    @SuppressLint("NewApi")
    private void showScreenResolution() {
        Point size = new Point();
        try {
            getWindowManager().getDefaultDisplay().getRealSize(size);
            // The real size counts the whole display including system bars, in pixels as width x
            // height, for example 1080x2340.
            tvResolution.setText(size.x + "x" + size.y);
        } catch (NoSuchMethodError ex) {
            Log.d("RCleaner_DeviceInfo", "Screen resolution exception");
            tvResolution.setText("-");
        }
    }

    private void loadBannerAd() {
        // Hands addAdView to the loader as the callback that places the banner; the loader object
        // itself is not kept in a field.
        new BannerAdLoader(this, "RCleaner_DeviceInfo",
                getResources().getColor(R.color.transparent), AdSize.BANNER, "power", AdIdProvider.getAdId(),
                "BatteryOptimizer_Banner",
                this::addAdView);
    }

    private void showSystemInfo() {
        tvAndroidVersion.setText(Build.VERSION.RELEASE);
        tvModel.setText(Build.MODEL);
        tvBrand.setText(Build.BRAND);
        showScreenResolution();
    }

    private void showMemoryUsage() {
        // Runs on every resume: the arcs of the last run are removed before new ones are added.
        archViewRam.deleteAll();
        archViewStorage.deleteAll();
        long availableRam = CleanerUtils.getAvailableRam(this);
        long totalRam = CleanerUtils.getTotalRam(this);
        long usedRam = totalRam - availableRam;

        // Percentage of RAM in use, rounded to the nearest whole number: with 4096 total and 1024
        // available, 3072 / 4096 = 0.75, times 100 gives 75. If both are 0, the float division
        // yields NaN and Math.round returns 0.
        int ramPercentage = Math.round((totalRam - availableRam) / (float) totalRam * 100);
        SeriesItem.Builder ramBackground = new SeriesItem.Builder(Color.parseColor("#FFFFFF"));
        // A full 0..100 white ring drawn from the start, so the coloured arc is shown against a
        // complete track.
        ramBackground.setRange(0f, 100f, 100f);
        ramBackground.setInitialVisibility(true);
        archViewRam.addSeries(ramBackground.build());

        SeriesItem.Builder ramSeries = new SeriesItem.Builder(Color.parseColor("#FFD246"));
        // The coloured arc starts empty at 0 and only grows through the event below.
        ramSeries.setRange(0f, 100f, 0f);
        SeriesItem seriesItem1 = ramSeries.build();

        ramSeriesIndex = archViewRam.addSeries(seriesItem1);
        DecoEvent.Builder ramEvent = new DecoEvent.Builder(ramPercentage);
        ramEvent.setIndex(ramSeriesIndex);
        // After one second the arc animates from 0 to ramPercentage on the 0..100 scale.
        ramEvent.setDelay(1000L);
        archViewRam.addEvent(ramEvent.build());

        tvRam.setText(getString(R.string.used_content, CleanerUtils.formatSize(usedRam), CleanerUtils.formatSize(totalRam)));

        long totalStorage = CleanerUtils.getTotalStorage();
        long usedStorage = totalStorage - CleanerUtils.getAvailableStorage();
        // Same rounding as for RAM, for example 64 GB total with 16 GB free gives 48 / 64 = 0.75,
        // so 75.
        int storagePercentage = Math.round((totalStorage - CleanerUtils.getAvailableStorage()) / (float)totalStorage * 100);
        SeriesItem.Builder storageBackground = new SeriesItem.Builder(Color.parseColor("#FFFFFF"));
        storageBackground.setRange(0f, 100f, 100f);
        storageBackground.setInitialVisibility(true);
        archViewStorage.addSeries(storageBackground.build());

        SeriesItem.Builder storageSeries = new SeriesItem.Builder(Color.parseColor("#00CAE4"));
        storageSeries.setRange(0f, 100f, 0f);
        seriesItem1 = storageSeries.build();

        storageSeriesIndex = archViewStorage.addSeries(seriesItem1);
        DecoEvent.Builder storageEvent = new DecoEvent.Builder(storagePercentage);
        storageEvent.setIndex(storageSeriesIndex);
        storageEvent.setDelay(1000L);
        archViewStorage.addEvent(storageEvent.build());

        tvStorage.setText(getString(R.string.used_content, CleanerUtils.formatSize(usedStorage), CleanerUtils.formatSize(totalStorage)));
    }

    private void addAdView(AdView adView) {
        // A null view is ignored, leaving the ad container unchanged.
        if (adView == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_ads.addView(adView, layoutParams);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        // Binding must come before setSupportActionBar, since toolbar and every other bound field
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_navigation);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and behaves like the back key; any
        // other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so the figures reflect memory and storage at the moment the
        // screen comes back.
        showMemoryUsage();
        showSystemInfo();
    }
}
