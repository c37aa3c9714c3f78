/*
 * Binds the background view and the success animation of a SafeActivity after the superclass
 * constructor has bound the shared toolbar; each lookup fails if its id is missing from the
 * inflated layout.
 */
package com.obrelio.cleaner.problems.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelio.cleaner.R;

public class SafeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    public SafeActivity_ViewBinding(SafeActivity target, View source) {
        super(target, source);
        target.animBackground = Utils.findRequiredView( source,R.id.anim_background, "field 'animBackground'");
        target.animSuccess = Utils.findRequiredViewAsType(source, R.id.anim_success, "field 'animSuccess'", LottieAnimationView.class);
    }
}
