/*
 * Runs the antivirus flow end to end under Robolectric. The feature registry opens the antivirus
 * screen, whose buttons start and stop MonitoringService. A ScanningActivity scans against
 * MonitorShieldService and hands off to the threats or safe screen. The monitor turns package
 * broadcasts into shield checks and notifications. Shadows only record started activities and
 * services, so each test rebuilds the next hop by hand with buildActivity or buildService from the
 * captured intent. Packages are installed before the shield starts, since the scan reads the
 * package manager and fills the shield's menace cache.
 */
package com.obrelio.cleaner;

import static com.obrelio.cleaner.AntivirusFixture.CLEAN;
import static com.obrelio.cleaner.AntivirusFixture.SPY;
import static com.obrelio.cleaner.AntivirusFixture.context;
import static com.obrelio.cleaner.AntivirusFixture.idle;
import static com.obrelio.cleaner.AntivirusFixture.install;
import static com.obrelio.cleaner.AntivirusFixture.installCleanAndSpy;
import static com.obrelio.cleaner.AntivirusFixture.startShield;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.obrelio.cleaner.activities.AntivirusActivity;
import com.obrelio.cleaner.antivirus.core.AppProblem;
import com.obrelio.cleaner.antivirus.core.MenaceList;
import com.obrelio.cleaner.antivirus.interfaces.Problem;
import com.obrelio.cleaner.problems.activities.SafeActivity;
import com.obrelio.cleaner.problems.activities.ScanningActivity;
import com.obrelio.cleaner.problems.activities.ThreatsActivity;
import com.obrelio.cleaner.problems.services.MonitorShieldService;
import com.obrelio.cleaner.problems.services.MonitoringService;

