/*
 * Lists the menaces held in the monitor service's cache and lets the user open, resolve or trust
 * them. refreshList rebuilds the list from the cache whenever the service binds or the screen
 * resumes. Tapping a row, or arriving with an "OpenPackage" extra that matches a listed package,
 * pushes a details fragment onto the back stack, and the list view is hidden meanwhile. When
 * onProblemResolved runs, the problem leaves the adapter, and either an interstitial is shown or
 * the screen checks at once whether to move to SafeActivity. Back pops the details first and
 * otherwise returns to AntivirusActivity.
 */
package com.obrelio.cleaner.problems.activities;

import app.res.feature.ids.provider.AdIdProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.RocketCleanerApplication;
import com.obrelio.cleaner.activities.AntivirusActivity;
import com.obrelio.cleaner.appscan.ProblemListAdapter;
import com.obrelio.cleaner.core.model.MonitoringListener;
import com.obrelio.cleaner.antivirus.interfaces.Problem;
import com.obrelio.cleaner.core.model.ProblemClickListener;
import com.obrelio.cleaner.problems.fragments.ResolveProblemDetailsFragment;
import com.obrelio.cleaner.problems.services.MonitorShieldService;

import org.smartsdk.ads.AdEvent;
import org.smartsdk.ads.BannerAdLoader;
import org.smartsdk.ads.services.InterstitialAdManager;
import org.smartsdk.tracking.Analytics;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class ThreatsActivity extends BaseToolbarActivity implements MonitoringListener {

    /**
     * Its callback goes to onAdShown, so the screen checks the cache again after the interstitial.
     */
    InterstitialAdManager adManager;

    @BindView(R.id.result_layout)
    View result_layout;

    @BindView(R.id.framelayout_skip_all)
    Button framelayout_skip_all;

    @BindView(R.id.rv_scan_result)
    RecyclerView rv_scan_result;

    @BindView(R.id.layout_ads)
    LinearLayout layout_ads;

    /**
     * Replaced by each refreshList; onProblemResolved expects it to be set.
     */
    ProblemListAdapter adapter;


    /**
     * Set before the details fragment is shown; onSaveInstanceState keeps its package name for
     * recreation.
     */
    private Problem selectedProblem;

    /**
     * Read from the intent on each onResume, and cleared once a matching problem's details are
     * opened.
     */
    private String openPackage;
    /**
     * True only when details were opened from the OpenPackage extra; a row tap resets it.
     * onProblemResolved uses it to choose between the interstitial and an immediate check of the
     * cache.
     */
    boolean showAdOnReturn = false;

    /**
     * Does nothing while the service is unbound or the screen is already leaving. Otherwise it
     * leaves for the safe screen only when no menaces remain.
     */
    private void openSafeIfClear() {
        MonitorShieldService mon = getService();
        if (mon == null || isFinishing()) return;
        if (mon.getMenaceCache().size() == 0) {
            Intent intent = new Intent(this, SafeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private MonitorShieldService getService() {
        return ((RocketCleanerApplication) getApplication()).getMonitorShieldService();
    }

    /**
     * The loader is not kept; its callback hands the view to addBannerView.
     */
    private void loadBannerAd() {
        BannerAdLoader bannerAdLoader = new BannerAdLoader(this, "RCleanerAv-Threats",
                getResources().getColor(R.color.colorPrimary),
                AdSize.BANNER,
                "threats_scan",
                AdIdProvider.getAdId(),
                "CleanJunk_Banner",
                adView -> {
                    addBannerView(adView);
                });
    }


    private void addBannerView(AdView adView) {
        if (adView == null) return;
        // The banner spans the full width of layout_ads.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout_ads.addView(adView, params);
        adView.setVisibility(View.VISIBLE);
    }

    private void onAdShown(AdEvent event) {
        Log.d("RCleanerAv-Threats", "on ad shown");
        // Runs for any ad event, so the screen moves on only when the cache is empty.
        openSafeIfClear();
    }

    private void openProblemDetails(Problem problem) {
        setSelectedProblem(problem);
        // Reuses a fragment already tagged PROBLEM_DETAIL, otherwise creates one. Replacing the
        // container and adding to the back stack makes the back-stack listener hide the list.
        ResolveProblemDetailsFragment fragment = (ResolveProblemDetailsFragment) getSupportFragmentManager().findFragmentByTag("PROBLEM_DETAIL");
        if (fragment == null) {
            fragment = new ResolveProblemDetailsFragment();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right,
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
        );
        ft.replace(R.id.container, fragment, "PROBLEM_DETAIL");
        ft.addToBackStack("PROBLEM_DETAIL");
        ft.commit();
    }


    private void refreshList() {
        Log.d("RCleanerAv-Threats", "refresh menaces visual list");
        MonitorShieldService mon = getService();

        if (mon == null) {
            Log.d("RCleanerAv-Threats", "can not refresh menaces - service is null");
            return;
        }

        updateService(mon);

        // A snapshot of the cached problems at this moment; the list shows these until the next
        // refresh.
        ArrayList<Problem> problemList = new ArrayList<>(mon.getMenaceCache().getProblems());


        adapter = new ProblemListAdapter(this, problemList);
        rv_scan_result.setAdapter(adapter);
        // Set on every refresh together with the new adapter.
        rv_scan_result.setLayoutManager(new StickyHeaderLayoutManager());

        // One divider decoration for the list, however often it is refreshed.
        if (rv_scan_result.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                    LinearLayoutManager.VERTICAL);
            // If the drawable lookup throws, the decoration keeps its default divider.
            try {
                dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_threat_view, null));
            } catch (Exception ex) {

            }
            rv_scan_result.addItemDecoration(dividerItemDecoration);
        }

        adapter.setListener(new ProblemClickListener() {
            @Override
            public void onProblemClick(Problem problem, ImageView icon, Context context) {
                showAdOnReturn = false;
                openProblemDetails(problem);
            }
        });

        framelayout_skip_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("RCleanerAv-Threats", "before trust all " + mon.getUserWhiteList().size());
                // All menaces are trusted at once, and SafeActivity follows without checking the
                // cache again.
                mon.trustAllMenaces();
                Log.d("RCleanerAv-Threats", "after trust all " + mon.getUserWhiteList().size());
                startActivity(new Intent(ThreatsActivity.this, SafeActivity.class));
                finish();
            }
        });

        // Only the first problem whose package equals the extra is opened. Clearing openPackage
        // stops later refreshes from reopening it. When nothing matches, the value stays set until
        // the next onResume reads the intent again, which has already been replaced with an empty
        // one.
        if (openPackage != null) {
            for (Problem p : problemList) {
                if (openPackage.equals(p.getPackageName())) {
                    Log.d("RCleanerAv-Threats", "found problem for package " + openPackage);
                    openPackage = null;
                    // The interstitial is prepared here so it can be shown when this problem is
                    // resolved.
                    adManager.prepare();
                    showAdOnReturn = true;
                    openProblemDetails(p);
                    return;
                }
            }
        }
    }

    private void updateService(MonitorShieldService mon) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_threats;
    }

    @Override
    protected void onNavBack() {
        //go back from threat
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Log.d("RCleanerAv-Threats", "empty back stack, default back");
            Intent intent = new Intent(this, AntivirusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            Log.d("RCleanerAv-Threats", "" + getSupportFragmentManager().getBackStackEntryCount() + " items in back stack");
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onServiceBound(MonitorShieldService mon) {
        // Covers a service that binds after onCreate, when the list could not be built yet.
        refreshList();
    }


    public Problem getSelectedProblem() {
        return selectedProblem;
    }

    public void onProblemResolved(Problem problem) {
        // Example: if details were opened by tapping a row and the cache is now empty,
        // openSafeIfClear moves to SafeActivity; if they came from the extra, the interstitial is
        // shown and the same check runs from onAdShown.
        adapter.removeProblem(problem);
        updateService(getService());
        if (showAdOnReturn) {
            adManager.show("threats_scan", AdIdProvider.getAdId(), "ThreatsReturnToList_Interstitial");
        } else {
            openSafeIfClear();
        }
    }

    public void setSelectedProblem(Problem selectedProblem) {
        this.selectedProblem = selectedProblem;
    }


    @Override
    public void onBackPressed() {
        Log.d("RCleanerAv-Threats", "onBackPressed");
        // super is not called, so back does only what onNavBack decides.
        onNavBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("RCleanerAv-Threats", "result create");

        adManager = new InterstitialAdManager(this, false, event -> onAdShown(event));

        // Keeps the list visible only while no details fragment is on the back stack.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    Log.d("RCleanerAv-Threats", "restoring main view");
                    // problem list
                    result_layout.setVisibility(View.VISIBLE);
                } else {
                    Log.d("RCleanerAv-Threats", "hiding main view");
                    // problem details
                    result_layout.setVisibility(View.GONE);
                }
            }
        });
        RocketCleanerApplication app = (RocketCleanerApplication) getApplication();
        if (app.getMonitorShieldService() != null) {
            // Recreated details read the selected problem, saved by its package in
            // onSaveInstanceState; a system problem has none.
            if (savedInstanceState != null && savedInstanceState.containsKey("selectedPackage")) {
                // There is no break, so if several problems share the saved package, the last one
                // wins.
                for (Problem p : app.getMonitorShieldService().getMenaceCache().getProblems()) {
                    if (TextUtils.equals(p.getPackageName(), savedInstanceState.getString("selectedPackage"))) {
                        setSelectedProblem(p);
                    }
                }
            }
            refreshList();
        }
        // After recreation the restored back stack does not fire the listener, so the list is
        // hidden here when details are on top.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            result_layout.setVisibility(View.GONE);
        }
        // Registered so onServiceBound reaches this screen if the service binds later; onDestroy
        // removes it again.
        app.addListener(this);

        loadBannerAd();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedProblem != null) {
            outState.putString("selectedPackage", selectedProblem.getPackageName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the interstitial manager and leaves the application's listener list.
        adManager.destroy();
        ((RocketCleanerApplication) getApplication()).removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // Read on every resume; the intent is replaced below, so one extra is acted on only once.
        openPackage = intent.getStringExtra("OpenPackage");
        MonitorShieldService mon = ((RocketCleanerApplication) getApplication()).getMonitorShieldService();
        Log.d("RCleanerAv-Threats", "onResume, bound " + (mon != null) + ", package " + (openPackage == null ? "null" : openPackage));
        if (openPackage != null) {
            int notificationId = intent.getIntExtra("notification_id", -1);
            // -1 is the default for a missing id, so only ids 0 and above are cancelled.
            if (notificationId >= 0) {
                Log.d("RCleanerAv-Threats", "Dismissing notification " + notificationId);
                NotificationManagerCompat.from(this).cancel(notificationId);
            }
            setIntent(new Intent());

            Analytics.logEvent(this, "OpenMenaceDetails");
            Log.d("RCleanerAv-Threats", "Opening activity for package " + openPackage);
        }
        if (mon != null) {
            // The list is rebuilt first, which may open details for openPackage; the check then
            // leaves at once when the cache is empty.
            refreshList();
            openSafeIfClear();
        }
    }
}
