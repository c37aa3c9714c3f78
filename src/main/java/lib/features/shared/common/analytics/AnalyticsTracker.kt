/*
 * Sends one FeatureUsed event, with its feature parameter set to the given ID, through
 * Analytics.logEvent.
 */
package lib.features.shared.common.analytics

import org.smartsdk.tracking.Analytics

/** The features' usage events, handed to the tracking SDK. */
object AnalyticsTracker {
    object FeatureUsage {
        /** Records that the feature with this id was used. */
        fun trackFeature(featureId: String) {
            Analytics.logEvent(null, "FeatureUsed", "feature", featureId)
        }
    }
}
