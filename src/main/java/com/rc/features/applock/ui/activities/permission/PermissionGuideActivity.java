/*
 * Shows the guide layout and, on its button, clears the static guideEnabled flag on
 * SystemActivitiesWatchingService before closing.
 */
package com.rc.features.applock.ui.activities.permission;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrelio.cleaner.R;
import com.rc.features.applock.services.SystemActivitiesWatchingService;

/** Shown over the usage-access setting: tells the user which entry to turn on. */
public final class PermissionGuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_permission_guide);
        findViewById(R.id.btn_got_it).setOnClickListener(v -> {
            // Once read, the guide is not shown again on this visit to the setting.
            SystemActivitiesWatchingService.guideEnabled = false;
            // Closing the guide leaves the user on the setting it was shown over.
            finish();
        });
    }
}
