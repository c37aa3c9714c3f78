/*
 * Starts SystemActivitiesWatchingService with guideEnabled set and opens the system usage-access
 * list. onResume also runs when the user comes back from that setting; once LockNavigator reports
 * access granted, it stops the service and moves on to SplashActivity.
 */
package com.rc.features.applock.ui.activities.permission;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.obrelio.cleaner.R;
import com.rc.features.applock.services.SystemActivitiesWatchingService;
import com.rc.features.applock.ui.activities.main.SplashActivity;

import lib.features.shared.applock.utils.LockNavigator;

/**
 * Asks for usage access. "Grant" opens the system setting, with the guide watching for it; once
 * access is granted the app lock starts again from its splash.
 */
public final class PermissionGrantingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_permission);
        findViewById(R.id.btn_grant).setOnClickListener(v -> {
            // A static flag shared with the service and PermissionGuideActivity; it is set here
            // and cleared when the guide is dismissed.
            SystemActivitiesWatchingService.guideEnabled = true;
            startService(new Intent(this, SystemActivitiesWatchingService.class));
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LockNavigator.INSTANCE.isUsageAccessGranted(this)) {
            stopService(new Intent(this, SystemActivitiesWatchingService.class));
            startActivity(new Intent(this, SplashActivity.class));
            // Finishing keeps Back from returning to the permission request after access is
            // granted.
            finish();
        }
    }
}
