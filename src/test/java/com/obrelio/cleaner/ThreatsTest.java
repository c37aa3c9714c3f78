/*
 * Exercises the threats screen after a shield scan finds two problems: the SPY package and USB
 * debugging switched on in global settings. The service's menace cache and user white list are the
 * shared state. Each action on the screen (uninstall, trust, ignore or skip all) is checked by the
 * cache shrinking or the white list growing, and the screen is expected to open SafeActivity once
 * the cache is empty. Rows are reached by laying out the RecyclerView by hand and clicking a row's
 * root layout by index.
 */
package com.obrelio.cleaner;

import static com.obrelio.cleaner.AntivirusFixture.SPY;
import static com.obrelio.cleaner.AntivirusFixture.context;
import static com.obrelio.cleaner.AntivirusFixture.idle;
import static com.obrelio.cleaner.AntivirusFixture.installCleanAndSpy;
import static com.obrelio.cleaner.AntivirusFixture.startShield;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.activities.AntivirusActivity;
import com.obrelio.cleaner.antivirus.core.AppProblem;
import com.obrelio.cleaner.antivirus.core.PermissionEntry;
import com.obrelio.cleaner.antivirus.core.UsbDebuggingProblem;
import com.obrelio.cleaner.appscan.WarningAdapter;
import com.obrelio.cleaner.problems.activities.SafeActivity;
import com.obrelio.cleaner.problems.activities.ThreatsActivity;
import com.obrelio.cleaner.problems.services.MonitorShieldService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThreatsTest {

    /** The spy app and USB debugging found by a scan, then the threats screen. */
    private MonitorShieldService scanned() {
        installCleanAndSpy();
        // ADB_ENABLED set to 1 makes the scan report USB debugging as a system problem, the second
        // of the two expected threats.
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        MonitorShieldService shield = startShield();
        shield.scanInstalledApps();
        // Exactly two threats are expected: the SPY package and USB debugging.
        assertEquals(2, shield.getMenaceCache().size());
        return shield;
    }

    private ActivityController<ThreatsActivity> open(Intent intent) {
        // setup then idle, so work posted by the first resume has run before any check.
        ActivityController<ThreatsActivity> c = Robolectric.buildActivity(ThreatsActivity.class, intent).setup();
        idle();
        return c;
    }

    private static RecyclerView list(ThreatsActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_scan_result);
        // measure(0, 0) measures with UNSPECIFIED specs; the layout at 1000 by 2000 px then binds
        // and attaches rows so getChildAt can find them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Rows: header "Application", the spy, header "System", USB debugging. */
    private static void tapRow(ThreatsActivity a, int row) {
        // Rows are indexed as laid out, headers included; once the spy is gone the rows shift, and
        // USB debugging moves from index 3 to 2.
        list(a).getChildAt(row).findViewById(R.id.root_layout).performClick();
        idle();
    }

    /**
     * Presses a button of the dialog shown last, then idles so its action completes.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void listShowsBothSectionsAndUninstallRemovesTheApp() {
        MonitorShieldService shield = scanned();
        ActivityController<ThreatsActivity> c = open(new Intent());
        ThreatsActivity a = c.get();
        RecyclerView rv = list(a);
        // Two headers plus the spy and USB debugging make four rows.
        assertEquals(4, rv.getChildCount());
        assertEquals(a.getString(R.string.application), ((TextView) rv.getChildAt(0)).getText().toString());
        assertEquals(a.getString(R.string.high_risk), text(rv.getChildAt(1), R.id.tv_item_result_detail));
        assertEquals(a.getString(R.string.system), ((TextView) rv.getChildAt(2)).getText().toString());
        assertEquals(a.getString(R.string.usb_debugging_title), text(rv.getChildAt(3), R.id.tv_item_result_title));
        // refreshing on resume keeps one divider
        c.pause().resume();
        idle();
        assertEquals(1, rv.getItemDecorationCount());

        // Opening the spy's details hides the result list.
        tapRow(a, 1);
        assertEquals(View.GONE, a.findViewById(R.id.result_layout).getVisibility());
        // READ_SMS, the ad activity, the unknown source
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_warning_problem)).getAdapter().getItemCount());
        a.findViewById(R.id.bt_uninstall_app).performClick();
        Intent delete = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The delete intent names the package in a package: URI.
        assertEquals("package:" + SPY, delete.getDataString());

        // The uninstall itself is done on the shadow manager; the resume that follows is what
        // drops the spy from the cache.
        shadowOf(context().getPackageManager()).deletePackage(SPY);
        c.pause().resume();
        idle();
        assertEquals(1, shield.getMenaceCache().size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.result_layout).getVisibility());
        // both headers stay, the system row is left
        assertEquals(3, list(a).getChildCount());
    }

    @Test
    public void trustAndFixedSettingLeaveTheCacheThenSafe() {
        MonitorShieldService shield = scanned();
        ActivityController<ThreatsActivity> c = open(new Intent());
        ThreatsActivity a = c.get();

        tapRow(a, 1);
        a.findViewById(R.id.bt_trust_app).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Relies on AppProblem equality, so a new instance for the same package must match the
        // white-listed one.
        assertTrue(shield.getUserWhiteList().getProblems().contains(new AppProblem(SPY)));
        assertEquals(1, shield.getMenaceCache().size());

        // With the spy gone the rows are the two headers and USB debugging, so index 2 is the
        // setting.
        tapRow(a, 2);
        a.findViewById(R.id.bt_open_setting).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // ADB is switched off as the user would do in developer settings; the resume after it is
        // expected to re-check and empty the cache.
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        c.pause().resume();
        idle();
        assertEquals(0, shield.getMenaceCache().size());
        assertEquals(SafeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ignoreWhiteListsTheSetting() {
        MonitorShieldService shield = scanned();
        ThreatsActivity a = open(new Intent()).get();
        // With both threats listed, row 3 is USB debugging.
        tapRow(a, 3);
        a.findViewById(R.id.bt_ignore_setting).performClick();
        idle();
        assertTrue(shield.getUserWhiteList().getProblems().contains(new UsbDebuggingProblem()));
        assertEquals(1, shield.getMenaceCache().size());
        // a new scan leaves the ignored setting out
        shield.scanInstalledApps();
        // The new scan still finds ADB on, yet the white-listed setting stays out and only the spy
        // remains.
        assertEquals(1, shield.getMenaceCache().size());
    }

    @Test
    public void skipAllTrustsEverythingAndOpensSafe() {
        MonitorShieldService shield = scanned();
        ThreatsActivity a = open(new Intent()).get();
        // Skip all moves both threats to the white list in one step.
        a.findViewById(R.id.framelayout_skip_all).performClick();
        assertEquals(0, shield.getMenaceCache().size());
        assertEquals(2, shield.getUserWhiteList().size());
        assertEquals(SafeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void openedForOnePackageShowsItsDetailsAndEndsSafeAfterTheAd() {
        MonitorShieldService shield = scanned();
        // Removing USB debugging first leaves the spy as the only threat, so trusting it empties
        // the cache.
        shield.getMenaceCache().removeProblem(new UsbDebuggingProblem());
        // OpenPackage selects the spy's details straight away; notification_id is passed as the
        // screen would receive it when opened from a notification.
        ThreatsActivity a = open(new Intent().putExtra("OpenPackage", SPY).putExtra("notification_id", 7)).get();
        assertEquals(SPY, a.getSelectedProblem().getPackageName());
        assertEquals(View.GONE, a.findViewById(R.id.result_layout).getVisibility());

        a.findViewById(R.id.bt_trust_app).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SafeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Monitoring drops the uninstalled last threat before the screen is back: one safe screen. */
    @Test
    public void uninstallingTheLastThreatOpensSafeOnce() {
        MonitorShieldService shield = scanned();
        // Again the spy is left as the only threat.
        shield.getMenaceCache().removeProblem(new UsbDebuggingProblem());
        ActivityController<ThreatsActivity> c = open(new Intent());
        ThreatsActivity a = c.get();
        tapRow(a, 1);
        a.findViewById(R.id.bt_uninstall_app).performClick();
        assertEquals(Intent.ACTION_DELETE, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(context().getPackageManager()).deletePackage(SPY);
        // The service is told of the removal before the screen resumes, so the cache is already
        // empty when the resume refreshes it.
        shield.onPackageRemoved(SPY);
        c.pause().resume();
        idle();
        assertEquals(SafeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second start of SafeActivity would appear here; none is expected.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backPopsTheDetailsThenReturnsToAntivirus() {
        scanned();
        ActivityController<ThreatsActivity> c = open(new Intent());
        tapRow(c.get(), 1);
        // the details outlive a rotation
        ThreatsActivity a = c.recreate().get();
        idle();
        // recreate above runs a full destroy and create, as on rotation; the selected problem and
        // its details must survive it.
        assertEquals(SPY, a.getSelectedProblem().getPackageName());
        assertEquals(View.GONE, a.findViewById(R.id.result_layout).getVisibility());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_warning_problem)).getAdapter().getItemCount());
        // The first back closes the details and shows the list again without starting anything.
        a.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.result_layout).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The second back leaves the screen for AntivirusActivity.
        a.onBackPressed();
        assertEquals(AntivirusActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void permissionOutsideTheKnownOnesGetsAnEmptyRow() {
        AppProblem problem = new AppProblem("com.example.sensor");
        // BODY_SENSORS lies outside the permissions the adapter knows.
        problem.addPermission(new PermissionEntry("android.permission.BODY_SENSORS", 1));
        WarningAdapter adapter = new WarningAdapter(context(), problem);
        // the permission's row (no icon, no text) instead of a crash
        assertEquals(1, adapter.getItemCount());
    }
}
