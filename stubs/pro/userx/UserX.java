// Stand-in for the UserX session analytics SDK (not served): records each event in the log.
package pro.userx;

import android.util.Log;

import java.util.HashMap;

public final class UserX {
    private UserX() {}

    public static void addEvent(String event, HashMap<String, String> attributes) {
        Log.i("UserX", event + " " + attributes);
    }
}
