/*
 * Runs a 500 ms loop on the main thread that reads recent usage events, picks the app most
 * recently moved to the front, and starts GestureUnlockActivity over it when it is locked and not
 * let through. The state is the current foreground package plus lastUnlockApp, which the
 * UNLOCK_ACTION receiver sets; moving away from an app clears its unlocked mark in
 * CommLockInfoManager. onCreate starts the loop and receiver, and onDestroy removes both.
 */
package com.rc.features.applock.services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.rc.features.applock.ui.activities.apppatternvalidation.GestureUnlockActivity;

import lib.feature.module.applock.data.CommLockInfoManager;
import lib.features.applock.common.AppStrings;
import lib.features.applock.common.utils.NotificationHelper;

/**
 * Watches which app comes to the front (usage events) and puts the lock screen over a locked app,
 * unless the pattern was just drawn for it (UNLOCK_ACTION, or its row marked unlocked): such an app
 * is let through until another app comes to the front.
 */
public class AppLockService extends Service {
    /**
     * Time between two foreground checks; each check schedules the next one.
     */
    private static final long POLL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            // Posting itself again keeps the loop going until onDestroy removes the callback.
            handler.postDelayed(this, POLL_MS);
        }
    };
    private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new unlock replaces the previous one, so only one app at a time is let through by
            // this field.
            lastUnlockApp = intent.getStringExtra("LOCK_SERVICE_LASTAPP");
        }
    };

    private CommLockInfoManager lockInfoManager;
    private UsageStatsManager usageStatsManager;
    private String foregroundApp;
    private String lastUnlockApp;

    @Override
    public void onCreate() {
        super.onCreate();
        lockInfoManager = new CommLockInfoManager(this);
        usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        NotificationHelper.INSTANCE.showNotification(this, getString(AppStrings.notification_title),
                getString(AppStrings.notification_text));
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        registerReceiver(unlockReceiver, new IntentFilter("UNLOCK_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        // Apps installed or removed while the lock was off join or leave the lock table.
        startService(new Intent(this, LoadAppListService.class));
        handler.post(poll);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; the intent itself
        // carries nothing used here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(poll);
        unregisterReceiver(unlockReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The last app moved to the front in the past minute is the one shown. */
    private void checkForegroundApp() {
        long now = System.currentTimeMillis();
        // The window ends one millisecond past now so events stamped at this very moment fall
        // inside it.
        UsageEvents events = usageStatsManager.queryEvents(now - 60_000, now + 1);
        // One Event object is reused and refilled for every event read.
        UsageEvents.Event event = new UsageEvents.Event();
        String top = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // Later events overwrite earlier ones, so with A moved to the front 30 s ago and B 5 s
            // ago, top ends as B.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) top = event.getPackageName();
        }
        // Nothing happens until the front app changes, which is why the lock screen opens only
        // once per switch.
        if (top == null || top.equals(foregroundApp)) return;
        String previous = foregroundApp;
        foregroundApp = top;
        // When the lock screen itself comes to the front the check stops here. Example: locked X
        // is shown, the lock screen covers it, and after unlocking X returns; previous is then
        // this app, so X is not locked again, and lastUnlockApp equals X, so it passes.
        if (top.equals(getPackageName())) return;
        // Leaving an unlocked app (for anything but this app's lock screen) locks it again.
        if (previous != null && !previous.equals(getPackageName())) {
            lockInfoManager.setUnlocked(previous, false);
            if (previous.equals(lastUnlockApp)) lastUnlockApp = null;
        }
        // An app is let through when it was just unlocked, is marked unlocked in the table, or is
        // not locked at all.
        if (top.equals(lastUnlockApp) || lockInfoManager.isUnlocked(top) || !lockInfoManager.isLockedPackageName(top)) return;
        startActivity(new Intent(this, GestureUnlockActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("lock_package_name", top)
                .putExtra("lock_from", "lock_from_finish"));
    }
}
