/*
 * Static forwarders from the app's analytics calls to the tracking SDK's logEvent, carrying no
 * parameters or one or two key-value pairs.
 */
package com.obrelio.cleaner.misc;

import android.content.Context;

/**
 * The app's analytics calls, handed to the tracking SDK.
 */
public final class Analytics {
    private Analytics() {}

    public static void logEvent(String event, String key, String value) {
        // No context is at hand here, so null is passed. The other context-free methods do the
        // same.
        org.smartsdk.tracking.Analytics.logEvent(null, event, key, value);
    }

    public static void logEvent(Context context, String event, String key1, String value1, String key2, String value2) {
        org.smartsdk.tracking.Analytics.logEvent(context, event, key1, value1, key2, value2);
    }

    public static void logEventWithParams(String event, String key1, String value1, String key2, String value2) {
        org.smartsdk.tracking.Analytics.logEvent(null, event, key1, value1, key2, value2);
    }

    public static void logSimpleEvent(String event) {
        org.smartsdk.tracking.Analytics.logEvent(null, event);
    }

    /** Records that a step of the start was reached. */
    public static void setFlag(Context context, String name, boolean value) {
        // The flag becomes an event of that name with a "value" parameter, so setFlag(c, name,
        // true) sends the value "true".
        org.smartsdk.tracking.Analytics.logEvent(context, name, "value", String.valueOf(value));
    }
}
