// Stand-in for the SmartSDK event tracker (not served): records each event in the log.
package org.smartsdk.tracking;

import android.content.Context;
import android.util.Log;

public final class EventTracker {
    private EventTracker() {}

    public static void trackEvent(Context context, String event, String key, String value) {
        Log.i("EventTracker", event + " " + key + "=" + value);
    }

    public static void trackEventWithParams(Context context, String event, String key1, Object value1, String key2, Object value2) {
        Log.i("EventTracker", event + " " + key1 + "=" + value1 + " " + key2 + "=" + value2);
    }
}
