/*
 * Shows whether threat monitoring is running and what the last scan found, and lets the user
 * switch monitoring on or off or open a new scan. The activity registers itself as a listener with
 * the application and as a client of MonitoringService in setupControls, and removes both in
 * onDestroy. Every event sends the screen through refreshView, which reads the application's
 * MonitorShieldService and MonitoringService.isRunning() to choose the texts and colours. These
 * events are the start, stop and bind callbacks, onResume and the two buttons. A banner ad loads
 * asynchronously and is placed into layout_ads when it arrives.
 */
package com.obrelio.cleaner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.RocketCleanerApplication;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.antivirus.interfaces.MonitorClient;
import com.obrelio.cleaner.core.model.MonitoringListener;
import com.obrelio.cleaner.problems.activities.ScanningActivity;
import com.obrelio.cleaner.problems.services.MonitorShieldService;
import com.obrelio.cleaner.problems.services.MonitoringService;

import app.res.feature.ids.provider.AdIdProvider;

import org.smartsdk.ads.BannerAdLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AntivirusActivity extends AppCompatActivity implements MonitoringListener, MonitorClient {
    @BindView(R.id.btn_disable)
    Button btnMonitoringDisable;
    @BindView(R.id.btn_enable)
    Button btnMonitoringEnable;
    @BindView(R.id.layout_ads)
    FrameLayout layout_ads;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_last_scan)
    TextView tvLastScan;
    @BindView(R.id.tv_monitoring_status)
    TextView tvMonitoringStatus;

    /**
     * Requests a medium-rectangle banner for this placement; the loader hands the result to
     * addBannerView in its callback, which may pass null.
     */
    private void loadBannerAd() {
        String PLACEMENT_ID = "threats_scan";
        new BannerAdLoader(this, "RCleaner-Antivirus", getResources().getColor(R.color.transparent), AdSize.MEDIUM_RECTANGLE, PLACEMENT_ID, AdIdProvider.getAdId(), "ThreatsMain_Banner", ad -> {
            addBannerView(ad);
        });
    }

    /**
     * Must run after ButterKnife.bind, because it touches the bound buttons. The refreshView call
     * at the end paints the initial state before any callback arrives.
     */
    private void setupControls() {
        this.btnMonitoringEnable.setOnClickListener(view -> onEnableClicked(view));
        this.btnMonitoringDisable.setOnClickListener(view -> onDisableClicked(view));
        getCleanerApplication().addListener(this);
        MonitoringService.addClient(this);
        refreshView();
    }

    /**
     * A null ad means nothing loaded, so the frame is left as it is. Otherwise the ad is centred
     * at its own size inside layout_ads.
     */
    private void addBannerView(AdView ad) {
        if (ad == null) return;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params.gravity = Gravity.CENTER;

        this.layout_ads.addView(ad, params);
        ad.setVisibility(View.VISIBLE);
    }

    /**
     * The button is disabled before the service starts, but refreshView re-enables both buttons
     * before this method returns.
     */
    private void onEnableClicked(View view) {
        Log.d("RCleaner-Antivirus", "Button Enable Monitoring clicked");
        this.btnMonitoringEnable.setEnabled(false);
        MonitoringService.start(getBaseContext());
        refreshView();
    }

    /**
     * Mirrors onEnableClicked: disables the button, stops monitoring, then refreshView re-enables
     * both buttons and updates the status text.
     */
    private void onDisableClicked(View view) {
        Log.d("RCleaner-Antivirus", "Button Disable Monitoring clicked");
        this.btnMonitoringDisable.setEnabled(false);
        MonitoringService.stop();
        refreshView();
    }

    @Override
    public void onMonitorStarted() {
        refreshView();
    }

    public RocketCleanerApplication getCleanerApplication() {
        return (RocketCleanerApplication) getApplication();
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onMonitorStopped() {
        refreshView();
    }

    /**
     * Has two paths. When the shield service exists and has a positive last scan time, the scan
     * result is shown. Otherwise, including a null service or a time of 0, the user is asked to
     * run a first analysis. Both paths re-enable both buttons and show the enabled or disabled
     * status with a matching colour.
     */
    public void refreshView() {
        Log.d("RCleaner-Antivirus", "Refresh view");
        boolean monitoringRunning;
        MonitorShieldService monitorShieldService = getCleanerApplication().getMonitorShieldService();
        int countMenaces = 0;
        if (monitorShieldService != null) {
            long lastScanDate = monitorShieldService.getLastScanTime();
            if (lastScanDate > 0) {
                countMenaces = monitorShieldService.getMenaceCache().size();
                // The date line only appears while monitoring is stopped. For example, a stopped
                // monitor with 3 cached menaces shows the formatted last-scan date and, below it,
                // the issue count 3; a running one shows only the count.
                if (!MonitoringService.isRunning()) {
                    // The non-breaking space keeps the date and the time on the same line when the
                    // text wraps.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\u00A0HH:mm");
                    this.tvLastScan.setText(String.format(getResources().getString(R.string.last_scan), sdf.format(new Date(lastScanDate))) + "\n" + String.format(getResources().getString(R.string.found_issues), countMenaces));
                } else {
                    this.tvLastScan.setText(String.format(getResources().getString(R.string.found_issues), countMenaces));
                }
                monitoringRunning = MonitoringService.isRunning();
                this.btnMonitoringDisable.setEnabled(true);
                this.btnMonitoringEnable.setEnabled(true);
                this.tvMonitoringStatus.setText(monitoringRunning ?R.string.threat_monitoring_enabled: R.string.threat_monitoring_disabled);
                this.tvMonitoringStatus.setTextColor(getResources().getColor(monitoringRunning ? R.color.problemActiveMonitoringEnableText : R.color.problemActiveMonitoringDisableText));
                return;
            }
        }
        this.tvLastScan.setText(getResources().getString(R.string.run_first_analysis_to_check_threats));
        monitoringRunning = MonitoringService.isRunning();
        this.btnMonitoringDisable.setEnabled(true);
        this.btnMonitoringEnable.setEnabled(true);
        this.tvMonitoringStatus.setText(monitoringRunning ?R.string.threat_monitoring_enabled: R.string.threat_monitoring_disabled);
        this.tvMonitoringStatus.setTextColor(getResources().getColor(monitoringRunning ? R.color.problemActiveMonitoringEnableText : R.color.problemActiveMonitoringDisableText));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        // Fills the @BindView fields and the scan-button click binding; it must follow
        // setContentView so the views exist.
        ButterKnife.bind(this);
        loadBannerAd();
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel_default);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupControls();
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in setupControls, so the application and the service stop
        // calling back into a destroyed activity.
        getCleanerApplication().removeListener(this);
        MonitoringService.removeClient(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled here; other items go to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and drops the activities
        // above it, rather than stacking a new copy; finish then closes this screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    @OnClick(R.id.btn_circle_antivirus)
    public void onScanClicked() {
        Log.d("RCleaner-Antivirus", "onScanClicked");
        startActivity(new Intent(this, ScanningActivity.class));
    }

    @Override
    public void onServiceBound(MonitorShieldService monitorShieldService) {
        refreshView();
    }
}
