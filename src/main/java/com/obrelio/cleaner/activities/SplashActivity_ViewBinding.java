/*
 * Assigns each of SplashActivity's bound views from the inflated layout when ButterKnife.bind is
 * called with the activity. root is looked up as a plain View, while every other field is looked
 * up and cast to its declared type. A missing id or a wrong view type throws an exception whose
 * message names the quoted field.
 */
package com.obrelio.cleaner.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelio.cleaner.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        // No cast is needed here, since the field is declared as View.
        target.root = Utils.findRequiredView(source, R.id.splash_root, "field 'root'");
        target.groupSplash = Utils.findRequiredViewAsType(source, R.id.groupSplash, "field 'groupSplash'", ConstraintLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.splash_animation, "field 'animationView'", LottieAnimationView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.app_title_text, "field 'tvTitle'", TextView.class);
        target.ivVirus = Utils.findRequiredViewAsType(source, R.id.virus, "field 'ivVirus'", AppCompatImageView.class);
        target.groupConsent = Utils.findRequiredViewAsType(source, R.id.groupConsent, "field 'groupConsent'", ConstraintLayout.class);
        target.consentText = Utils.findRequiredViewAsType(source, R.id.consentText, "field 'consentText'", TextView.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btnAgree, "field 'btnAgree'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
