package com.rc.features.applock.ui.activities.patternvalidation;

import lib.feature.module.applock.settings.state.PatternValidationState;

// Maps each validation state to its case index in the screen's state switch.
public final class PatternValidationStateMap {
    /**
     * Sized by the enum's value count. States not listed stay 0, which matches no case.
     */
    public static final int[] SWITCH_MAP = new int[PatternValidationState.values().length];

    static {
        SWITCH_MAP[PatternValidationState.INITIALIZE.ordinal()] = 1;
        SWITCH_MAP[PatternValidationState.SUCCESS.ordinal()] = 2;
        SWITCH_MAP[PatternValidationState.ERROR.ordinal()] = 3;
    }
}