import app.res.feature.FeatureRegistry;
import app.res.feature.apps.AppIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AntivirusScanTest {
    /**
     * Cast to Application so its shadow can list and clear the services started during a test.
     */
    private final Application app = (Application) context();

    /**
     * MonitoringService is reached through static isRunning and getInstance, so a monitor left
     * running would carry into the next test. Destroying it here resets that state.
     */
    @After
    public void stopMonitoring() {
        if (MonitoringService.isRunning()) MonitoringService.getInstance().onDestroy();
    }

    /**
     * Builds the scan screen from the given intent and idles the looper until it finishes, waiting
     * up to ten seconds. It then checks the percentage label reached "100%" and returns the intent
     * of the screen the scan opened next. That next screen is what tells a threat result from a
     * clean one.
     */
    private Intent scanAndWaitForNextScreen(Intent start) {
        ActivityController<ScanningActivity> scan = Robolectric.buildActivity(ScanningActivity.class, start).setup();
        TestUtil.idleUntil(() -> scan.get().isFinishing(), 10000);
        assertEquals("100%", ((TextView) scan.get().findViewById(R.id.tv_precentage)).getText().toString());
        return shadowOf(scan.get()).getNextStartedActivity();
    }

    @Test
    public void antivirusScreenFollowsMonitoringAndOpensTheScan() {
        // Started first so the antivirus screen has a shield service to bind to.
        startShield();
        // home opens the screen through the feature registry
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FeatureRegistry.INSTANCE.getById(AppIdentifier.ANTIVIRUS.getFeatureId()).open(home, "HomeIcon", "home", home);
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<AntivirusActivity> c = Robolectric.buildActivity(AntivirusActivity.class, open).setup();
        AntivirusActivity screen = c.get();
        shadowOf(app).clearStartedServices(); // the screen's bind of the shield service
        TextView status = screen.findViewById(R.id.tv_monitoring_status);
        TextView lastScan = screen.findViewById(R.id.tv_last_scan);
        assertEquals(screen.getString(R.string.threat_monitoring_disabled), status.getText().toString());
        assertEquals(screen.getString(R.string.run_first_analysis_to_check_threats), lastScan.getText().toString());

        // Enable should start MonitoringService. The shadow only records the intent, so the
        // service is created from it here; it must then post a foreground notification, and the
        // status label must turn to enabled.
        screen.findViewById(R.id.btn_enable).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MonitoringService.class.getName(), started.getComponent().getClassName());
        ServiceController<MonitoringService> monitor = Robolectric.buildService(MonitoringService.class, started).create();
        assertNotNull(shadowOf(monitor.get()).getLastForegroundNotification());
        assertEquals(screen.getString(R.string.threat_monitoring_enabled), status.getText().toString());

        // Disable makes the monitor stop itself. The label is only checked for the disabled text
        // after the service is destroyed.
        screen.findViewById(R.id.btn_disable).performClick();
        assertTrue(shadowOf(monitor.get()).isStoppedBySelf());
        monitor.destroy();
        assertEquals(screen.getString(R.string.threat_monitoring_disabled), status.getText().toString());

        screen.findViewById(R.id.btn_circle_antivirus).performClick();
        idle(); // ButterKnife's debounced click enables clicks again on the looper
        // The scan circle's click opens ScanningActivity.
        assertEquals(ScanningActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanFindsTheSpyAppKeepsItAndOpensTheThreats() {
        installCleanAndSpy();
        // a system app and a bundled white-listed app are not checked, whatever they ask for
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM, null, new String[]{"android.permission.SEND_SMS"});
        install("com.google.android.gms", 0, null, new String[]{"android.permission.CAMERA"});
        // Exactly one menace is expected from this setup: the store app, the system app and the
        // white-listed app are skipped, leaving only the spy.
        MonitorShieldService shield = startShield();

        // An empty intent runs a plain scan with no package to open afterwards.
        Intent next = scanAndWaitForNextScreen(new Intent());
        assertEquals(ThreatsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, shield.getMenaceCache().size());
        AppProblem spy = (AppProblem) shield.getMenaceCache().getProblems().iterator().next();
        assertEquals(SPY, spy.getPackageName());
        // both checks merged into one problem of the package
        assertEquals(1, spy.getPermissions().size());
        assertEquals(1, spy.getAds().size());
        // The spy was installed with no installer, so it is reported as not from a known source.
        assertFalse(spy.isFromKnownSource());
        assertTrue(shield.getLastScanTime() > 0);
        // the cache is saved
        Problem saved = new MenaceList(context()).getProblems().iterator().next();
        assertEquals(SPY, saved.getPackageName());

        // A freshly opened antivirus screen shows a last-scan summary ending with the found_issues
        // text for a count of one.
        ActivityController<AntivirusActivity> c = Robolectric.buildActivity(AntivirusActivity.class).setup();
        assertTrue(((TextView) c.get().findViewById(R.id.tv_last_scan)).getText().toString()
                .endsWith(c.get().getString(R.string.found_issues, 1)));
    }

    @Test
    public void cleanScanOpensSafeWhichReturnsToAntivirus() {
        // Only the store app asking for INTERNET is present, so the scan finds nothing and hands
        // off to the safe screen.
        install(CLEAN, 0, "com.android.vending", new String[]{"android.permission.INTERNET"});
        MonitorShieldService shield = startShield();

        Intent next = scanAndWaitForNextScreen(new Intent());
        assertEquals(SafeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, shield.getMenaceCache().size());

        // Tapping the safe screen's background starts the antivirus screen and finishes the safe
        // screen.
        ActivityController<SafeActivity> safe = Robolectric.buildActivity(SafeActivity.class, next).setup();
        safe.get().findViewById(R.id.anim_background).performClick();
        assertEquals(AntivirusActivity.class.getName(), shadowOf(safe.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(safe.get().isFinishing());
    }

    @Test
    public void monitoringChecksANewAppAndItsNotificationLeadsToThePackage() {
        MonitorShieldService shield = startShield();
        ServiceController<MonitoringService> monitor = Robolectric.buildService(MonitoringService.class).create();
        installCleanAndSpy();
        // The package-added broadcast names the spy as a package: URI. After idle, the monitor has
        // started the shield with a packageName extra. That intent is delivered to onStartCommand
        // by hand because the shadow only records it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + SPY)));
        idle();
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(SPY, check.getStringExtra("packageName"));
        shield.onStartCommand(check, 0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Several notifications exist, among them the monitor's foreground one. The menace
        // notification is picked as the one that has a tap intent and text containing "dangerous".
        Notification menace = shadowOf(nm).getAllNotifications().stream()
                .filter(n -> n.contentIntent != null && n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("dangerous"))
                .findFirst().get();
        // before any full scan the tap opens the scan, which hands the package on to the threats
        Intent tap = shadowOf(menace.contentIntent).getSavedIntent();
        assertEquals(ScanningActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(SPY, tap.getStringExtra("OpenPackage"));
        // Scanning from the tap intent carries its OpenPackage extra through to the threats
        // screen.
        Intent next = scanAndWaitForNextScreen(tap);
        assertEquals(ThreatsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SPY, next.getStringExtra("OpenPackage"));
        // The monitor keeps running after handling the check.
        assertTrue(monitor.get() != null && MonitoringService.isRunning());
    }

    /** A scan screen that is gone hears nothing more from the shield. */
    @Test
    public void aClosedScanScreenIsNoLongerCalledBack() {
        installCleanAndSpy();
        MonitorShieldService shield = startShield();
        ActivityController<ScanningActivity> scan = Robolectric.buildActivity(ScanningActivity.class).setup();
        TestUtil.idleUntil(() -> scan.get().isFinishing(), 10000);
        // The listener is set only after the scan screen is destroyed. checkPackage of the spy
        // would find a threat, yet heard must stay empty, so a destroyed screen must not forward
        // shield callbacks.
        scan.destroy();
        List<Problem> heard = new ArrayList<>();
        scan.get().setListener(new MonitorShieldService.ScanListener() {
            @Override public void onThreatFound(Problem threat) { heard.add(threat); }
            @Override public void onScanFinished(List<PackageInfo> apps, Set<Problem> problems) {}
        });
        shield.checkPackage(SPY);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void monitorNotificationDisableActionStopsMonitoring() throws Exception {
        startShield();
        ServiceController<MonitoringService> monitor = Robolectric.buildService(MonitoringService.class).create();
        // The first action of the monitor's ongoing notification is the disable action. Sending
        // its PendingIntent and idling delivers it, and the service must stop itself.
        Notification ongoing = shadowOf(monitor.get()).getLastForegroundNotification();
        ongoing.actions[0].actionIntent.send();
        idle();
        assertTrue(shadowOf(monitor.get()).isStoppedBySelf());
    }
}
