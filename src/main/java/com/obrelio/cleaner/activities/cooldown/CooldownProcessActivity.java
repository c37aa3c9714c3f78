/*
 * Runs a timed cooldown sequence over a copy of the app list CooldownActivity built, then hands
 * off to a final screen. onCreate posts seven steps at 0, 900, 1600, 2400, 3200, 4100 and 5000 ms;
 * each step after the first returns early once the activity is finishing or destroyed, otherwise
 * it advances the adapter's progress. The last step shows an interstitial, and onAdEvent builds
 * the final screen and finishes. onDestroy clears isActive and destroys the ad manager, which the
 * queued steps depend on.
 */
package com.obrelio.cleaner.activities.cooldown;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rc.features.common.finalscreen.FinalScreenBuilder;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.adapter.ScanAppAdapter;
import com.obrelio.cleaner.model.IconTitle;

import java.util.ArrayList;
import java.util.List;

import lib.features.shared.common.analytics.AnalyticsTracker;
import app.res.feature.apps.AppIdentifier;
import app.res.feature.ids.provider.AdIdProvider;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.smartsdk.ads.AdEvent;
import org.smartsdk.ads.AdListener;
import org.smartsdk.ads.BannerAdLoader;
import org.smartsdk.ads.services.InterstitialAdManager;
import org.smartsdk.tracking.Analytics;

public class CooldownProcessActivity
        extends Activity
        implements AdListener {

    /**
     * Cleared in onDestroy so that steps still queued do nothing.
     */
    private boolean isActive = true;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_ads)
    LinearLayout adsLayout;

    /**
     * Static list handed to the adapter: a copy of the apps the cooler screen listed.
     */
    public static List<IconTitle> apps = new ArrayList();

    /**
     * Created in onCreate before any step is posted; updateScanProgress relies on it.
     */
    ScanAppAdapter processAdapter;
    /**
     * Created in onCreate with this activity as its AdListener, so ad events arrive in onAdEvent.
     */
    InterstitialAdManager interstitialAds;

    private void showStatus(String status, int state) {
    }

    private void loadBannerAd() {
        new BannerAdLoader(
                this,
                "RCleaner-CPU",
                getResources().getColor(R.color.colorPrimary),
                AdSize.BANNER,
                "cooldown",
                AdIdProvider.getAdId(),
                "Cooldown_Banner",
                adView -> addAdView(adView));
    }

    private void addAdView(AdView adView) {
        if (adView == null) {
            return;
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adsLayout.addView(adView, lp);
        adView.setVisibility(View.VISIBLE);
    }

    private boolean isFinishedOrDestroyed() {
        // A finishing activity counts as gone even before onDestroy.
        if (isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17, so the SDK check keeps older devices from calling
        // it; the isActive flag covers them.
        return !isActive || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed();
    }

    private void updateScanProgress(int position) {
        try {
            // Any exception from the adapter is swallowed so that one step cannot stop the
            // sequence.
            processAdapter.updateProgress(position);
        } catch (Exception ex) {

        }
    }

    /**
     * Empty override: the back button does nothing, so the user cannot leave while the sequence
     * runs.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled while the cooldown runs.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cpu_cooldown);
        ButterKnife.bind(this);

        loadBannerAd();

        interstitialAds = new InterstitialAdManager(this, true, this);

        Analytics.trackScreen(this, "Cooldown");

        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        // A new list over the same items, so a later fillApps that clears CooldownActivity.apps
        // does not empty this adapter.
        apps = new ArrayList<>(CooldownActivity.apps);
        processAdapter = new ScanAppAdapter(apps);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1)));
        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(processAdapter);
        processAdapter.notifyDataSetChanged();

        try {

            // A Handler made without a looper uses the current thread's looper, here the main
            // thread, so every step runs on the UI thread.
            final Handler h1 = new Handler();
            // Delay 0 still queues the step after onCreate returns; unlike the later steps it has
            // no finished check.
            h1.postDelayed(new Runnable() {

                public void run() {
                    showStatus(getString(R.string.cpu_scanner1), 0);
                }
            }, 0);

            final Handler h2 = new Handler();
            h2.postDelayed(new Runnable() {

                public void run() {

                    // Steps can fire after the user has left, so each later step checks first.
                    if (isFinishedOrDestroyed()) {
                        return;
                    }

                    updateScanProgress(0);
                    showStatus(getString(R.string.cpu_scanner2), 1);
                }
            }, 900);

            final Handler h3 = new Handler();
            h3.postDelayed(new Runnable() {

                public void run() {

                    if (isFinishedOrDestroyed()) {
                        return;
                    }

                    updateScanProgress(0);
                    showStatus(getString(R.string.cpu_scanner3), 2);
                }
            }, 1600);

            final Handler h4 = new Handler();
            h4.postDelayed(new Runnable() {

                public void run() {
                    if (isFinishedOrDestroyed()) {
                        return;
                    }

                    updateScanProgress(0);
                    showStatus(getString(R.string.cpu_scanner4), 3);
                }
            }, 2400);

            final Handler h5 = new Handler();
            h5.postDelayed(new Runnable() {

                public void run() {

                    if (isFinishedOrDestroyed()) {
                        return;
                    }

                    updateScanProgress(0);
                    showStatus(getString(R.string.cpu_scanner4), 4);
                }
            }, 3200);

            final Handler h6 = new Handler();
            h6.postDelayed(new Runnable() {

                public void run() {

                    if (isFinishedOrDestroyed()) {
                        return;
                    }

                    updateScanProgress(0);
                    showStatus(getString(R.string.cpu_scanner4), 5);

                }
            }, 4100);

            final Handler h7 = new Handler();
            // The final step at 5000 ms; the sequence continues only when the ad manager reports
            // an event.
            h7.postDelayed(new Runnable() {

                public void run() {

                    if (isFinishedOrDestroyed()) {
                        return;
                    }

                    showStatus(getString(R.string.cpu_scanner4), 6);
                    updateScanProgress(0);
                    // Uses the ad manager created in onCreate; onDestroy destroys it, and the
                    // check above keeps a late step from reaching it.
                    interstitialAds.show("cooldown", AdIdProvider.getAdId(), "Cooldown_Interstitial");
                }
            }, 5000);


        } catch (Exception ex) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so a step already queued sees the flag and returns.
        isActive = false;
        interstitialAds.destroy();
    }

    @Override
    public void onAdEvent(final AdEvent adEvent) {
        // Posted to the main looper so the final screen is built on the UI thread whichever thread
        // reported the event.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any AdEvent, whatever its type, records the feature use and shows the final
                // screen.
                AnalyticsTracker.FeatureUsage.INSTANCE.trackFeature(AppIdentifier.CPU_COOLER.getKey());
                FinalScreenBuilder finalScreenBuilder = new FinalScreenBuilder(getApplicationContext(), MainActivity.class.getName(), AppIdentifier.CPU_COOLER.getKey(), getString(R.string.cpu_cooler), getString(R.string.cooled), "cooldown", "Cooldown_FinalScreen");
                finalScreenBuilder.setColor(R.color.tab_cooler_cold);
                finalScreenBuilder.setAnimated(true);
                finalScreenBuilder.show();
                // Finishing removes this screen, so back from the final screen does not return to
                // the sequence.
                finish();
            }
        });
    }
}
