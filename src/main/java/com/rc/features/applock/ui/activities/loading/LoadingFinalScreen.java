/*
 * Shows a loading layout, waits four seconds, then shows an interstitial ad. Any ad event that
 * comes back opens a final screen and closes this activity. onCreate inflates the binding and
 * schedules the ad. onAdEvent builds the final screen from the target registered in
 * ActivityEventRegistry, if there is one, plus the app id and two strings. onDestroy cancels the
 * pending task and destroys the ad manager, which it shares with the delayed task through the
 * handler and adService fields.
 */
package com.rc.features.applock.ui.activities.loading;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.obrelio.cleaner.R;
import com.rc.features.common.finalscreen.FinalScreenBuilder;

import kotlin.jvm.internal.Intrinsics;

import lib.feature.module.applock.ActivityEventRegistry;
import lib.feature.module.applock.AppInfoHolder;
import lib.feature.module.applock.FinalScreenOption;
import lib.feature.module.applock.databinding.LoadingFinalBinding;
import app.res.feature.ids.provider.AdIdProvider;

import org.smartsdk.ads.AdEvent;
import org.smartsdk.ads.AdListener;
import org.smartsdk.ads.services.InterstitialAdManager;

public final class LoadingFinalScreen extends AppCompatActivity implements AdListener {

    private LoadingFinalBinding binding;

    private InterstitialAdManager adService;

    /**
     * The handler uses the main looper, so the delayed show runs on the UI thread and onDestroy
     * can cancel it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final void showInterstitialAfterDelay() {
        // This activity is passed as the listener, so the manager's events arrive in onAdEvent.
        adService = new InterstitialAdManager(this, true, this);
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // This runs 4000 ms after onCreate, unless onDestroy removes it first.
                adService.show("app_lock", AdIdProvider.getAdId(), "AppLockApply_Interstitial");
            }
        }, 4000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoadingFinalBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "ApplockActivityLoadingFi\u2026g.inflate(layoutInflater)");
        LoadingFinalBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            setContentView(binding.getRoot());
            showInterstitialAfterDelay();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending callbacks are removed before the manager is destroyed, so the delayed show
        // cannot run against a destroyed manager.
        handler.removeCallbacksAndMessages(null);
        InterstitialAdManager adService = this.adService;
        // adService is assigned in showInterstitialAfterDelay, which onCreate calls after
        // setContentView. The throw happens only if destruction follows an onCreate that did not
        // reach that call.
        if (adService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adService");
            throw null;
        } else {
            adService.destroy();
        }
    }

    @Override
    public void onAdEvent(AdEvent params) {
        Intrinsics.checkNotNullParameter(params, "params");

        // The event's content is not inspected, so every ad event leads here. The final screen
        // opens only when a target has been registered.
        if (ActivityEventRegistry.Companion.getFinalScreenTarget() != null) {
            Context applicationContext = this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            String finalScreenTarget = ActivityEventRegistry.Companion.getFinalScreenTarget();
            Intrinsics.checkNotNull(finalScreenTarget);
            String id = AppInfoHolder.appInfo.getId();
            String applockAppName = this.getString(R.string.applock_app_name);
            Intrinsics.checkNotNullExpressionValue(applockAppName, "getString(R.string.applock_app_name)");
            String applockSettingsApplied = this.getString(R.string.applock_settings_applied);
            Intrinsics.checkNotNullExpressionValue(applockSettingsApplied, "getString(R.string.applock_settings_applied)");
            FinalScreenBuilder finalScreenBuilder
                    = new FinalScreenBuilder(applicationContext, finalScreenTarget, id, applockAppName, applockSettingsApplied, "app_lock", "AppLock_FinalScreen");

            // The final screen is built with the DEFAULT option.
            finalScreenBuilder.setOption(FinalScreenOption.DEFAULT);

            finalScreenBuilder.show();
        }

        // finish runs whether or not a target was registered, so the activity closes on the first
        // ad event it receives.
        this.finish();
    }
}
