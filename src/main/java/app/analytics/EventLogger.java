package app.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import pro.userx.UserX;

public class EventLogger {

    /**
     * Logs an event to UserX with the given event name and properties.
     *
     * @param eventName The name of the event to log.
     * @param key1      The first property key.
     * @param value1    The first property value.
     * @param key2      The second property key.
     * @param value2    The second property value.
     */
    public static void logUserXEvent(final String eventName, final String key1, final String value1, final String key2, final String value2) {
        // Any exception from UserX is only logged at debug level, so a failure here never reaches
        // the caller.
        try {
            // If key1 equals key2, value2 replaces value1 and only one property is sent.
            UserX.addEvent(eventName, new HashMap<String, String>() {{
                put(key1, value1);
                put(key2, value2);
            }});
        } catch (Exception e) {
            Log.d("UserX-Client", "Error logging event: " + e.getMessage());
        }
    }

    /**
     * Logs an event to both UserX and the tracking SDK with the given event name and properties.
     *
     * @param context   The context in which the event is logged.
     * @param eventName The name of the event to log.
     * @param key1      The first property key.
     * @param value1    The first property value.
     * @param key2      The second property key.
     * @param value2    The second property value.
     */
    public static void logTrackedEvent(Context context, String eventName, String key1, String value1, String key2, String value2) {
        // Log to UserX
        logUserXEvent(eventName, key1, value1, key2, value2);
        // Runs even when the UserX call failed. Exceptions thrown here are not caught.
        org.smartsdk.tracking.Analytics.logEvent(context, eventName, key1, value1, key2, value2);
    }
}
