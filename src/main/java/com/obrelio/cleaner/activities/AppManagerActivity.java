/*
 * Lists installed user apps so they can be selected, sorted, searched and uninstalled.
 * PackageScanTask rebuilds the apps list in the background, sorted by update time, newest first,
 * and onPostExecute hands it to a fresh AppListAdapter. The adapter reports row ticks through
 * onAppSelected and onAppDeselected, which keep the static selectedPackages and the select-all
 * checkbox in step. The uninstall button launches one system uninstall request per selected
 * package. Each result under request code 41231 triggers a rescan; a successful one also records
 * the uninstall, tracks feature usage and shows the interstitial prepared when the uninstall
 * started. Scans start in onCreate, onResume and after each result, and are cancelled in onStop.
 */
package com.obrelio.cleaner.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.appscan.AppItem;
import com.obrelio.cleaner.appscan.AppListAdapter;
import com.obrelio.cleaner.features.listeners.AppSelectionListener;
import com.obrelio.cleaner.misc.AppStatePrefs;
import com.obrelio.cleaner.misc.ToastHelper;
import com.obrelio.cleaner.misc.ids.FeatureIds;

import lib.features.shared.common.analytics.AnalyticsTracker;
import app.res.feature.ids.provider.AdIdProvider;

import org.smartsdk.ads.AdEvent;
import org.smartsdk.ads.AdListener;
import org.smartsdk.ads.BannerAdLoader;
import org.smartsdk.ads.services.InterstitialAdManager;
import org.smartsdk.tracking.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppManagerActivity extends AppCompatActivity implements AppSelectionListener, SearchView.OnQueryTextListener, AdListener {
    /**
     * Static, so the selection is shared by every instance of this activity. Each scan clears it
     * in doInBackground.
     */
    public static ArrayList<String> selectedPackages = new ArrayList();
    /**
     * Mirrors the select-all checkbox. It is flipped by the checkbox click and set by the
     * selection callbacks when the count reaches or drops below the list size.
     */
    boolean allSelected = false;
    ArrayList<AppItem> apps = new ArrayList();
    @BindView(R.id.bg_uninstall)
    View btnUnInstall;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.layout_ads)
    LinearLayout layout_ads;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    InterstitialAdManager adsService;
    private PackageScanTask scanTask;
    /**
     * Names the sort the next tap on ivSort applies: 0 size, 1 name, 2 date.
     */
    int sortMode = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_uninstall)
    TextView tvUnInstall;
    @BindView(R.id.tv_uninstall_count)
    TextView tvUnInstallCount;

    private void loadBannerAd() {
        String PLACEMENT_ID = "app_manager";
        new BannerAdLoader(this, "RCleaner-AppManager", getResources().getColor(R.color.transparent), AdSize.BANNER, PLACEMENT_ID, AdIdProvider.getAdId(), "AppManager_Banner", ad -> {
            addBannerView(ad);
        });
    }

    private void addBannerView(AdView ad) {
        if (ad == null) return;
        this.layout_ads.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ad.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels a running scan before starting another. A cancelled AsyncTask skips onPostExecute,
     * so only the newest scan publishes its list to the screen.
     */
    private void startLoadingApps() {
        if (this.scanTask != null) {
            this.scanTask.cancel(true);
        }
        this.scanTask = new PackageScanTask();
        this.scanTask.execute();
    }

    /**
     * Prepares the interstitial ahead of time, so it is ready when onActivityResult calls show
     * after a successful uninstall.
     */
    public void onUninstallStarted() {
        Analytics.logEvent(getApplicationContext(), "AppManager_Uninstall");
        this.adsService.prepare();
    }

    /**
     * For example, 3 shows "(3)", while 0 clears the label instead of showing "(0)".
     */
    public void updateSelectedCount(int count) {
        if (count > 0) {
            this.tvUnInstallCount.setText(String.format("(%d)", count));
        } else {
            this.tvUnInstallCount.setText("");
        }
    }

    /**
     * RETURN_RESULT asks the system installer to report back, so the outcome reaches
     * onActivityResult under the same request code 41231.
     */
    public void uninstallPackage(String pkg) {
        Intent i = new Intent("android.intent.action.UNINSTALL_PACKAGE");
        i.setData(Uri.parse("package:" + pkg));
        i.putExtra("android.intent.extra.RETURN_RESULT", true);
        startActivityForResult(i, 41231);
    }

    /**
     * Any count below the list size unticks select-all. For example, with 5 apps all selected,
     * deselecting one leaves 4 < 5.
     */
    @Override
    public void onAppDeselected(String packageName) {
        selectedPackages.remove(packageName);
        updateSelectedCount(selectedPackages.size());
        if (selectedPackages.size() < this.apps.size()) {
            this.checkbox.setChecked(false);
            this.allSelected = false;
        }
    }

    /**
     * Select-all is only ticked when the count exactly equals the list size. For example, the
     * fifth pick among 5 apps ticks it.
     */
    @Override
    public void onAppSelected(String packageName) {
        selectedPackages.add(packageName);
        updateSelectedCount(selectedPackages.size());
        if (selectedPackages.size() == this.apps.size()) {
            this.checkbox.setChecked(true);
            this.allSelected = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        if (requestCode != 41231) {
            return;
        }
        Log.d("RCleaner-AppManager", "onActivityResult " + resultCode);
        if (resultCode == RESULT_OK) {
            new AppStatePrefs(this).onAppUninstalled();
            AnalyticsTracker.FeatureUsage.INSTANCE.trackFeature(FeatureIds.APP_MANAGER.getId());
            this.adsService.show("app_manager", AdIdProvider.getAdId(), "AppManager_Interstitial");
        }
        // The rescan runs whatever the result code, so cancelled uninstalls also reload the list
        // and clear the selection.
        startLoadingApps();
    }

    @Override
    public void onBackPressed() {
        // Goes back to the existing MainActivity, clearing anything above it, instead of popping
        // to whatever screen came before.
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        Log.d("RCleaner-AppManager", "onCreate");
        ButterKnife.bind(this);
        // Created before the listeners that use it; onUninstallStarted and onActivityResult both
        // call into adsService.
        this.adsService = new InterstitialAdManager(this, false, this);
        loadBannerAd();
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_navigation);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.btnUnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, a toast is shown and no ad is prepared. Otherwise every
                // selected package gets its own uninstall request, all sharing request code 41231.
                if (selectedPackages.size() > 0) {
                    onUninstallStarted();
                    for (String packageName : selectedPackages) {
                        uninstallPackage(packageName);
                    }
                } else {
                    ToastHelper.show(getBaseContext(), R.string.no_app_to_uninstall, Toast.LENGTH_LONG);
                }
            }
        });
        // Select-all runs on click, not on checked change. The setChecked calls in the selection
        // callbacks and in onPreExecute therefore do not re-run this logic.
        this.checkbox.setOnCheckedChangeListener(null);
        this.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is rebuilt from scratch. Selecting all adds every listed package
                // name, and deselecting leaves the set empty. A new adapter is then set so every
                // row shows its new selected flag.
                allSelected = !allSelected;
                selectedPackages.clear();
                if (allSelected) {
                    for (AppItem app : apps) {
                        app.setSelected(Boolean.TRUE);
                        selectedPackages.add(app.getPackageName());
                    }
                } else {
                    for (AppItem app : apps) {
                        app.setSelected(Boolean.FALSE);
                    }
                }
                AppListAdapter adapter = new AppListAdapter(AppManagerActivity.this, AppManagerActivity.this, apps);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                updateSelectedCount(selectedPackages.size());
            }
        });
        // cycles through sorting by size, by name and by install date
        this.ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode read here decides this tap's sort, and sortMode advances for the next
                // tap. For example, starting from 0, taps sort by size (largest first), then name
                // (A to Z), then update time (newest first), and then wrap to 0.
                int mode = sortMode;
                if (mode == 0) {
                    sortMode = mode + 1;
                    Collections.sort(apps, new Comparator<AppItem>() {
                        @Override
                        public int compare(AppItem o1, AppItem o2) {
                            return o2.getSize().compareTo(o1.getSize());
                        }
                    });
                    ivSort.setImageDrawable(null);
                    ivSort.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231555));
                    ToastHelper.show(getApplicationContext(), R.string.app_sortby_size, Toast.LENGTH_SHORT);
                } else if (mode == 1) {
                    sortMode = mode + 1;
                    Collections.sort(apps, new Comparator<AppItem>() {
                        @Override
                        public int compare(AppItem o1, AppItem o2) {
                            return o1.getName().compareTo(o2.getName());
                        }
                    });
                    ivSort.setImageDrawable(null);
                    ivSort.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231554));
                    ToastHelper.show(getApplicationContext(), R.string.app_sortby_name, Toast.LENGTH_SHORT);
                } else if (mode == 2) {
                    sortMode = 0;
                    Collections.sort(apps, new Comparator<AppItem>() {
                        @Override
                        public int compare(AppItem o1, AppItem o2) {
                            return o2.getUpdateTime().compareTo(o1.getUpdateTime());
                        }
                    });
                    ivSort.setImageDrawable(null);
                    ivSort.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), 2131231553));
                    ToastHelper.show(getApplicationContext(), R.string.app_sortby_date, Toast.LENGTH_SHORT);
                }
                // A new adapter over the re-sorted list replaces the old one so the rows redraw in
                // the new order.
                AppListAdapter adapter = new AppListAdapter(AppManagerActivity.this, AppManagerActivity.this, apps);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        try {
            divider.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_app_view, null));
        } catch (Exception e) {
            // keep the default divider if the drawable cannot be loaded
        }
        this.recyclerView.addItemDecoration(divider);
        startLoadingApps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.adsService.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("RCleaner-AppManager", "clear apps");
        // The list is emptied while paused; onResume starts a scan that refills it.
        this.apps = new ArrayList();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Matching is case-insensitive and by substring on the app name, over the current apps
        // list. An empty query matches every app. The filtered adapter holds newList, so apps
        // itself is unchanged.
        ArrayList<AppItem> newList = new ArrayList();
        for (int i = 0; i < this.apps.size(); i++) {
            if (this.apps.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                newList.add(this.apps.get(i));
            }
        }
        AppListAdapter adapter = new AppListAdapter(this, this, newList);
        this.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Returning false leaves the default handling of the query change to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.e("onQueryTextSubmit", query);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("RCleaner-AppManager", "reload apps");
        startLoadingApps();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("RCleaner-AppManager", "onStop");
        // Cancelling stops a stale scan from publishing into the list after the activity leaves
        // the screen.
        if (this.scanTask != null) {
            this.scanTask.cancel(true);
        }
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
    }

    /**
     * Runs on the AsyncTask model: onPreExecute and onPostExecute on the main thread and
     * doInBackground on a worker thread. The list is rebuilt in place in AppManagerActivity.apps.
     */
    private class PackageScanTask extends AsyncTask<Void, Drawable, Void> {
        private PackageScanTask() {
        }

        /**
         * Tests the FLAG_SYSTEM bit of the package's application flags.
         */
        private boolean isSystemApp(PackageInfo pkgInfo) {
            return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Starts each scan with an empty list and no selection, so onPostExecute always shows
            // a count of 0.
            AppManagerActivity.this.apps.clear();
            AppManagerActivity.selectedPackages.clear();
            AppManagerActivity activity = AppManagerActivity.this;
            PackageManager packageManager = activity.getPackageManager();
            List<PackageInfo> packs = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                // Skips system apps, this app itself, and any package whose name starts with
                // "com.android".
                if (!(isSystemApp(p) || p.packageName.equals(activity.getPackageName()) || p.packageName.startsWith("com.android"))) {
                    long appSize = 0;
                    try {
                        // The size is the length of the APK file at sourceDir. If reading it fails
                        // the size stays 0, and such apps sort last by size.
                        File file = new File(p.applicationInfo.sourceDir);
                        appSize = file.length();
                    } catch (Exception e) {
                    }
                    AppItem appItem = new AppItem(p.applicationInfo.loadLabel(activity.getPackageManager()).toString(), p.versionName, p.packageName, p.versionCode, p.applicationInfo.loadIcon(activity.getPackageManager()), appSize, p.firstInstallTime, false);
                    AppManagerActivity.this.apps.add(appItem);
                }
            }
            // The initial order is by update time, newest first, the same order as sort mode 2.
            Collections.sort(AppManagerActivity.this.apps, new Comparator<AppItem>() {
                @Override
                public int compare(AppItem o1, AppItem o2) {
                    return o2.getUpdateTime().compareTo(o1.getUpdateTime());
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void x) {
            super.onPostExecute(x);
            // Shows the list and its controls once the scan is done, hiding the progress bar.
            AppManagerActivity.this.updateSelectedCount(AppManagerActivity.selectedPackages.size());
            AppListAdapter adapter = new AppListAdapter(AppManagerActivity.this, AppManagerActivity.this, AppManagerActivity.this.apps);
            AppManagerActivity.this.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            AppManagerActivity.this.progressBar.setVisibility(View.GONE);
            AppManagerActivity.this.recyclerView.setVisibility(View.VISIBLE);
            AppManagerActivity.this.checkbox.setVisibility(View.VISIBLE);
            AppManagerActivity.this.ivSort.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            // Hides the list and sort controls behind the progress bar and clears select-all,
            // since the scan empties the selection.
            super.onPreExecute();
            AppManagerActivity.this.checkbox.setVisibility(View.INVISIBLE);
            AppManagerActivity.this.progressBar.setVisibility(View.VISIBLE);
            AppManagerActivity.this.ivSort.setVisibility(View.INVISIBLE);
            AppManagerActivity.this.recyclerView.setVisibility(View.GONE);
            AppManagerActivity.this.allSelected = false;
            AppManagerActivity.this.checkbox.setChecked(false);
        }
    }
}
