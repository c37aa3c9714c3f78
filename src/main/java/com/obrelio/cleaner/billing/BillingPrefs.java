/*
 * Keeps the ad-free flag in a private SharedPreferences file named billing, under the key ad_free,
 * with false as the default. setAdFree writes the flag, logs the value read back through isAdFree,
 * and also copies it into the static SmartManager.adFree field.
 */
package com.obrelio.cleaner.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.smartsdk.SmartManager;

public class BillingPrefs {
    private static String prefsName = "billing";

    public static boolean isAdFree(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        Log.d("SubsManager", "isAdFree " + prefs.getBoolean("ad_free", false));

        return prefs.getBoolean("ad_free", false);
    }

    public static void setAdFree(Context context, boolean isSubscribed) {
        Log.d("SubsManager", "setAdFree");

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // apply writes to disk in the background but updates the in-memory preferences at once.
        // That is why the isAdFree call on the next line already sees the new value.
        prefs.edit().putBoolean("ad_free", isSubscribed).apply();
        Log.d("SubsManager", "setAdFree isAdFree " + isAdFree(context));
        // The static field is set in the same call, so code that reads SmartManager.adFree sees
        // the change without going to the preferences.
        SmartManager.adFree = isSubscribed;
    }
}
