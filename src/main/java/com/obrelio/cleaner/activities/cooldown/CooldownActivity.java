/*
 * Shows the battery temperature from ACTION_BATTERY_CHANGED broadcasts, switches the screen
 * between a hot and a normal look, lists up to six non-system installed apps and starts
 * CooldownProcessActivity. Each broadcast goes from the receiver through refreshTemperature to
 * updateUi, and only while AppStatePrefs reports that a cooldown is required. The static fields
 * isHot, cooldownRequired, lastTemperature, temperature and apps outlive any one instance, so a
 * reopened screen starts from the previous state, and CooldownProcessActivity copies apps.
 * onCreate must create tempMonitor and bind views before the first refresh, and create the adapter
 * before fillApps notifies it.
 */
package com.obrelio.cleaner.activities.cooldown;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.RocketCleanerApplication;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.adapter.AppAdapter;
import com.obrelio.cleaner.billing.PaywallActivity;
import com.obrelio.cleaner.model.IconTitle;
import com.obrelio.cleaner.misc.AppStatePrefs;
import com.obrelio.cleaner.misc.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.res.feature.ids.provider.AdIdProvider;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.smartsdk.ads.BannerAdLoader;

public class CooldownActivity extends AppCompatActivity {

    @BindView(R.id.layout_ads)
    LinearLayout layoutAds;
    @BindView(R.id.btn_pro)
    ImageView btnPro;
    @BindView(R.id.cooldown_button)
    Button cooldownButton;
    @BindView(R.id.background)
    AppCompatImageView cpuTracks;
    @BindView(R.id.cpu_button)
    AppCompatImageView cpuButton;
    @BindView(R.id.parent_layout)
    ConstraintLayout parentLayout;
    @BindView(R.id.batterytemp)
    TextView batterytemp;
    @BindView(R.id.cooldown_status)
    TextView cooldownStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Latch set by the first hot reading in refreshTemperature and cleared only by startCooldown;
     * while it is true later hot readings take the plain redraw path, and onCooldownClicked uses
     * it to decide between starting a cooldown and showing the toast.
     */
    private static boolean isHot = false;
    private static boolean cooldownRequired = false;
    /**
     * Last value passed to refreshTemperature; onCreate replays it, and a value of 0 or below
     * means no reading yet.
     */
    private static float lastTemperature = 0;
    /**
     * Degrees Celsius, compared against 30.0; written by the receiver and by resetTemperature.
     */
    private static float temperature;

    /**
     * Shared with CooldownProcessActivity, which copies it when it starts; fillApps clears and
     * refills it in place.
     */
    public static List<IconTitle> apps = new ArrayList();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AppStatePrefs tempMonitor;
    AppAdapter appAdapter;

    private BroadcastReceiver batteryReceiver;

    /**
     * Not reset by fillApps, so it counts every app added during this instance's lifetime.
     */
    int appCount = 0;

    /**
     * Runs on the calling thread and queries PackageManager for each installed package; a package
     * that vanishes during the loop is logged and skipped.
     */
    private void fillApps() {
        Log.d("RCleaner-CPU", "fillApps start");
        String statusMessage ="fillApps end";

        PackageManager pm = getPackageManager();
        if (pm != null) {
            List<ApplicationInfo> packageList = pm.getInstalledApplications(PackageManager.GET_META_DATA);

            // The list is static, so without this clear a new instance would append to the
            // previous instance's entries.
            apps.clear();

            IconTitle app;
            String packageName, appName;
            for (int i = 0; i < packageList.size(); i++) {
                packageName = packageList.get(i).packageName;
                // Leaves this app itself out of the list.
                if (packageName.equals("com.obrelio.cleaner")) {continue;}
                try {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    appName = pm.getApplicationLabel(applicationInfo).toString();

                    app = new IconTitle();
                    ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    // Size label in MB: APK length divided by 1,000,000 with integer division,
                    // plus 20; for example 35,400,000 bytes gives 35 + 20 = 55, so the title is
                    // "55MB", and a missing file (length 0) gives "20MB".
                    long size = (new File(ai.publicSourceDir).length() / 1000000) + 20;
                    app.setTitle(size + "MB");

                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    app.setIcon(pm.getApplicationIcon(packageList.get(i).packageName));

                    boolean isSystemApp = ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);

                    if (!isSystemApp) {
                        // The check runs before the increment, so counts 0 through 5 pass and at
                        // most six non-system apps are added; the seventh ends the whole loop.
                        if (appCount > 5) {break;}
                        appCount++;

                        apps.add(app);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A NameNotFoundException only skips this package; the loop goes on with the
                    // next one.
                    Log.e("ERROR", "Unable to find icon for package '" + packageName + "': " + e.getMessage());
                }
            }

            Log.d("RCleaner-CPU", "fillApps before notify");
            // Called once after the whole list is built, so the adapter redraws all rows in one
            // pass.
            appAdapter.notifyDataSetChanged();
        }else{
            statusMessage = "PackageManager is null";
        }
        Log.d("RCleaner-CPU", statusMessage);
    }

