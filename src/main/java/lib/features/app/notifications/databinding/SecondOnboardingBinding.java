/*
 * Holds the second onboarding page's toolbar and next button, found by ID from a LinearLayout
 * root.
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
 * View binding of layout/second_onboarding.xml.
 */
public final class SecondOnboardingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Button nextButton;

    private SecondOnboardingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.nextButton = rootView.findViewById(R.id.nextButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SecondOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still gives the root layout params from its layout_
        // attributes, and the add below happens only on request.
        View root = inflater.inflate(R.layout.second_onboarding, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        // Only a LinearLayout root passes this cast; any other root type throws
        // ClassCastException.
        return new SecondOnboardingBinding((LinearLayout) root);
    }
}
