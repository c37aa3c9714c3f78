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

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.i;
import com.hookedonplay.decoviewlib.DecoView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.utils.common.CleanerUtils;

import app.res.feature.ids.provider.AdIdProvider;

import org.smartsdk.ads.BannerAdLoader;

/**
 * Shows RAM and storage usage as percentage arcs with "used of total" text, plus brand, model,
 * Android version and screen resolution. The banner is requested once per creation, while the
 * figures are refreshed on every resume.
 */
public class DeviceInfoActivity extends androidx.appcompat.app.e {

    @BindView
    Toolbar toolbar;
    @BindView
    LinearLayout layout_ads;
    @BindView
    DecoView archViewRam;
    @BindView
    TextView tvRam;
    @BindView
    DecoView archViewStorage;
    @BindView
    TextView tvStorage;
    @BindView
    TextView tvBrand;
    @BindView
    TextView tvModel;
    @BindView
    TextView tvAndroidVersion;
    @BindView
    TextView tvResolution;
    int ramSeriesIndex;
    int storageSeriesIndex;

    /**
     * getRealSize exists only from API 17. On older platforms the call throws NoSuchMethodError,
     * which is caught so the resolution shows "-" instead of crashing.
     */
    @SuppressLint("NewApi")
    private void showScreenResolution() {
        Point size = new Point();
        try {
            getWindowManager().getDefaultDisplay().getRealSize(size);
            tvResolution.setText(size.x + "x" + size.y);
        } catch (NoSuchMethodError ex) {
            Log.d("RCleaner_DeviceInfo", "Screen resolution exception");
            tvResolution.setText("-");
        }
    }

    private void loadBannerAd() {
        new BannerAdLoader(this, "RCleaner_DeviceInfo",
                getResources().getColor(R.color.transparent), g_2.o, "power", AdIdProvider.getAdId(),
                "BatteryOptimizer_Banner",
                this::addAdView);
    }

    private void showSystemInfo() {
        tvAndroidVersion.setText(Build.VERSION.RELEASE);
        tvModel.setText(Build.MODEL);
        tvBrand.setText(Build.BRAND);
        showScreenResolution();
    }

    /**
     * Each gauge gets a full white background series and a coloured series that animates over 1000
     * ms to the used percentage. Both gauges use a 0 to 100 range, so the event value is a
     * percentage, not bytes.
     */
    private void showMemoryUsage() {
        long availableRam = CleanerUtils.getAvailableRam(this);
        long totalRam = CleanerUtils.getTotalRam(this);
        long usedRam = totalRam - availableRam;

        // The float cast keeps the fraction; long division would give 0 for any partial use. For
        // example, 3 GB total with 1 GB available gives round(2 / 3 * 100) = 67.
        int ramPercentage = Math.round((totalRam - availableRam) / (float) totalRam * 100);
        com.hookedonplay.decoviewlib.b.i.b ramBackground = new com.hookedonplay.decoviewlib.b.i.b(Color.parseColor("#FFFFFF"));
        ramBackground.w(0f, 100f, 100f);
        ramBackground.u(true);
        archViewRam.c(ramBackground.t());

        com.hookedonplay.decoviewlib.b.i.b ramSeries = new com.hookedonplay.decoviewlib.b.i.b(Color.parseColor("#FFD246"));
        ramSeries.w(0f, 100f, 0f);
        com.hookedonplay.decoviewlib.b.i seriesItem1 = ramSeries.t();

        ramSeriesIndex = archViewRam.c(seriesItem1);
        com.hookedonplay.decoviewlib.c.a.b ramEvent = new com.hookedonplay.decoviewlib.c.a.b(ramPercentage);
        ramEvent.r(ramSeriesIndex);
        ramEvent.p(1000L);
        archViewRam.b(ramEvent.o());

        tvRam.setText(getString(R.string.used_content, CleanerUtils.formatSize(usedRam), CleanerUtils.formatSize(totalRam)));

        long totalStorage = CleanerUtils.getTotalStorage();
        long usedStorage = totalStorage - CleanerUtils.getAvailableStorage();
        // Same formula as RAM, for example 64 GB total with 16 GB available gives 75.
        int storagePercentage = Math.round((totalStorage - CleanerUtils.getAvailableStorage()) / (float)totalStorage * 100);
        com.hookedonplay.decoviewlib.b.i.b storageBackground = new com.hookedonplay.decoviewlib.b.i.b(Color.parseColor("#FFFFFF"));
        storageBackground.w(0f, 100f, 100f);
        storageBackground.u(true);
        archViewStorage.c(storageBackground.t());

        com.hookedonplay.decoviewlib.b.i.b storageSeries = new com.hookedonplay.decoviewlib.b.i.b(Color.parseColor("#00CAE4"));
        storageSeries.w(0f, 100f, 0f);
        seriesItem1 = storageSeries.t();

        storageSeriesIndex = archViewStorage.c(seriesItem1);
        com.hookedonplay.decoviewlib.c.a.b storageEvent = new com.hookedonplay.decoviewlib.c.a.b(storagePercentage);
        storageEvent.r(storageSeriesIndex);
        storageEvent.p(1000L);
        archViewStorage.b(storageEvent.o());

        tvStorage.setText(getString(R.string.used_content, CleanerUtils.formatSize(usedStorage), CleanerUtils.formatSize(totalStorage)));
    }

    /**
     * A null ad means nothing is added and the ad container stays as laid out. A loaded banner is
     * added at its own wrap_content size, then made visible.
     */
    private void addAdView(i adView) {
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
        ButterKnife.a(this);
        U(toolbar);
        M().w(R.drawable.ic_back_navigation);

        M().y(true);
        M().t(true);
        M().u(false);

        // The banner loads here rather than in onResume, so returning to the screen does not
        // request another ad.
        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up arrow behaves exactly like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Usage is read in onResume so the numbers are current each time the screen comes back
        // into view.
        showMemoryUsage();
        showSystemInfo();
    }
}
