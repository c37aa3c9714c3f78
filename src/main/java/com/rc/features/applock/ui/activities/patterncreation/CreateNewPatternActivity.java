/*
 * Feeds each completed pattern from PatternLockView into PatternCreationViewModel, as the first or
 * second draw depending on whether a first pattern is stored, and reacts to the state the view
 * model publishes. Each state brings its status text; SWITCH_MAP turns its ordinal into the case
 * numbers that decide whether to clear the grid, or to register MainActivity as the final screen's
 * target and leave through LoadingFinalScreen.
 */
package com.rc.features.applock.ui.activities.patterncreation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.obrelio.cleaner.R;
import com.rc.features.applock.ui.activities.loading.LoadingFinalScreen;
import com.rc.features.applock.ui.activities.main.MainActivity;

import java.util.List;

import lib.feature.module.applock.ActivityEventRegistry;
import lib.feature.module.applock.settings.state.PatternCreationState;

/**
 * Draw a new pattern, then draw it again. A match saves it and goes on through the loading screen
 * and the final screen to the app list; a mismatch starts over.
 */
public final class CreateNewPatternActivity extends AppCompatActivity {
    private PatternCreationViewModel viewModel;
    private PatternLockView patternLockView;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_create_pattern);
        patternLockView = findViewById(R.id.pattern_lock_view);
        status = findViewById(R.id.tv_status);
        viewModel = new ViewModelProvider(this).get(PatternCreationViewModel.class);
        viewModel.getState().observe(this, this::onStateChanged);
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {}

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {}

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The drawn dots become a string, which is the form the view model stores and
                // compares.
                String drawn = PatternLockUtils.patternToString(patternLockView, pattern);
                if (viewModel.isFirstPatternEmpty()) viewModel.onFirstPatternDrawn(drawn);
                else viewModel.onSecondPatternDrawn(drawn);
            }

            @Override
            public void onCleared() {}
        });
    }

    private void onStateChanged(PatternCreationState state) {
        status.setText(state.getMessageRes());
        // The case labels follow SWITCH_MAP's numbering, not the states' ordinals; the comments
        // name the state each stands for.
        switch (PatternCreationStateMap.SWITCH_MAP[state.ordinal()]) {
            case 2: // FIRST_DRAW_COMPLETE
            case 4: // NOT_MATCH
                // Clearing the grid readies it for the next draw.
                patternLockView.clearPattern();
                break;
            case 3: // SECOND_DRAW_COMPLETE
                // The target is set before the loading screen starts, so the final screen later
                // returns to the app list.
                ActivityEventRegistry.Companion.setFinalScreenTarget(MainActivity.class.getName());
                startActivity(new Intent(this, LoadingFinalScreen.class));
                // Finishing keeps Back from returning to pattern creation.
                finish();
                break;
            default:
                break;
        }
    }
}
