/*
 * Holds the lock screen's views, found once by ID when the layout is inflated, so the screen that
 * shows it reads them as fields instead of searching each time.
 */
package lib.feature.applock.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.andrognito.patternlockview.PatternLockView;
import com.obrelio.cleaner.R;

/** Typed handle on layout unlock, the lock screen over a locked app. */
public final class UnlockBinding implements ViewBinding {
    private final View rootView;
    public final ImageView unlockIcon;
    public final TextView unlockText;
    public final TextView unlockFailTip;
    public final PatternLockView patternLockView;
    public final View backButton;

    /**
     * findViewById gives null for an ID the layout lacks, so a field can be null and nothing fails
     * here.
     */
    private UnlockBinding(View rootView) {
        this.rootView = rootView;
        unlockIcon = rootView.findViewById(R.id.unlock_icon);
        unlockText = rootView.findViewById(R.id.unlock_text);
        unlockFailTip = rootView.findViewById(R.id.unlock_fail_tip);
        patternLockView = rootView.findViewById(R.id.pattern_lock_view);
        backButton = rootView.findViewById(R.id.back_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static UnlockBinding inflate(LayoutInflater inflater) {
        // With no parent passed, the root's layout_ attributes have nothing to be resolved against
        // and are dropped until something attaches the view.
        return new UnlockBinding(inflater.inflate(R.layout.unlock, null, false));
    }
}
