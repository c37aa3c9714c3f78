/*
 * Reads and writes three boolean flags for notification interception and the feature's enabled
 * state in a SharedPreferences instance supplied by the caller. Every flag defaults to false when
 * never written, and each setter commits asynchronously with apply.
 */
package com.rc.features.notificationmanager.base.database;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the notification interception settings stored in {@link SharedPreferences}.
 */
public final class NotificationPreferences {
    /**
     * Owned by the caller; this wrapper only reads and edits the given keys.
     */
    private final SharedPreferences prefs;

    public NotificationPreferences(SharedPreferences cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.prefs = cache;
    }

    /**
     * Default false, so a fresh install reports no interception until the flag is set.
     */
    public final boolean isInterceptAny() {
        return prefs.getBoolean("notification_intercept_any", false);
    }

    public final boolean isInterceptAll() {
        return prefs.getBoolean("notification_intercept_all", false);
    }

    /**
     * True once onboarding has been finished: the feature is on.
     */
    public final boolean isEnabled() {
        return prefs.getBoolean("notification_enabled", false);
    }

    public final void setEnabled(boolean value) {
        // apply writes in memory at once and persists in the background, so a read right after
        // sees the new value.
        prefs.edit().putBoolean("notification_enabled", value).apply();
    }

    public final void setInterceptAny(boolean value) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        // Throws if edit returned null, before any write is attempted.
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("notification_intercept_any", value);
        editor.apply();
    }

    public final void setInterceptAll(boolean value) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("notification_intercept_all", value);
        editor.apply();
    }
}
