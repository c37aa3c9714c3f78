/*
 * Helpers that the app lock tests share for installing launcher apps, setting usage access,
 * drawing on the pattern view and waiting for background work. They all act through Robolectric
 * shadows of the current test's Application, reached via app(), so nothing carries over between
 * tests except the static factory that freshViewModelFactory clears.
 */
package com.rc.features.applock.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.andrognito.patternlockview.PatternLockView;

import java.util.function.BooleanSupplier;

/** Apps installed for a run, usage access, a drawn pattern, and waiting for background work. */
final class AppLockTestSupport {
    private AppLockTestSupport() {}

    /**
     * Lifecycle 2.3 keeps its AndroidViewModel factory, with the first test's Application, in a
     * static field: drop it so this test's view models get this test's Application.
     */
    static void freshViewModelFactory() {
        // A missing field fails the test at once with IllegalStateException rather than leaving
        // the stale factory in place.
        try {
            java.lang.reflect.Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** This app itself is installed already: only its launcher entry is added. */
    static void installLauncherApp(String packageName, String label) {
        // This app's own package is not installed a second time; for every package a launcher
        // activity named package + ".Main" with a MAIN/LAUNCHER filter is registered, which is
        // what launcher queries match.
        if (!packageName.equals(app().getPackageName())) install(packageName, label);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the app a label without any resources, which the app list can
        // show and sort by.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    static void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage-stats op for this process's uid and this app's package, so a MODE_IGNORED
        // or MODE_ALLOWED check on that pair sees the mode.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), mode);
    }

    /** Drags a finger over the dots with these ids (row * 3 + column), as a user draws. */
    static void draw(PatternLockView view, int... dots) {
        // Every event shares one down time and event i is stamped t + i. The loop runs dots.length
        // + 1 times, and Math.min repeats the last dot for the final ACTION_UP, so dots 0, 1, 2, 5
        // give DOWN on 0, MOVE on 1, 2 and 5, then UP on 5.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            // Each dot is centred in its third of the view: dot 5 is column 2, row 1, so x = width
            // * 2.5 / 3 and y = height * 1.5 / 3. The view must already be laid out, or every
            // event lands at the origin.
            float x = view.getWidth() * (dot % 3 + 0.5f) / 3, y = view.getHeight() * (dot / 3 + 0.5f) / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling after the UP lets anything the pattern view posted run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition first, so an already-true one returns without idling; otherwise it
     * idles the main looper and sleeps 10 ms between checks so worker threads can progress, and
     * throws AssertionError after about ten seconds of wall-clock time.
     */
    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
