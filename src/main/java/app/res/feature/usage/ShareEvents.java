package app.res.feature.usage;

import com.obrelio.cleaner.misc.Analytics;

/** Records that a feature was opened from the home lists. */
public final class ShareEvents {
    private ShareEvents() {
    }

    public static void track(String featureId) {
        Analytics.logEvent("FeatureUsage", "feature", featureId);
    }
}
