/*
 * Holds the result of checking a drawn pattern for the lock screen, in a LiveData that starts at
 * INITIALIZE. checkPattern compares the drawn string with the pattern stored in AppLockSettings
 * and posts SUCCESS or ERROR. The activity's observer reacts to each posted value.
 */
package com.rc.features.applock.ui.activities.patternvalidation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import lib.feature.module.applock.settings.AppLockSettings;
import lib.feature.module.applock.settings.state.PatternValidationState;

public final class PatternValidationViewModel extends AndroidViewModel {

    private MutableLiveData<PatternValidationState> state;

    public PatternValidationViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        state = new MutableLiveData<>();
        // The INITIALIZE value is seeded so that the activity's observer receives a status as soon
        // as it subscribes.
        state.setValue(PatternValidationState.INITIALIZE);
    }

    public final MutableLiveData<PatternValidationState> getState() {
        return state;
    }

    public final void checkPattern(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // The check is exact string equality with the saved pattern. Failures are not counted, and
        // setValue must run on the main thread.
        if (Intrinsics.areEqual(pattern, AppLockSettings.INSTANCE.getPattern())) {
            state.setValue(PatternValidationState.SUCCESS);
        } else {
            state.setValue(PatternValidationState.ERROR);
        }
    }

}
