/*
 * Sets up the fake device for the antivirus tests. install registers a package with Robolectric's
 * shadow package manager, startShield creates the shield service that scans and checks read from,
 * and idle drains the main looper so posted work runs. Tests install their packages before they
 * start the shield or a scan, because a scan only sees what the package manager holds at that
 * moment. Call idle after any broadcast or click whose effect is posted to the looper rather than
 * run at once.
 */
package com.obrelio.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obrelio.cleaner.problems.services.MonitorShieldService;

import org.robolectric.Robolectric;

/** Apps installed for a run, and the shield service the app binds at start. */
final class AntivirusFixture {
    static final String CLEAN = "com.example.clean";
    static final String SPY = "com.example.spy";

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private AntivirusFixture() {}

    static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Creates the service, as the app's bind or a package broadcast does. */
    static MonitorShieldService startShield() {
        return Robolectric.setupService(MonitorShieldService.class);
    }

    /**
     * Each activity name becomes an ActivityInfo owned by the package, so an ad activity name
     * shows up in the package's manifest data. A null installer leaves the install source unset,
     * and the scan tests expect that package to be reported as not from a known source.
     */
    static void install(String packageName, int flags, String installer, String[] permissions, String... activities) {
        PackageInfo pack = new PackageInfo();
        pack.packageName = packageName;
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = packageName;
        pack.applicationInfo.flags = flags;
        pack.requestedPermissions = permissions;
        pack.activities = new ActivityInfo[activities.length];
        for (int i = 0; i < activities.length; i++) {
            pack.activities[i] = new ActivityInfo();
            pack.activities[i].name = activities[i];
            pack.activities[i].packageName = packageName;
        }
        shadowOf(context().getPackageManager()).installPackage(pack);
        if (installer != null) context().getPackageManager().setInstallerPackageName(packageName, installer);
    }

    /** A store app with no dangerous permission, and an unknown-source app that reads SMS and shows ads. */
    static void installCleanAndSpy() {
        // The clean app is recorded as installed by com.android.vending and asks only for
        // INTERNET. The spy has no installer and lists an ad activity next to its main one.
        install(CLEAN, 0, "com.android.vending", new String[]{"android.permission.INTERNET"}, CLEAN + ".Main");
        install(SPY, 0, null, new String[]{"android.permission.READ_SMS"}, SPY + ".Main", "com.facebook.ads.AudienceNetworkActivity");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
