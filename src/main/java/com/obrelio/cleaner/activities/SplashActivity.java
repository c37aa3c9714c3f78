/*
 * Runs the launch sequence as a four-step state machine: privacy consent, ad setup, the splash
 * animation, then the hand-off to the main screen. moveToNextStep advances initStep and can run
 * the new step at once, while onResume reruns whatever step is current, so pausing and returning
 * repeats a step rather than skipping it. The step name is saved in the instance state and read
 * back on recreation. After the animation an ad-free user goes straight to MainActivity; otherwise
 * an interstitial is shown and any event from the ad manager opens MainActivity.
 */
package com.obrelio.cleaner.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.billing.BillingPrefs;
import com.obrelio.cleaner.misc.Analytics;
import com.obrelio.cleaner.misc.AppStatePrefs;

import org.smartsdk.ads.AdEvent;
import org.smartsdk.ads.AdListener;
import org.smartsdk.ads.services.InterstitialAdManager;

public class SplashActivity extends AppCompatActivity implements AdListener {

    private static String LOG_TAG = "RCleaner-Splash";

    /**
     * Steps in order of execution; moveToNextStep advances by exactly one and stops at
     * MainScreenLoad.
     */
    private enum InitStep {
        PrivacyConsent,
        CheckActiveMonitoring,
        NormalSplashAnimation,
        MainScreenLoad
    }

    @BindView(R.id.splash_animation)
    LottieAnimationView animationView;
    @BindView(R.id.groupSplash)
    ConstraintLayout groupSplash;
    @BindView(R.id.virus)
    AppCompatImageView ivVirus;
    @BindView(R.id.splash_root)
    View root;
    @BindView(R.id.groupConsent)
    ConstraintLayout groupConsent;
    @BindView(R.id.app_title_text)
    TextView tvTitle;
    @BindView(R.id.consentText) TextView consentText;
    @BindView(R.id.btnAgree) Button btnAgree;

    /**
     * Holds the activity itself, used as the context for event tracking.
     */
    Context appContext;

    private SplashActivity.InitStep initStep;
    private AnimatorSet splashAnimator;
    /**
     * Limits ad manager setup and the launch event to one time per activity instance, even if this
     * step is run again.
     */
    private boolean activeMonitoringChecked = false;
    private AppStatePrefs appState;
    /**
     * Created in onCreate with this activity as its AdListener, so its events arrive in onAdEvent;
     * destroyed in onDestroy.
     */
    InterstitialAdManager interstitialAds;

    private void checkActiveMonitoring() {
        if (!activeMonitoringChecked) {
            log("Check active monitoring");

            if (!interstitialAds.isInitialized()) {
                log("Facebook activate app with app " + ((getApplication() != null) ? "non-empty" : "<null>"));
                org.smartsdk.tracking.EventTracker.trackEvent(this, "Launch", "action", "normal");
                interstitialAds.initialize();
            } else {
                log("Interstitial already initialized");
            }

            // Moves on to the animation straight away rather than waiting for any ad setup to
            // finish.
            moveToNextStep(true);
        }

        activeMonitoringChecked = true;
    }

    private void onAgreeClicked(View v) {
        // Records acceptance, swaps the consent panel for the splash group, and runs the next step
        // in one tap.
        appState.acceptConsent();
        groupSplash.setVisibility(View.VISIBLE);
        groupConsent.setVisibility(View.GONE);
        moveToNextStep(true);
    }

    private void showVirusIcon() {
        ivVirus.setVisibility(View.VISIBLE);
    }

    private static void log(String message) {
        Log.d(LOG_TAG, message);
    }

    /**
     * With run false only initStep changes and the new step waits for a later runCurrentStep from
     * onResume; for example from NormalSplashAnimation the state becomes MainScreenLoad and
     * nothing visible changes.
     */
    private void moveToNextStep(boolean run) {
        log("moveToNextInitStep from " + initStep.name() + " run next " + run);

        switch (initStep) {
            case PrivacyConsent:
                initStep = InitStep.CheckActiveMonitoring;
                break;
            case CheckActiveMonitoring:
                initStep = InitStep.NormalSplashAnimation;
                break;
            case NormalSplashAnimation:
                initStep = InitStep.MainScreenLoad;
                break;
            // MainScreenLoad is terminal: calling again keeps the state and, with run true, reruns
            // initMainScreenState.
            case MainScreenLoad:
                log("Can not move beyond splash animation state");
                break;
            default:
                log("Unknown state");
                break;
        }

        if (run) {
            runCurrentStep();
        }
    }

