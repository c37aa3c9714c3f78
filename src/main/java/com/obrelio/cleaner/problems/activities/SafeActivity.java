/*
 * Screen reached when no menaces remain. It loads a medium-rectangle banner into its ad container,
 * starts the success animation half a second after creation, and treats a tap on the animation
 * background, the toolbar button and the back key the same way: each one brings AntivirusActivity
 * forward and closes this screen.
 */
package com.obrelio.cleaner.problems.activities;

import app.res.feature.ids.provider.AdIdProvider;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.AntivirusActivity;

import org.smartsdk.ads.BannerAdLoader;

public class SafeActivity extends BaseToolbarActivity {
    @BindView(R.id.anim_background)
    View animBackground;

    @BindView(R.id.anim_success)
    LottieAnimationView animSuccess;

    /**
     * The loader callback passes the ad view here; when it passes null, the container stays empty.
     */
    private void showBannerAd(AdView adView) {
        if (adView == null) {
            return;
        }
        FrameLayout adContainer = this.findViewById(R.id.adViewContainer);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        adContainer.addView(adView, params);
        adView.setVisibility(View.VISIBLE);
    }
    private void startAnimation() {
        animSuccess.playAnimation();
    }

    private void onBackClicked(View v){
        onNavBack();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void onNavBack() {
        Log.d("RCleaner-Safe", "onNavBack");
        Intent intent = new Intent(this, AntivirusActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an AntivirusActivity already in the task has every
        // activity above it closed and receives this intent instead of a new instance being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already starts finishing this screen; onNavBack still runs
        // afterwards to bring AntivirusActivity forward.
        super.onBackPressed();
        onNavBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is not kept in a field; its callback hands the loaded view to showBannerAd.
        new BannerAdLoader(this, "RCleaner-Safe",
                getResources().getColor(R.color.colorPrimary),
                AdSize.MEDIUM_RECTANGLE,
                "bannerAdsFeature",
                AdIdProvider.getAdId(),
                "bannerAdsPlacement",
                adView -> {
                    showBannerAd(adView);
                });

        Handler handler = new Handler();
        // The no-argument Handler posts to the looper of the thread running onCreate, the main
        // thread, so the animation starts there 500 ms after creation.
        handler.postDelayed(() -> startAnimation(), 500);

        animBackground.setOnClickListener((v) -> {
            onBackClicked(v);
        });
    }


}
