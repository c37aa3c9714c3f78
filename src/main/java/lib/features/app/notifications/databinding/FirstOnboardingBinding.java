/*
 * Holds the first onboarding page's toolbar and next button, found by ID from a LinearLayout root.
 */
package lib.features.app.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.obrelio.cleaner.R;

/**
 * View binding of layout/first_onboarding.xml.
 */
public final class FirstOnboardingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Button nextButton;

    private FirstOnboardingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.nextButton = rootView.findViewById(R.id.nextButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FirstOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false, so the root gets layout params from its layout_
        // attributes; the view is then added by hand only when asked.
        View root = inflater.inflate(R.layout.first_onboarding, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // The cast needs the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new FirstOnboardingBinding((LinearLayout) root);
    }
}
