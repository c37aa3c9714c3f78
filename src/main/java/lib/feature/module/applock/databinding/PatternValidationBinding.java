/*
 * Holds the pattern check screen's PatternLockView, back control and status text, found by ID once
 * from the inflated root.
 */
package lib.feature.module.applock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.andrognito.patternlockview.PatternLockView;
import com.obrelio.cleaner.R;

/** Typed handle on layout pattern_validation. */
public final class PatternValidationBinding implements ViewBinding {
    private final View rootView;
    public final PatternLockView patternLockView;
    public final View btnBack;
    public final TextView tvStatus;

    /**
     * Lookups are not checked, so an ID missing from the layout leaves its field null; btnBack is
     * a plain View, so any view type with that ID fits.
     */
    private PatternValidationBinding(View rootView) {
        this.rootView = rootView;
        patternLockView = rootView.findViewById(R.id.pattern_lock_view);
        btnBack = rootView.findViewById(R.id.btn_back);
        tvStatus = rootView.findViewById(R.id.tv_status);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PatternValidationBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes go unused until the view is
        // attached.
        return new PatternValidationBinding(inflater.inflate(R.layout.pattern_validation, null, false));
    }
}
