/*
 * Holds the last onboarding page's toolbar and finish button, found by ID from a LinearLayout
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
 * View binding of layout/third_onboarding.xml.
 */
public final class ThirdOnboardingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Button finishButton;

    private ThirdOnboardingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.finishButton = rootView.findViewById(R.id.finishButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThirdOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params built from
        // its layout_ attributes, before the optional add below.
        View root = inflater.inflate(R.layout.third_onboarding, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new ThirdOnboardingBinding((LinearLayout) root);
    }
}
