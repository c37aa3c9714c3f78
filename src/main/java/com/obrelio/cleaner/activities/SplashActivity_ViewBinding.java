package com.obrelio.cleaner.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.b.c;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelio.cleaner.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        target.root = c.b(source, R.id.splash_root, "field 'root'");
        target.groupSplash = c.c(source, R.id.groupSplash, "field 'groupSplash'", ConstraintLayout.class);
        target.animationView = c.c(source, R.id.splash_animation, "field 'animationView'", LottieAnimationView.class);
        target.tvTitle = c.c(source, R.id.app_title_text, "field 'tvTitle'", TextView.class);
        target.ivVirus = c.c(source, R.id.virus, "field 'ivVirus'", AppCompatImageView.class);
        target.groupConsent = c.c(source, R.id.groupConsent, "field 'groupConsent'", ConstraintLayout.class);
        target.consentText = c.c(source, R.id.consentText, "field 'consentText'", TextView.class);
        target.btnAgree = c.c(source, R.id.btnAgree, "field 'btnAgree'", Button.class);
    }
}