    private void runCurrentStep() {
        log("run " + initStep.name());

        switch (initStep) {
            case PrivacyConsent:
                // When consent is not needed the step is passed over at once, so ad setup and the
                // animation start within the same call.
                if (appState.isConsentNeeded()) {
                    showConsentScreen();
                } else  {
                    moveToNextStep(true);
                }
                break;
            case CheckActiveMonitoring:
                checkActiveMonitoring();
                break;
            case NormalSplashAnimation:
                playSplashAnimation();
                break;
            case MainScreenLoad:
                // Reached on a resume after the ad was requested: it shows the finished splash
                // frame without animating, undoing the title's zero scale from onCreate.
                initMainScreenState();
                break;
            default:
                log("Can not run unknown state");
                break;
        }
    }

    private void initMainScreenState() {
        groupConsent.setVisibility(View.GONE);
        groupSplash.setVisibility(View.VISIBLE);

        tvTitle.setScaleY(1f);
    }

    private void addSplashAnimationListener(AnimatorSet animator) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // AnimatorSet.cancel also reports onAnimationEnd, which is why onPause removes the
            // listeners before cancelling; reaching here therefore means the set played to its
            // end.
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing listeners first keeps this branch from running twice for the same set.
                animator.removeAllListeners();
                log("Animation ended, running " + animation.isRunning());
                if (BillingPrefs.isAdFree(SplashActivity.this)) {
                    log("Is ad free");
                    Analytics.logEvent("TryShowSplashInterstitial", "pro", "yes");
                    openMainScreen();
                } else {
                    log("Try show ad");
                    Analytics.logEvent("TryShowSplashInterstitial", "pro", "no");
                    // The state becomes MainScreenLoad without running it, so if the activity
                    // pauses while the ad is up, a resume or recreation skips the animation; the
                    // ad manager's event then calls openMainScreen.
                    moveToNextStep(false);
                    interstitialAds.show("launch", "SplashScreen", "Splash_Interstitial");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void showConsentScreen() {
        Analytics.setFlag(this, "Consent", true);
        groupSplash.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);
        groupConsent.setVisibility(View.VISIBLE);
        // LinkMovementMethod makes links inside the consent text clickable.
        consentText.setMovementMethod(LinkMovementMethod.getInstance());
        btnAgree.setOnClickListener((View v) -> onAgreeClicked(v));
    }

    private void playSplashAnimation() {
        Analytics.setFlag(this, "Splash Main Animation", true);
        groupSplash.setVisibility(View.VISIBLE);
        // The image appears 500 ms after the step starts, partway through the logo's scale-in.
        new Handler(getMainLooper()).postDelayed(this::showVirusIcon, 500);

        ObjectAnimator animaIn1 = ObjectAnimator.ofFloat(animationView, "scaleX", 0, 1.1f);
        animaIn1.setInterpolator(new AccelerateDecelerateInterpolator());
        animaIn1.setDuration(1000);

        ObjectAnimator animaOut1 = ObjectAnimator.ofFloat(animationView, "scaleX", 1.1f, 1f);
        animaOut1.setInterpolator(new LinearInterpolator());
        animaOut1.setStartDelay(1000);
        animaOut1.setDuration(200);

        ObjectAnimator animaIn2 = ObjectAnimator.ofFloat(animationView, "scaleY", 0, 1.1f);
        animaIn2.setInterpolator(new AccelerateDecelerateInterpolator());
        animaIn2.setDuration(1000);

        ObjectAnimator animaOut2 = ObjectAnimator.ofFloat(animationView, "scaleY", 1.1f, 1f);
        animaOut2.setInterpolator(new LinearInterpolator());
        animaOut2.setStartDelay(1000);
        animaOut2.setDuration(200);

        ObjectAnimator animaA = ObjectAnimator.ofFloat(animationView, "alpha", 0, 1f);
        animaA.setInterpolator(new AccelerateDecelerateInterpolator());
        animaA.setDuration(500);

        ObjectAnimator animaText = ObjectAnimator.ofFloat(tvTitle, "scaleY", 0, 1f);
        animaText.setInterpolator(new AccelerateDecelerateInterpolator());
        animaText.setStartDelay(800);
        animaText.setDuration(750);

        splashAnimator = new AnimatorSet();
        // All six animators start together and the set ends with the longest, the title: 800 ms
        // delay plus 750 ms, so the end listener fires about 1550 ms after start; the logo
        // overshoots to 1.1 by 1000 ms and settles at 1 by 1200 ms.
        splashAnimator.play(animaIn1).with(animaOut1).with(animaIn2).with(animaOut2).with(animaA).with(animaText);
        addSplashAnimationListener(splashAnimator);
        splashAnimator.start();
        animationView.setVisibility(View.VISIBLE);
        // The Lottie content plays on its own; only the end of the animator set moves the flow
        // forward.
        animationView.playAnimation();
    }

