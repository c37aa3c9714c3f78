/*
 * Keeps one process-wide trigger string that starts as "default". setTrigger replaces it for every
 * later caller, and get and getAdId both return the current value.
 */
package app.res.feature.ids.provider;

/**
 * Holds the trigger (the place a feature was opened from), which also serves as the ad id of the
 * feature's ads.
 */
public final class AdIdProvider {
    private static String trigger = "default";

    private AdIdProvider() {}

    public static void setTrigger(String value) {
        trigger = value;
    }

    public static String get() {
        return trigger;
    }

    public static String getAdId() {
        return trigger;
    }
}
