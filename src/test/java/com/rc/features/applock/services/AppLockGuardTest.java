/*
 * Exercises the guard side of the app lock through the AppLockTestSupport helpers. The lock
 * service watches usage events, the gesture screen checks a pattern and broadcasts the unlock, the
 * boot receiver restarts the service, and the permission flow opens usage access settings with a
 * guide. setUp installs two launcher apps, loads the lock list and locks only Zeta, so Alpha is
 * the unlocked control. Tests move apps to the front through usage events with rising times and
 * idle the looper. They then read started activities from the application's shadow, since the
 * service and receivers start them outside any activity.
 */
package com.rc.features.applock.services;

import static com.rc.features.applock.services.AppLockTestSupport.app;
import static com.rc.features.applock.services.AppLockTestSupport.draw;
import static com.rc.features.applock.services.AppLockTestSupport.installLauncherApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.obrelio.cleaner.R;
import com.rc.features.applock.receivers.BootBroadcastReceiver;
import com.rc.features.applock.ui.activities.apppatternvalidation.GestureUnlockActivity;
import com.rc.features.applock.ui.activities.permission.PermissionGrantingActivity;
import com.rc.features.applock.ui.activities.permission.PermissionGuideActivity;

import java.time.Duration;
import java.util.Collections;

import lib.feature.module.applock.data.CommLockInfoManager;
import lib.feature.module.applock.settings.AppLockSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** App lock part 2: the lock service, the lock screen, boot, the permission guide. */
@RunWith(RobolectricTestRunner.class)
public class AppLockGuardTest {
    private CommLockInfoManager manager;

    @Before
    public void setUp() {
        AppLockTestSupport.freshViewModelFactory();
        installLauncherApp("com.example.zeta", "Zeta");
        installLauncherApp("com.example.alpha", "Alpha");
        manager = new CommLockInfoManager(app());
        // Loads lock records for the installed apps, given this app's own package, before Zeta is
        // marked locked.
        new AppLoader(app()).refreshLockList(app().getPackageName());
        manager.lockCommApplication("com.example.zeta");
    }

    /**
     * Event times start 30 s before now and only grow, by 10 ms per event.
     */
    private long eventTime = System.currentTimeMillis() - 30_000;

