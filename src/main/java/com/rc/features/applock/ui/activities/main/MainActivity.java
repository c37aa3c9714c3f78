/*
 * Shows every app from MainViewModel in a ListView, sorted locked-first and then by label, with
 * one switch per row. onCreate starts AppLockService when the lock is enabled but the service is
 * not running, and it observes the view model's loading flag and app list. onResume asks for a
 * fresh load, so coming back from PatternValidationActivity shows the new state. Locking writes
 * through updateLockState and saveChanges, while unlocking only opens the pattern check.
 */
package com.rc.features.applock.ui.activities.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.obrelio.cleaner.R;
import com.rc.features.applock.models.CommLockInfo;
import com.rc.features.applock.services.AppLockManager;
import com.rc.features.applock.services.AppLockService;
import com.rc.features.applock.ui.activities.patternvalidation.PatternValidationActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lib.feature.module.applock.settings.AppLockSettings;

/**
 * The apps that can be locked, locked ones first. Switching an app on locks it at once; switching
 * it off asks for the pattern first (PatternValidationActivity unlocks it), then the list reloads.
 */
public final class MainActivity extends AppCompatActivity {
    private MainViewModel viewModel;
    /**
     * The adapter's data, replaced in full each time the view model sends a list.
     */
    private final List<CommLockInfo> apps = new ArrayList<>();
    private final AppAdapter adapter = new AppAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_main);
        setTitle(R.string.applock_app_name);
        AppLockManager manager = AppLockManager.getInstance();
        // init has to run first because isServiceRunning and startService both use the context it
        // stores.
        manager.init(this);
        if (AppLockSettings.INSTANCE.isAppLockEnabled() && !manager.isServiceRunning(AppLockService.class)) {
            manager.startService(AppLockService.class);
        }
        ((ListView) findViewById(R.id.app_list)).setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.getLoadingLiveData().observe(this, loading ->
                findViewById(R.id.loading).setVisibility(loading ? View.VISIBLE : View.GONE));
        viewModel.getAppListLiveData().observe(this, list -> {
            PackageManager pm = getPackageManager();
            apps.clear();
            apps.addAll(list);
            // false sorts before true, so locked rows come first. Labels compare as plain strings,
            // so the order is case-sensitive: locked "Zoom" comes before unlocked "Camera", and
            // "banking" comes after "Zoom".
            apps.sort(Comparator.comparing((CommLockInfo info) -> !info.isLocked())
                    .thenComparing(info -> pm.getApplicationLabel(info.getAppInfo()).toString()));
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every return to the screen, not only on creation.
        viewModel.loadAppInfo(getPackageName());
    }

    private void onLockSwitched(CompoundButton button, CommLockInfo info, boolean locked) {
        if (locked) {
            // The row is updated before the view model so a rebind keeps the switch on.
            info.setLocked(true);
            viewModel.updateLockState(true, info);
            viewModel.saveChanges();
        } else {
            // The switch shows the app locked until the pattern confirms the unlock.
            adapter.notifyDataSetChanged();
            startActivity(new Intent(this, PatternValidationActivity.class)
                    .putExtra("lock_package_name", info.getPackageName())
                    .putExtra("lock_from", "lock_from_finish"));
        }
    }

    private final class AppAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public CommLockInfo getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Row views are reused when the list recycles them, so every field below is set again
            // on each bind.
            if (view == null) view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applock_item_app, parent, false);
            CommLockInfo info = getItem(position);
            PackageManager pm = getPackageManager();
            ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(pm.getApplicationIcon(info.getAppInfo()));
            ((TextView) view.findViewById(R.id.app_name)).setText(pm.getApplicationLabel(info.getAppInfo()));
            CompoundButton lockSwitch = view.findViewById(R.id.app_lock_switch);
            // The listener is removed before setChecked so that setting a reused view's state does
            // not fire onLockSwitched for this row.
            lockSwitch.setOnCheckedChangeListener(null);
            lockSwitch.setChecked(info.isLocked());
            // The new listener captures this row's info, not the one the reused view showed
            // before.
            lockSwitch.setOnCheckedChangeListener((button, checked) -> onLockSwitched(button, info, checked));
            return view;
        }
    }
}
