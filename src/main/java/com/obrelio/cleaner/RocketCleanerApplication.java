package com.obrelio.cleaner;

import android.app.Application;

import com.obrelio.cleaner.billing.BillingPrefs;

import lib.feature.module.applock.settings.AppLockSettings;

import org.litepal.LitePal;
import org.smartsdk.SmartManager;

import app.notification.NotificationModule;

/**
 * The app's start-up work that no screen does itself.
 */
public class RocketCleanerApplication extends Application {
    /** Puts the CPU cooler into its hot state whatever the monitor says. */
    public static boolean forceCooldown;
    /** When true, the junk cleaner treats junk as found whatever its settings say. */
    public static boolean isReady;

    @Override
    public void onCreate() {
        super.onCreate();
        // The stored subscription state is the truth; the ad SDK reads only its own switch.
        SmartManager.adFree = BillingPrefs.isAdFree(this);
        // Before any screen reads the notification manager's settings.
        NotificationModule.INSTANCE.initialize(this);
        // The app lock's stores, read by its boot receiver and services before any screen opens.
        AppLockSettings.INSTANCE.init(this);
        LitePal.initialize(this);
    }
}
