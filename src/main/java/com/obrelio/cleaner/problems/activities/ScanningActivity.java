/*
 * Runs the scan screen. Once the monitor service is available, this activity registers as the
 * service's scan listener and a background task asks the service to scan installed apps. The
 * service's results are forwarded through the listener field to a handler that, on the main
 * thread, marks the shared progress notifier as scanning and starts a ScanTask, which reports
 * percentages back through showScanProgress. When the task ends, the notifier records the finish
 * time, the screen shows the threat count and requests an interstitial. The ad event then opens
 * SafeActivity or ThreatsActivity, depending on whether the service's menace cache is empty.
 */
package com.obrelio.cleaner.problems.activities;

import app.res.feature.ids.provider.AdIdProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.RocketCleanerApplication;
import com.obrelio.cleaner.core.model.MonitoringListener;
import com.obrelio.cleaner.antivirus.core.ScanProgressNotifier;
import com.obrelio.cleaner.antivirus.interfaces.Problem;
import com.obrelio.cleaner.utils.common.CleanerUtils;
import com.obrelio.cleaner.core.model.ScanFinishedListener;
import com.obrelio.cleaner.problems.services.MonitorShieldService;
import com.obrelio.cleaner.problems.services.ScanTask;

import org.smartsdk.ads.AdEvent;
import org.smartsdk.ads.AdListener;
import org.smartsdk.ads.BannerAdCallback;
import org.smartsdk.ads.BannerAdLoader;
import org.smartsdk.ads.services.InterstitialAdManager;
import org.smartsdk.tracking.Analytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ScanningActivity extends AppCompatActivity implements MonitorShieldService.ScanListener, AdListener, MonitoringListener {

    /**
     * Receives the results this activity gets as the service's scan listener. It is set by
     * startScanning, and while it is null the forwarding methods drop results.
     */
    MonitorShieldService.ScanListener listener = null;
    /**
     * Non-null only while a scan animation runs. onPause, onResume and onDestroy use it to pause,
     * resume or cancel that task.
     */
    ScanTask mScanTask = null;
    /**
     * Created in onCreate with this activity as its AdListener, so its events arrive in onAdEvent.
     */
    InterstitialAdManager mAdManager;
    /**
     * Package name read from the "OpenPackage" extra in onCreate; openNextScreen passes it on to
     * ThreatsActivity when menaces remain.
     */
    private String openPackage;

    /**
     * Runs startScanning off the main thread. That registers the result handler and calls
     * scanInstalledApps, whose results reach onScanFinished(List, Set).
     */
    class ScanStarter extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Log.d("RCleanerAv-Scanning", "start scan");
            startScanning();
            return null;
        }
    }

    @BindView(R.id.tv_title_threat)
    TextView tvTitleThreat;
    @BindView(R.id.tv_threat)
    TextView tvThreat;
    @BindView(R.id.anim_file_scan)
    LottieAnimationView animFileScan;
    @BindView(R.id.iv_complete)
    ImageView ivComplete;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_precentage)
    TextView tvPercentage;

    /**
     * The handler is stored before the scan request, so results from this request are not dropped.
     * With no bound service, only the handler is stored and nothing is scanned.
     */
    private void startScanning() {
        setListener(new MonitorShieldService.ScanListener() {
            @Override
            public void onScanFinished(List<PackageInfo> scanned, Set<Problem> menaces) {
                // The service reports on the ScanStarter thread; the task and the views belong to
                // the main thread.
                runOnUiThread(() -> {
                    ScanProgressNotifier notifier = getProgressNotifier();
                    notifier.setScanning(true);
                    notifier.update(ScanningActivity.this);

                    Log.d("RCleanerAv-Scanning", "start scanning animation for " + menaces.size() + " menaces");
                    scanPackages(scanned, menaces);
                });
            }

            @Override
            public void onThreatFound(Problem threat) {
            }

        });
        MonitorShieldService mon = getService();
        if (mon != null) {
            mon.scanInstalledApps();
        }
    }

    /**
     * The problems are copied into a list for ScanTask, and the original collection is passed on
     * to onScanFinished for the count.
     */
    private void scanPackages(List<PackageInfo> packages, Collection<? extends Problem> problems) {
        List<Problem> problemList = new ArrayList<>(problems);
        Log.d("RCleanerAv-Scanning", "start scanning, problem count " + problemList.size());
        mScanTask = new ScanTask(this, packages, problemList);
        mScanTask.setOnFinishedListener(new ScanFinishedListener() {
            @Override
            public void onFinished() {
                Log.d("RCleanerAv-Scanning", "finalize scan");
                // Cleared before reporting, so later pause, resume or destroy calls leave the
                // finished task alone.
                mScanTask = null;
                ScanProgressNotifier notifier = getProgressNotifier();
                notifier.setFinished(System.currentTimeMillis());
                notifier.update(ScanningActivity.this);
                onScanFinished(problems);
            }

        });
        // AsyncTask.execute must be called on the main thread; this runs inside the runOnUiThread
        // block of the scan handler.
        mScanTask.execute();
    }


    private MonitorShieldService getService() {
        return ((RocketCleanerApplication) getApplication()).getMonitorShieldService();
    }

    /**
     * False both when menaces are cached and when the service is not bound. With 0 cached menaces
     * the user goes to SafeActivity; with 2 menaces, or with no service, to ThreatsActivity.
     */
    private boolean isSafe() {
        MonitorShieldService mon = getService();
        return mon != null && mon.getMenaceCache().size() == 0;
    }

    /**
     * The shown count is the size of the collection passed in; for 3 problems, the threat_count
     * string is formatted with 3.
     */
    void onScanFinished(Collection<? extends Problem> problems) {
        mScanTask = null;
        tvTitleThreat.setText(R.string.scan_completed);
        final int menaceCount = problems.size();
        tvThreat.setText(getString(R.string.threat_count, menaceCount));
        animFileScan.setVisibility(View.GONE);
        // The next screen opens from onAdEvent, not from here.
        mAdManager.show("threats_scan", AdIdProvider.getAdId(), "ThreatsScan_Interstitial", 600);
    }

    /** Called by ScanTask on the main thread. */
    public void showScanProgress(int percent) {
        tvPercentage.setText(percent + "%");
        // The completion icon appears only for exactly 100; lower values only update the text.
        if (percent == 100) ivComplete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIdle() {
    }

    public ScanProgressNotifier getProgressNotifier() {
        return ScanProgressNotifier.getInstance(this);
    }

    /**
     * Runs from onAdEvent and closes the scan screen, so it is left once per ad event.
     */
    public void openNextScreen() {
        Log.d("RCleanerAv-Scanning", "Finish showing ad");
        Intent intent = null;
        if (isSafe()) {
            Log.d("RCleanerAv-Scanning", "after scan - is safe");
            intent = new Intent(this, SafeActivity.class);
        } else {
            Log.d("RCleanerAv-Scanning", "after scan - not safe");
            intent = new Intent(this, ThreatsActivity.class);
            // The package of the "menace found" notification that opened this scan.
            if (openPackage != null) intent.putExtra("OpenPackage", openPackage);
        }
        startActivity(intent);
        finish();
    }

    public void setListener(MonitorShieldService.ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; only the positive button finishes the screen, and
        // onDestroy then cancels any running ScanTask. The null argument leaves the other button
        // without a handler.
        CleanerUtils.showConfirmDialog(this, getString(R.string.stop_scanning), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ScanningActivity.this.finish();
            }
        }, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("RCleanerAv-Scanning", "scanning create");
        Analytics.logEvent(this, "Scan");
        // Enabled before setContentView, so vector drawables referenced by the layout resources
        // can be loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Read before any scan starts, because openNextScreen needs it after the ad.
        openPackage = getIntent().getStringExtra("OpenPackage");
        setContentView(R.layout.activity_scanning);
        ButterKnife.bind(this);
        mAdManager = new InterstitialAdManager(this, true, this);
        // The callback places a non-null banner, centred and wrap-sized, into layout_ads.
        BannerAdLoader bannerAdLoader = new BannerAdLoader(this, "RCleanerAv-Scanning",
                getResources().getColor(R.color.colorPrimary),
                AdSize.MEDIUM_RECTANGLE,
                "threats_scan",
                AdIdProvider.getAdId(),
                "ThreatsScan_Banner",
                new BannerAdCallback() {
                    @Override
                    public void onAdLoaded(AdView adView) {
                        if (adView == null) {
                            return;
                        }
                        FrameLayout adContainer = findViewById(R.id.layout_ads);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        adContainer.addView(adView, params);
                        adView.setVisibility(View.VISIBLE);

                    }
                });

        RocketCleanerApplication app = (RocketCleanerApplication) getApplication();
        // The listener is registered before the service check, so a later bind still reaches
        // onServiceBound. It is removed again in onDestroy.
        app.addListener(this);
        MonitorShieldService mon = getService();
        if (mon != null) {
            onServiceBound(mon);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel_default);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScanTask != null) {
            // cancel(true) asks AsyncTask to interrupt the task's thread if it is running; its
            // finish listener is then not expected to open the next screen.
            mScanTask.cancel(true);

        }
        mAdManager.destroy();
        ((RocketCleanerApplication) getApplication()).removeListener(this);
        MonitorShieldService mon = ((RocketCleanerApplication) getApplication()).getMonitorShieldService();
        if (mon != null) {
            // Unregistering stops the service from calling back into a destroyed screen.
            mon.unregisterScanListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            CleanerUtils.showConfirmDialog(this, getString(R.string.stop_scanning), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ScanningActivity.this.finish();
                }
            }, null);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mScanTask != null) {
            // The scan animation follows the screen's visibility: it is paused here and resumed in
            // onResume.
            mScanTask.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("RCleanerAv-Scanning", "scanning resume");
        if (mScanTask != null) {
            mScanTask.resume();
        }
        Intent notificationIntent = getIntent();
        int id = notificationIntent.getIntExtra("notification_id", -1);
        // -1 is the default when the extra is absent, so only ids 0 and above are cancelled.
        if (id >= 0) {
            Log.d("RCleanerAv-Scanning", "Dismissing notification " + id);
            NotificationManagerCompat.from(this).cancel(id);
        }
        // Replacing the intent makes sure the notification extra is acted on once; a later
        // onResume finds no id.
        setIntent(new Intent());
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onScanFinished(List<PackageInfo> scanned, Set<Problem> menaces) {
        // Service callback, forwarded to the handler set by startScanning.
        if (listener != null) {
            listener.onScanFinished(scanned, menaces);
        }
    }

    @Override
    public void onAdEvent(AdEvent event) {
        // Every AdEvent leads to the next screen, whatever its kind.
        openNextScreen();
    }


    @Override
    public void onServiceBound(MonitorShieldService mon) {
        // Called directly from onCreate when the service already exists, or later through the
        // application's listener list; each call registers this activity and starts a new
        // ScanStarter.
        mon.registerScanListener(this);
        new ScanStarter().execute();
    }

    @Override
    public void onThreatFound(Problem threat) {
        if (listener != null) {
            listener.onThreatFound(threat);
        }
    }
}
