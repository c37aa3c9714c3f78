/*
 * Reads every value from extras under the EXTRA_ keys that FinalScreenBuilder fills: colour
 * resource, title, subtitle, optional status text and the animation flag. It then logs the screen
 * event with feature and placement through Analytics. The Done button and Back both go through
 * onBackPressed, which opens the target by class name and finishes this screen.
 */
package com.rc.features.common.finalscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obrelio.cleaner.R;

import org.smartsdk.tracking.Analytics;

/**
 * The "done" screen opened by FinalScreenBuilder: the feature's name, its result and a status,
 * on the feature's colour. Done or Back opens the target activity and closes this screen.
 */
public final class FinalScreenActivity extends AppCompatActivity {
    /**
     * Package-private so FinalScreenBuilder writes under the same keys that this screen reads.
     */
    static final String EXTRA_TARGET = "final_target";
    static final String EXTRA_FEATURE = "final_feature";
    static final String EXTRA_TITLE = "final_title";
    static final String EXTRA_SUBTITLE = "final_subtitle";
    static final String EXTRA_PLACEMENT = "final_placement";
    static final String EXTRA_EVENT = "final_event";
    static final String EXTRA_COLOR = "final_color";
    static final String EXTRA_ANIMATED = "final_animated";
    static final String EXTRA_STATUS = "final_status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_screen);
        Intent intent = getIntent();
        findViewById(R.id.final_root).setBackgroundColor(ContextCompat.getColor(this,
                intent.getIntExtra(EXTRA_COLOR, R.color.final_screen_default)));
        ((TextView) findViewById(R.id.final_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.final_subtitle)).setText(intent.getStringExtra(EXTRA_SUBTITLE));
        TextView status = findViewById(R.id.final_status);
        String statusText = intent.getStringExtra(EXTRA_STATUS);
        // With no status extra the default final_screen_done text is shown.
        status.setText(statusText == null ? getString(R.string.final_screen_done) : statusText);
        if (intent.getBooleanExtra(EXTRA_ANIMATED, false)) {
            // The status starts at zero size and grows to full size over 600 ms.
            status.setScaleX(0f);
            status.setScaleY(0f);
            status.animate().scaleX(1f).scaleY(1f).setDuration(600).start();
        }
        findViewById(R.id.final_done).setOnClickListener(v -> onBackPressed());
        Analytics.logEvent(this, intent.getStringExtra(EXTRA_EVENT), "feature", intent.getStringExtra(EXTRA_FEATURE),
                "placement", intent.getStringExtra(EXTRA_PLACEMENT));
    }

    @Override
    public void onBackPressed() {
        String target = getIntent().getStringExtra(EXTRA_TARGET);
        // Without a target this screen only closes.
        if (target != null) {
            // CLEAR_TOP finishes the activities above the target if it is already in the task,
            // instead of stacking another copy on top.
            startActivity(new Intent().setClassName(this, target).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
    }
}
