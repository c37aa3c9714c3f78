package com.rc.features.applock.ui.activities.patterncreation;

import lib.feature.module.applock.settings.state.PatternCreationState;

// Maps each creation state to its case index in the screen's state switch.
public final class PatternCreationStateMap {
    /**
     * Sized by the enum's value count. States not listed stay 0, which matches no case.
     */
    public static final int[] SWITCH_MAP = new int[PatternCreationState.values().length];

    static {
        SWITCH_MAP[PatternCreationState.INITIALIZE.ordinal()] = 1;
        SWITCH_MAP[PatternCreationState.FIRST_DRAW_COMPLETE.ordinal()] = 2;
        SWITCH_MAP[PatternCreationState.SECOND_DRAW_COMPLETE.ordinal()] = 3;
        SWITCH_MAP[PatternCreationState.NOT_MATCH.ordinal()] = 4;
    }
}
