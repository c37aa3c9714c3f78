/*
 * Each step carries a string resource ID, fixed when the enum is built and read through
 * getMessageRes.
 */
package lib.feature.module.applock.settings.state;

import com.obrelio.cleaner.R;

/** Steps of drawing a new pattern twice, with the message shown at each. */
public enum PatternCreationState {
    INITIALIZE(R.string.applock_draw_new_pattern),
    FIRST_DRAW_COMPLETE(R.string.applock_draw_again),
    SECOND_DRAW_COMPLETE(R.string.applock_pattern_saved),
    NOT_MATCH(R.string.applock_pattern_not_match);

    private final int messageRes;

    PatternCreationState(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
}
