/*
 * Wraps the app_state preferences: a consent flag, a count of finished permission requests, and
 * the times of the last scan, junk clean, uninstall and cooldown. The flag and cooldown checks all
 * go through isOlderThan, which compares one stored time with the current clock, so each recording
 * method restarts the timer of its check. Writes use apply: they reach disk asynchronously but
 * read back at once.
 */
package com.obrelio.cleaner.misc;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * The app's stored state: consent, permission tries, when each feature was last used (its home
 * flag shows once that is long ago), the last scan time and the cooldown state.
 */
public class AppStatePrefs {
    private static final long FLAG_AFTER = TimeUnit.HOURS.toMillis(24);
    private static final long COOLDOWN_AFTER = TimeUnit.MINUTES.toMillis(30);

    private final SharedPreferences prefs;

    public AppStatePrefs(Context context) {
        prefs = context.getSharedPreferences("app_state", Context.MODE_PRIVATE);
    }

    public boolean isConsentNeeded() {
        return !prefs.getBoolean("consent", false);
    }

    public void acceptConsent() {
        prefs.edit().putBoolean("consent", true).apply();
    }

    public int getTryCount() {
        return prefs.getInt("try_count", 0);
    }

    public void onPermissionRequestFinished() {
        // Counts up from 0, and nothing here resets it.
        prefs.edit().putInt("try_count", getTryCount() + 1).apply();
    }

    public long getLastScanTime() {
        return prefs.getLong("last_scan", 0L);
    }

    public void setLastScanTime(long time) {
        prefs.edit().putLong("last_scan", time).apply();
    }

    public void onJunkCleaned() {
        prefs.edit().putLong("junk_cleaned", System.currentTimeMillis()).apply();
    }

    public void onAppUninstalled() {
        prefs.edit().putLong("app_uninstalled", System.currentTimeMillis()).apply();
    }

    public void markCooledDown() {
        prefs.edit().putLong("cooled_down", System.currentTimeMillis()).apply();
    }

    /** A cooldown is due again 30 minutes after the last one. */
    public boolean isCooldownRequired() {
        // For example, if the last cooldown was at 10:00, then at 10:20 the gap is 20 minutes,
        // which is under 30, so this is false. From 10:30 on it is true.
        return isOlderThan("cooled_down", COOLDOWN_AFTER);
    }

    public Boolean shouldShowAntivirusFlag() {
        // True once 24 hours have passed since setLastScanTime, or when no scan time was ever
        // stored.
        return isOlderThan("last_scan", FLAG_AFTER);
    }

    public Boolean shouldShowJunkCleanerFlag() {
        return isOlderThan("junk_cleaned", FLAG_AFTER);
    }

    public Boolean shouldShowCpuCoolerFlag() {
        // The CPU cooler's flag follows the 30-minute cooldown window, not the 24-hour one of the
        // other flags.
        return isCooldownRequired();
    }

    public Boolean shouldShowAppManagerFlag() {
        return isOlderThan("app_uninstalled", FLAG_AFTER);
    }

    /** True when the time under key was never stored or lies longer ago than age. */
    private boolean isOlderThan(String key, long age) {
        // A missing key reads as 0, so the difference is the whole clock value, which exceeds
        // every age used here.
        return System.currentTimeMillis() - prefs.getLong(key, 0L) >= age;
    }
}
