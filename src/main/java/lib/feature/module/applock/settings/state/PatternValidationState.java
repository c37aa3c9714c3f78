/*
 * Each outcome carries a string resource ID, fixed when the enum is built and read through
 * getMessageRes.
 */
package lib.feature.module.applock.settings.state;

import com.obrelio.cleaner.R;

/** What the pattern check last found, with the message shown for it. */
public enum PatternValidationState {
    INITIALIZE(R.string.applock_draw_pattern),
    SUCCESS(R.string.applock_pattern_correct),
    ERROR(R.string.applock_pattern_wrong);

    private final int messageRes;

    PatternValidationState(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
}
