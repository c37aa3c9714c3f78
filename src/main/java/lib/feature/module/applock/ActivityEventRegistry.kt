/*
 * Holds state for the whole process in its companion: a target class name, null until set, and one
 * tracker of activities that add and remove themselves.
 */
package lib.feature.module.applock

import android.app.Activity

/** Where the app lock's final screen returns to, and which of its pattern screens are open. */
class ActivityEventRegistry {
    class ActivityTracker {
        /**
         * A plain list: one activity registered twice appears twice, and each unregister removes
         * one entry.
         */
        val activities = mutableListOf<Activity>()

        fun register(activity: Activity) {
            activities.add(activity)
        }

        fun unregister(activity: Activity) {
            activities.remove(activity)
        }
    }

    companion object {
        /** Class name of the activity that the final screen opens after the settings are applied. */
        var finalScreenTarget: String? = null
        val activityTracker = ActivityTracker()
    }
}
