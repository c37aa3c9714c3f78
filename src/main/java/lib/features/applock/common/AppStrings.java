/*
 * Keeps three string resource IDs as int constants in one place; callers turn them into text with
 * getString.
 */
package lib.features.applock.common;

import com.obrelio.cleaner.R;

/** The app lock's strings that its services and lock screen show. */
public final class AppStrings {
    public static final int notification_title = R.string.applock_notification_title;
    public static final int notification_text = R.string.applock_notification_text;
    public static final int unlockTip = R.string.applock_unlock_tip;

    private AppStrings() {}
}
