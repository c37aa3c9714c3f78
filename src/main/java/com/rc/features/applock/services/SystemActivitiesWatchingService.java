/*
 * Polls the foreground activity every 200 ms and, when the user reaches certain system settings
 * screens, opens PermissionGuideActivity over them 600 ms later if that screen is still on top.
 * startWatching runs from onCreate once appContext is set. It builds the name lists and two
 * main-thread handlers and starts the self-rescheduling check, while delayed launches go on
 * delayHandler. The static flags let other code enable the usage-access guide or pause all guides
 * for three seconds. onDestroy cancels pending work and clears the fields that end the loop.
 */
package com.rc.features.applock.services;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.rc.features.applock.ui.activities.permission.PermissionGuideActivity;

import java.util.ArrayList;

public class SystemActivitiesWatchingService extends Service {
    /**
     * Static, so it is shared by all instances. suppressGuideBriefly sets it, and a Handler clears
     * it three seconds later.
     */
    private static boolean guideSuppressed = false;
    public static boolean guideEnabled = false;
    /**
     * Stays -1 until the usage-access guide is queued, then becomes 0. Nothing here resets it, and
     * the sub-settings guide needs 0.
     */
    private byte currentState = -1;
    private int launchDelayMs = 600;
    private ActivityManager activityManager;
    private Handler delayHandler;
    private Handler mainHandler;
    private Runnable checkRunnable;
    /**
     * Collects, once each, the activity names that are in none of the lists and whose lowercase
     * form contains accessibility or usage.
     */
    private ArrayList<String> unknownActivities = new ArrayList<>();
    private ArrayList<String> dataAccessActivities;
    private ArrayList<String> accessibilityActivities;
    private ArrayList<String> subSettingsActivities;
    private Context appContext;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        startWatching();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPendingChecks();
        appContext = null;
        mainHandler = null;
        delayHandler = null;
        activityManager = null;
        checkRunnable = null;
    }

    /**
     * Runs after the delay and launches only if the top activity is still in the list the guide
     * was queued for, so leaving the screen within the delay cancels the launch. Returns early once
     * onDestroy has cleared the fields.
     */
    private void launchIfWatched(Intent intent, byte list) {
        if (activityManager == null || appContext == null)
            return;
        // getRunningTasks(1) returns at most the front task. The name compared is the full class
        // name of its top activity.
        ComponentName cn = activityManager.getRunningTasks(1).get(0).topActivity;
        String activityName = cn.getClassName();
        if (isListedActivity(activityName, list)) {
            appContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void recordUnknownActivity(String activityName) {
        // Skips names already recorded, names containing this app's package name, and names in any
        // of the three known lists.
        if (!unknownActivities.contains(activityName) &&
                !activityName.contains(getPackageName()) &&
                !dataAccessActivities.contains(activityName) &&
                !accessibilityActivities.contains(activityName) &&
                !subSettingsActivities.contains(activityName)) {
            if (activityName.toLowerCase().contains("accessibility") ||
                    activityName.toLowerCase().contains("usage")) {
                unknownActivities.add(activityName);
                String jsonData = "{ \"manufacturer\":\"" + Build.MANUFACTURER +
                        "\",\"api\":\"" + Build.VERSION.SDK_INT +
                        "\",\"uniqueClass\":\"" + activityName + "\"}";
            }
        }
    }

    private void initActivityLists() {
        dataAccessActivities = new ArrayList<>();
        dataAccessActivities.add("com.android.settings.Settings$UsageAccessSettingsActivity");
        accessibilityActivities = new ArrayList<>();
        accessibilityActivities.add("com.android.settings.Settings$AccessibilitySettingsActivity");
        accessibilityActivities.add("com.samsung.accessibility.SettingsActivity");
        accessibilityActivities.add("com.samsung.accessibility.Activities$AccessibilitySettings");
        accessibilityActivities.add("com.android.settingsaccessibility.SettingsAccessibilityActivityMain");
        accessibilityActivities.add("com.android.settingsaccessibility.SettingsAccessibilityActivity");
        subSettingsActivities = new ArrayList<>();
        subSettingsActivities.add("com.android.settings.SubSettings");
    }

    private boolean isListedActivity(String activityName, byte list) {
        // list selects the group: 0 for usage access, 1 for accessibility, and any other value,
        // such as the 2 used below, for sub-settings.
        for (String act : (list == 0) ? dataAccessActivities :
                (list == 1) ? accessibilityActivities : subSettingsActivities) {
            if (activityName.equals(act)) {
                return true;
            }
        }
        recordUnknownActivity(activityName);
        return false;
    }

    private void checkTopActivity(){
        if (mainHandler != null) {
            showGuideIfNeeded();
            // Reschedules itself every 200 ms. The null check ends the loop once onDestroy has
            // cleared mainHandler.
            mainHandler.postDelayed(checkRunnable,200);
        }
    }

    private void launchDataGuide(Intent intent) {
        launchIfWatched(intent, (byte) 0);
    }

    private void launchInnerGuide(Intent intent) {
        launchIfWatched(intent, (byte) 2);
    }

    private void cancelPendingChecks() {
        if (mainHandler != null && checkRunnable != null) {
            mainHandler.removeCallbacks(checkRunnable);
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showGuideIfNeeded(){
        if (activityManager == null || guideSuppressed)
            return;

        ComponentName cn = activityManager.getRunningTasks(1).get(0).topActivity;
        String activityName = cn.getClassName();

        Intent toLaunch = new Intent(appContext, PermissionGuideActivity.class);
        // The extra holds the application class name. toString gives, for example, "class
        // com.example.App", and removing "class " leaves "com.example.App".
        toLaunch.putExtra("parent_activity", appContext.getClass().toString().replace("class ",""));

        // The usage-access guide needs an API level above LOLLIPOP_MR1 and guideEnabled. Only when
        // this check fails is the sub-settings guide considered, and only below API 29.
        if (isListedActivity(activityName, (byte) 0) &&
                Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && guideEnabled) {
            this.currentState = 0;
            Log.d("debugs", "call guide DATA ACCESS");
            delayHandler.postDelayed(() -> launchDataGuide(toLaunch), launchDelayMs);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (isListedActivity(activityName, (byte) 2) && currentState == 0) {
                Log.d("debugs", "call guide INNER");
                delayHandler.postDelayed(() -> launchInnerGuide(toLaunch), launchDelayMs);
            }
        }
    }

    public static void suppressGuideBriefly() {
        guideSuppressed = true;
        // Each call posts its own reset, so with overlapping calls the flag clears 3000 ms after
        // the first of them.
        new Handler(Looper.getMainLooper()).postDelayed(() -> guideSuppressed = false, 3000);
    }

    public void startWatching() {
        activityManager = (ActivityManager) appContext.getSystemService(ACTIVITY_SERVICE);
        initActivityLists();

        // Removes callbacks from any earlier handlers before they are replaced, so a second call
        // does not leave two check loops running.
        cancelPendingChecks();

        mainHandler = new Handler(getMainLooper());
        delayHandler = new Handler(getMainLooper());
        checkRunnable = () -> checkTopActivity();
        checkRunnable.run();
    }

}