    private void showAlreadyNormalToast() {
        ToastHelper.show(this, R.string.cpu_temperature_is_already_normal, Toast.LENGTH_LONG);
    }

    private void loadBannerAd() {
        // The loader delivers the banner asynchronously through the callback; addAdView ignores a
        // null result.
        new BannerAdLoader(
                this,
                "RCleaner-CPU",
                getResources().getColor(R.color.transparent),
                AdSize.BANNER,
                "cooldown",
                AdIdProvider.getAdId(),
                "CPUCooler_Banner",
                adView -> addAdView(adView));
    }

    private void registerBatteryReceiver() {
        Log.d("RCleaner-CPU", "init temperature");
        // Receives ACTION_BATTERY_CHANGED; because that broadcast is sticky, registration delivers
        // the current battery state at once.
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                try {
                    // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 becomes 31.2; a
                    // missing extra gives 0.
                    int temperatureTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                    float temp = temperatureTemp / 10.0f;
                    Log.d("RCleaner-CPU", "receive temperature " + temp + ", isRequired: " + tempMonitor.isCooldownRequired());

                    // When no cooldown is required the reading is dropped and the static
                    // temperature keeps its old value.
                    if(tempMonitor.isCooldownRequired()){
                        temperature = temp;
                        refreshTemperature(temperature);
                    }
                } catch (Exception ex) {
                    // Intentionally left empty.
                }
            }
        };
        // The same receiver object is registered again in onResume and unregistered in onStop.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void addAdView(AdView adView) {
        if (adView == null) {
            return;
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutAds.addView(adView, lp);
        adView.setVisibility(View.VISIBLE);
    }

    public boolean isTemperatureHot() {
        // Inclusive threshold: 30.0 counts as hot, 29.9 does not.
        return temperature >= 30.0;
    }

    /**
     * Order matters: the temperature is reset below the threshold and the prefs are marked cooled
     * down before the process screen starts, and clearing isHot lets a later hot reading latch
     * again.
     */
    public void startCooldown() {

        resetTemperature();
        tempMonitor.markCooledDown();

        startActivity(new Intent(this, CooldownProcessActivity.class));
        isHot = false;

        // The main-looper handler redraws the normal state 2000 ms later, while
        // CooldownProcessActivity is running on top.
        final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the redraw when the activity no longer has a base context.
                if (getBaseContext() != null) {
                    // 温度をリフレッシュ
                    cooldownRequired = false;
                    updateUi();
                    batterytemp.setText("25.3\u00b0C");
                }
            }
        }, 2000);
    }

    public void resetTemperature(){
        temperature = 25.3f;
    }

    /**
     * The hot look needs both the cooldownRequired flag and a temperature of at least 30; for
     * example, after startCooldown sets 25.3 the cold branch runs even if the flag is still true.
     */
    public void updateUi() {

        if (cooldownRequired && isTemperatureHot()) {
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.tab_cooler_hot)));
            parentLayout.setBackgroundColor(getResources().getColor(R.color.tab_cooler_hot));
            cpuTracks.setImageResource(R.drawable.cpu_tracks_hot_new);
            cpuButton.setVisibility(View.VISIBLE);
            cooldownButton.setVisibility(View.VISIBLE);
            cooldownButton.setText(getString(R.string.application_class_problem));
            cooldownStatus.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // The cold branch always shows the fixed 25.3°C, replacing whatever reading was on
            // screen.
            batterytemp.setText("25.3\u00b0C");
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.tab_cooler_cold)));
            parentLayout.setBackgroundColor(getResources().getColor(R.color.tab_cooler_cold));
            cpuTracks.setImageResource(R.drawable.cpu_tracks_normal_new);
            cpuButton.setVisibility(View.INVISIBLE);
            cooldownButton.setVisibility(View.INVISIBLE);
            cooldownStatus.setVisibility(View.VISIBLE);
            cooldownStatus.setText(getString(R.string.cpu_temperature_is_good));
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only on the call that flips isHot from false to true. For example, 31.2 with a
     * cooldown required latches hot and returns true; a later 31.5 finds isHot set, only redraws
     * and returns false.
     */
    public boolean refreshTemperature(float temp) {
        boolean turnedHot = false;
        Log.d("RCleaner-CPU", "call refresh temperature");
        try {
            lastTemperature = temp;
            batterytemp.setText(temp + "\u00b0C");
            Log.d("RCleaner-CPU", temp + "\u00b0C" + " - isHot: " + isHot + " - requireCooldown: " + requiresCooldown());
            // forceCooldown latches hot even below 30, but updateUi still draws the cold look in
            // that case because isTemperatureHot fails.
            if ((requiresCooldown() || RocketCleanerApplication.forceCooldown) && !isHot) {
                isHot = true;
                cooldownRequired = true;
                updateUi();
                turnedHot = true;
            } else {
                updateUi();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RCleaner-CPU", "got exception");
        }
        return turnedHot;
    }

    public boolean requiresCooldown() {
        // Reads the static temperature, not the refreshTemperature argument, so a replayed
        // lastTemperature is checked against whatever temperature already holds.
        return temperature >= 30.0 && tempMonitor.isCooldownRequired();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(CooldownActivity.this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


    @OnClick({R.id.cpu_button, R.id.cooldown_button})
    public void onCooldownClicked() {
        if (isHot) {
            startCooldown();
        } else {
            showAlreadyNormalToast();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setContentView(R.layout.activity_cpu_cooler);
        // Created before the first refreshTemperature call, which reads it through
        // requiresCooldown.
        tempMonitor = new AppStatePrefs(this);
        // Views are null until this bind, so nothing above may touch them.
        ButterKnife.bind(this);
        btnPro.setOnClickListener(v -> startActivity(new Intent(this, PaywallActivity.class)));

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_navigation);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try {

            // On a first launch (lastTemperature 0) the screen is drawn straight from the static
            // flags; otherwise the last reading is replayed, and updateUi runs again whenever the
            // replay does not newly latch hot.
            if (lastTemperature <= 0 || !refreshTemperature(lastTemperature)) {
                updateUi();
            }

            recyclerView.setItemAnimator(new SlideInLeftAnimator());
            recyclerView.getItemAnimator().setAddDuration(10000);

            // The adapter wraps the static list itself, so fillApps must run after this for its
            // notify to reach the adapter.
            appAdapter = new AppAdapter(apps);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1)));
            recyclerView.computeHorizontalScrollExtent();
            recyclerView.setAdapter(appAdapter);

            fillApps();
        }catch(Exception ex){
            // A failure here is only logged; the banner and the receiver are still set up below.
            Log.e("RCleaner-CPU", "App list setup failed", ex);
        }

        loadBannerAd();
        // Registered last, after the views and the adapter exist that onReceive uses.
        registerBatteryReceiver();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate as well, so on first start the receiver is registered both there and
        // here.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        Log.d("RCleaner-CPU", "onResume register receiver");
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            Log.d("RCleaner-CPU", "onStop unregister receiver");
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught and logged here.
            unregisterReceiver(batteryReceiver);
        } catch (Exception ex) {
            Log.d("RCleaner-CPU", "Error during unregisterReceiver(batteryReceiver): " + ex.getMessage());
        }
    }
}
