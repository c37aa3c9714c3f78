// Stand-in for the SmartSDK analytics tracker (not served): records each event in the log.
package org.smartsdk.tracking;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {}

    public static void logEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void logEvent(Context context, String event, String key, String value) {
        Log.i(TAG, event + " " + key + "=" + value);
    }

    public static void logEvent(Context context, String event, String key1, String value1, String key2, String value2) {
        Log.i(TAG, event + " " + key1 + "=" + value1 + " " + key2 + "=" + value2);
    }

    public static void logEvent(Context context, String event, HashMap<String, Object> attributes) {
        Log.i(TAG, event + " " + attributes);
    }

    public static void trackScreen(Activity activity, String screen) {
        Log.i(TAG, "screen " + screen);
    }
}