    /** Each event 10 ms after the one before, so their order never hangs on the clock's resolution. */
    private void bringToFront(String packageName) {
        UsageStatsManager usage = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        eventTime += 10;
        shadowOf(usage).addEvent(packageName, eventTime, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Idles 600 ms so the work the service posted on the main looper runs before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String nextLockedPackage() {
        // Pops the next activity started on the application; null means no lock screen was asked
        // for since the last pop. Any intent found must be the gesture screen with
        // lock_from_finish.
        Intent next = shadowOf((android.app.Application) app()).getNextStartedActivity();
        if (next == null) return null;
        assertEquals(GestureUnlockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lock_from_finish", next.getStringExtra("lock_from"));
        return next.getStringExtra("lock_package_name");
    }

    @Test
    public void serviceLocksALockedAppThatComesToTheFrontUnlessJustUnlocked() {
        Robolectric.buildService(AppLockService.class).create();
        // Alpha is not locked, so nothing starts; Zeta is locked, so its package comes back.
        bringToFront("com.example.alpha");
        assertNull(nextLockedPackage());
        bringToFront("com.example.zeta");
        assertEquals("com.example.zeta", nextLockedPackage());

        // Unlocked on the lock screen: let through; after another app came to the front, locked again.
        bringToFront(app().getPackageName());
        // setPackage limits the broadcast to this app's receivers. LOCK_SERVICE_LASTAPP names the
        // app the service lets through when it next comes to the front.
        app().sendBroadcast(new Intent("UNLOCK_ACTION").setPackage(app().getPackageName())
                .putExtra("LOCK_SERVICE_LASTTIME", 1L).putExtra("LOCK_SERVICE_LASTAPP", "com.example.zeta"));
        bringToFront("com.example.zeta");
        assertNull(nextLockedPackage());
        bringToFront("com.example.alpha");
        bringToFront("com.example.zeta");
        assertEquals("com.example.zeta", nextLockedPackage());
    }

    @Test
    public void lockScreenShowsTheAppAndUnlocksOnlyWithTheRightPattern() {
        // The right draw must follow the cells in the order 0, 1, 2, 5.
        AppLockSettings.INSTANCE.setPattern("0125");
        Intent lock = new Intent(app(), GestureUnlockActivity.class)
                .putExtra("lock_package_name", "com.example.zeta").putExtra("lock_from", "lock_from_finish");
        ActivityController<GestureUnlockActivity> controller = Robolectric.buildActivity(GestureUnlockActivity.class, lock).setup();
        GestureUnlockActivity screen = controller.get();
        assertEquals("Zeta", ((TextView) screen.findViewById(R.id.unlock_text)).getText().toString());
        // Home, then another locked app: the screen already open asks for that one.
        manager.lockCommApplication("com.example.alpha");
        // newIntent hands the second request to the open screen, which switches its label to
        // Alpha. Alpha is locked first so that it is a lock target.
        controller.newIntent(new Intent(lock).putExtra("lock_package_name", "com.example.alpha"));
        assertEquals("Alpha", ((TextView) screen.findViewById(R.id.unlock_text)).getText().toString());

        // A wrong pattern shows the failure tip and keeps the screen open.
        draw(screen.findViewById(R.id.pattern_lock_view), 0, 4, 8);
        assertEquals(screen.getString(R.string.applock_pattern_wrong),
                ((TextView) screen.findViewById(R.id.unlock_fail_tip)).getText().toString());
        assertFalse(screen.isFinishing());

        draw(screen.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5);
        // The first broadcast is the unlock, and it names Alpha, the app from the latest intent.
        // Only Alpha becomes unlocked; Zeta, the app the screen opened for, stays locked.
        Intent unlocked = shadowOf((android.app.Application) app()).getBroadcastIntents().get(0);
        assertEquals("UNLOCK_ACTION", unlocked.getAction());
        assertEquals("com.example.alpha", unlocked.getStringExtra("LOCK_SERVICE_LASTAPP"));
        assertTrue(manager.isUnlocked("com.example.alpha"));
        assertFalse(manager.isUnlocked("com.example.zeta"));
        assertTrue(screen.isFinishing());

        // Back leaves a locked app for the home screen.
        GestureUnlockActivity again = Robolectric.buildActivity(GestureUnlockActivity.class, lock).setup().get();
        again.onBackPressed();
        assertTrue(shadowOf(again).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(again.isFinishing());
    }

    @Test
    public void bootStartsTheLockServiceOnlyWhenTheLockIsEnabled() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // BootBroadcastReceiver must be the first receiver that BOOT_COMPLETED resolves to.
        assertEquals(BootBroadcastReceiver.class.getName(),
                app().getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        // While the lock is not enabled the receiver starts nothing; once it is enabled, the same
        // broadcast starts AppLockService.
        new BootBroadcastReceiver().onReceive(app(), boot);
        assertNull(shadowOf((android.app.Application) app()).getNextStartedService());
        AppLockSettings.INSTANCE.setLockEnabled(true);
        new BootBroadcastReceiver().onReceive(app(), boot);
        assertEquals(AppLockService.class.getName(),
                shadowOf((android.app.Application) app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void permissionScreenOpensTheSettingAndTheGuideShowsOverIt() {
        PermissionGrantingActivity permission = Robolectric.buildActivity(PermissionGrantingActivity.class).setup().get();
        // Grant opens usage access settings, starts the watching service and sets its guideEnabled
        // flag.
        permission.findViewById(R.id.btn_grant).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(permission).getNextStartedActivity().getAction());
        assertEquals(SystemActivitiesWatchingService.class.getName(),
                shadowOf(permission).getNextStartedService().getComponent().getClassName());
        assertTrue(SystemActivitiesWatchingService.guideEnabled);

        // Reports usage access settings as the top activity of the only running task. After 700 ms
        // the watching service has started the guide screen.
        ActivityManager.RunningTaskInfo settings = new ActivityManager.RunningTaskInfo();
        settings.topActivity = new ComponentName("com.android.settings", "com.android.settings.Settings$UsageAccessSettingsActivity");
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(settings));
        Robolectric.buildService(SystemActivitiesWatchingService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent guide = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());

        PermissionGuideActivity guideScreen = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        // Got it turns the static guideEnabled flag off.
        guideScreen.findViewById(R.id.btn_got_it).performClick();
        assertFalse(SystemActivitiesWatchingService.guideEnabled);
    }
}
