/*
 * A lock screen that asks the user to redraw the saved pattern before acting on the package it was
 * opened for. onCreate registers with the activity tracker, inflates the layout, reads the intent
 * extras, binds the view model observer and then attaches the pattern listener. Each completed
 * drawing becomes a string that PatternValidationViewModel checks. The observer updates the status
 * text, and on SUCCESS handleLockFrom unlocks the package or opens the main screen, depending on
 * the lock_from extra. onDestroy unregisters from the tracker.
 */
package com.rc.features.applock.ui.activities.patternvalidation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.rc.features.applock.ui.activities.main.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lib.feature.module.applock.ActivityEventRegistry;
import lib.feature.module.applock.data.CommLockInfoManager;
import lib.feature.module.applock.databinding.PatternValidationBinding;
import lib.feature.module.applock.settings.state.PatternValidationState;

public final class PatternValidationActivity extends AppCompatActivity {

    /**
     * This field is assigned in observeViewModel. The pattern listener calls checkPattern on it.
     */
    public PatternValidationViewModel viewModel;

    private PatternValidationBinding binding;
    private CommLockInfoManager commLockInfoManager;

    private String lockPackageName;
    private String lockFrom;

    /**
     * Either extra may be null. A null lockFrom makes handleLockFrom do nothing.
     */
    private final void readIntentExtras() {
        commLockInfoManager = new CommLockInfoManager(this);
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        lockFrom = getIntent().getStringExtra("lock_from");
    }

    private final void setupPatternListener() {
        PatternLockViewListener listener = new PatternLockViewListener() {
            @Override
            public void onComplete(List pattern) {
                Intrinsics.checkNotNullParameter(pattern, "pattern");

                Log.d("AL_ValidatePattern", "Pattern complete");
                // The list of dots is converted to the string form that the view model compares
                // with the pattern saved in AppLockSettings.
                String pass = PatternLockUtils.patternToString(binding.patternLockView, pattern);
                viewModel.checkPattern(pass);

            }

            @Override
            public void onProgress(List progressPattern) {
                Intrinsics.checkNotNullParameter(progressPattern, "progressPattern");

                Log.d("AL_ValidatePattern", "Pattern progress");
            }

            @Override
            public void onCleared() {
                Log.d("AL_ValidatePattern", "Pattern has been cleared");
            }

            @Override
            public void onStarted() {
                Log.d("AL_ValidatePattern", "Pattern drawing started");
            }
        };
        binding.patternLockView.addPatternLockListener(listener);
        // The back button only finishes this screen and unlocks nothing.
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }

    private final void observeViewModel() {
        // ViewModelProvider(this) scopes the model to this activity, so the same instance and its
        // state survive a configuration change.
        ViewModel viewModel = (new ViewModelProvider(this)).get(PatternValidationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026ionViewModel::class.java)");
        this.viewModel = (PatternValidationViewModel) viewModel;
        PatternValidationViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else {
            // The observer is tied to this activity's lifecycle. LiveData delivers the current
            // INITIALIZE value at once, which sets the first status text.
            model.getState().observe(this, new Observer<PatternValidationState>() {
                @Override
                public final void onChanged(PatternValidationState state) {
                    if (state != null) {
                        switch (state) {
                            case INITIALIZE:
                                binding.tvStatus.setText(getString(state.getMessageRes()));
                                break;
                            case SUCCESS:
                                binding.tvStatus.setText(getString(state.getMessageRes()));
                                // The drawing is cleared after each result so the view is ready
                                // for the next attempt.
                                binding.patternLockView.clearPattern();

                                // Only SUCCESS leads to the unlock or navigation action.
                                runLockAction();
                                break;
                            case ERROR:
                                binding.tvStatus.setText(getString(state.getMessageRes()));
                                binding.patternLockView.clearPattern();
                                break;
                        }
                    }

                }
            });
        }
    }

    // Acts on the screen the lock was opened from.
    private final void handleLockFrom() {
        // Example: "lock_from_unlock" marks the package unlocked, unlocks it, broadcasts
        // "finish_unlock_this_app" and returns with this screen still open. "lock_from_finish"
        // unlocks it and finishes. "lock_from_lock_main_activity" opens MainActivity and finishes.
        if (lockFrom != null) {
            Intent  intent;
            // Unknown values return without finishing.
            switch (lockFrom) {
                case "lock_from_finish":
                    commLockInfoManager.unlockCommApplication(this.lockPackageName);
                    break;
                case "lock_from_unlock":
                    // The unlocked flag is set before unlockCommApplication runs, and the
                    // broadcast is sent after both calls.
                    commLockInfoManager.setUnlocked(this.lockPackageName, true);
                    commLockInfoManager.unlockCommApplication(this.lockPackageName);
                    this.sendBroadcast(new Intent("finish_unlock_this_app"));
                    return;
                case "lock_from_lock_main_activity":
                    intent = new Intent(this, MainActivity.class);
                    this.startActivity(intent);
                    break;
                default:
                    return;
            }

            finish();
        }

    }

    /**
     * This throws through Intrinsics if it is read before observeViewModel has assigned the model.
     */
    public final PatternValidationViewModel getViewModel() {
        PatternValidationViewModel model = viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else {
            return model;
        }
    }

    private void runLockAction() {
        this.handleLockFrom();
    }

    /**
     * This static accessor throws if it is called before onCreate has inflated the binding.
     */
    public static final PatternValidationBinding getBinding(PatternValidationActivity activity) {
        PatternValidationBinding patternValidationBinding = activity.binding;
        if (patternValidationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            return patternValidationBinding;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first, so the tracker knows of this activity during the rest of
        // setup. It is matched by unregister in onDestroy.
        ActivityEventRegistry.Companion.getActivityTracker().register(this);

        binding = PatternValidationBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "ApplockActivityPatternVa\u2026g.inflate(layoutInflater)");
        PatternValidationBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            setContentView(binding.getRoot());
            // The extras and the view model are set up before the listener is attached, because
            // onComplete calls viewModel.checkPattern, and a SUCCESS result leads to
            // commLockInfoManager.
            readIntentExtras();
            observeViewModel();
            setupPatternListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityEventRegistry.Companion.getActivityTracker().unregister(this);
    }
}