    @SuppressWarnings("deprecation")
    private void hideSystemUi() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }

        // Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe reveal them briefly
        // before they hide again.
        int newVis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE;

        root.setSystemUiVisibility(newVis);
    }

    private void restoreState(Bundle savedInstanceState) {
        try {
            // valueOf throws on a null bundle, a missing key or an unknown name; each such failure
            // falls back to the first step.
            initStep = SplashActivity.InitStep.valueOf(savedInstanceState.getString("initStep"));
            log("loaded state " + initStep.name());
        } catch (Exception e) {
            log("Can not restore state, resume from the beginning");
            initStep = SplashActivity.InitStep.PrivacyConsent;
        }
    }

    public void openMainScreen() {
        log("Finish showing ad");
        // isDestroyed exists from API 17, hence the version check; an ad event arriving after the
        // splash is finishing or gone must not start the main screen.
        if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            log("Splash is dead - will not continue to main screen");
        } else {
            log("Starting main activity");
            Analytics.logSimpleEvent("OpenMainFromSplash");
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the splash, so back from MainActivity does not return to it.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        ButterKnife.bind(this);
        appContext = this;
        appState = new AppStatePrefs(this);
        hideSystemUi();
        interstitialAds = new InterstitialAdManager(this, false, this);
        groupSplash.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);
        groupConsent.setVisibility(View.GONE);
        // The title starts flattened so the animation can grow it; initMainScreenState sets it
        // back to 1.
        tvTitle.setScaleY(0f);

        if (savedInstanceState == null || !savedInstanceState.containsKey("initStep")) {
            // A fresh launch, or a bundle without the key, starts at the consent step.
            initStep = SplashActivity.InitStep.PrivacyConsent;
        } else {
            restoreState(savedInstanceState);
            // The ad of the last instance went with its manager, so no ad event will come: the
            // restored last step goes on to the main screen.
            if (initStep == SplashActivity.InitStep.MainScreenLoad) {
                openMainScreen();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");

        if (interstitialAds != null) {
            interstitialAds.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent when this instance is reused.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners go before cancel so the cancellation neither shows an ad nor opens the main
        // screen; onResume later restarts the current step from scratch.
        if (splashAnimator != null) {
            splashAnimator.removeAllListeners();
            splashAnimator.cancel();
        }
        if (animationView != null) {
            animationView.pauseAnimation();
        }
        log("onPause with state " + initStep.name());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result means the request was interrupted with nothing granted or denied, so the
        // step is left as it is.
        if (grantResults.length == 0) {
            return;
        }

        if (requestCode == 100) {
            // Read before onPermissionRequestFinished, so the logged count is the value from
            // before that call.
            int tryCount = appState.getTryCount();

            appState.onPermissionRequestFinished();

            Boolean granted;
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                log("Location access granted");
                Analytics.logEventWithParams("LocationPermissionRequestFinished", "granted", "yes", "tryCount", Integer.toString(tryCount));
                granted = true;
            } else {
                log("Location access denied");
                Analytics.logEventWithParams("LocationPermissionRequestFinished", "granted", "no", "tryCount", Integer.toString(tryCount));
                granted = false;
            }

            org.smartsdk.tracking.EventTracker.trackEventWithParams(appContext, "LocationPermissionRequestFinished", "granted", granted, "tryCount", tryCount);
            // Only advances; the new step runs when runCurrentStep is next called from onResume.
            moveToNextStep(false);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        log("onResume with state " + initStep.name());
        runCurrentStep();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        log("saved state " + initStep.name());
        // Stored as the enum name, the form restoreState reads back with valueOf.
        outState.putString("initStep", initStep.name());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAdEvent(AdEvent event) {
        // Any ad event, whatever its kind, leads to the main screen; after the first success
        // finish makes isFinishing true, so later events only log.
        openMainScreen();
    }
}
