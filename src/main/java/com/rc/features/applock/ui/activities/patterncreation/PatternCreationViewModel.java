/*
 * Runs a two-step pattern setup: the first drawing is kept, and the second must equal it. The
 * state moves from INITIALIZE to FIRST_DRAW_COMPLETE and then to SECOND_DRAW_COMPLETE. A mismatch
 * moves it to NOT_MATCH and clears both drawings, after which isFirstPatternEmpty reports true. A
 * match stores the pattern and turns locking on in AppLockSettings.
 */
package com.rc.features.applock.ui.activities.patterncreation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lib.feature.module.applock.settings.AppLockSettings;
import lib.feature.module.applock.settings.state.PatternCreationState;

public final class PatternCreationViewModel extends AndroidViewModel {

    private MutableLiveData<PatternCreationState> state;

    private String firstPattern;
    private String secondPattern;

    public PatternCreationViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        state = new MutableLiveData<>();
        state.setValue(PatternCreationState.INITIALIZE);
    }

    private final void saveLockPattern(String pattern) {
        AppLockSettings appLockSettings = AppLockSettings.INSTANCE;
        appLockSettings.setPattern(pattern);
        appLockSettings.setLockEnabled(true);
    }

    public final MutableLiveData<PatternCreationState> getState() {
        return state;
    }

    /**
     * The result is true for null, empty or whitespace-only strings, since it uses
     * StringsKt.isBlank.
     */
    public final boolean isFirstPatternEmpty() {
        String firstPattern = this.firstPattern;
        return firstPattern == null || StringsKt.isBlank(firstPattern);
    }

    public final void onFirstPatternDrawn(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // Any earlier first pattern is overwritten without a check.
        firstPattern = pattern;
        state.setValue(PatternCreationState.FIRST_DRAW_COMPLETE);
    }

    public final void onSecondPatternDrawn(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        secondPattern = pattern;
        // Example: a first drawing of "0123" followed by "0123" saves the pattern, while a second
        // drawing of "012" clears both and posts NOT_MATCH. If no first pattern was drawn, the
        // null never equals the non-null pattern, so the result is NOT_MATCH.
        if (Intrinsics.areEqual(firstPattern, pattern)) {
            // The pattern is saved before SECOND_DRAW_COMPLETE is posted, so observers that react
            // to that state already find it stored.
            saveLockPattern(pattern);
            state.setValue(PatternCreationState.SECOND_DRAW_COMPLETE);
            return;
        }
        firstPattern = null;
        secondPattern = null;
        state.setValue(PatternCreationState.NOT_MATCH);
    }
}
