/*
 * Tests the app manager screen opened from the home screen's button. Each fake package gets an APK
 * file whose length stands for its size, plus a label, version and install time. The screen scans
 * these behind a progress bar, and the tests read rows from its RecyclerView after forcing a
 * layout. The tests cover listing order, the sort button's three-step cycle, selection counting
 * through the static selectedPackages list, uninstall requests and their results, and the way back
 * to MainActivity. Every test calls open, which waits for the progress bar to disappear, because
 * the list only fills after the scan.
 */
package com.obrelio.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.obrelio.cleaner.activities.AppManagerActivity;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.misc.AppStatePrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {
    /**
     * Holds the fake APK files so each one's length can serve as the app size. JUnit removes them
     * after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * setLength makes the file at sourceDir exactly size bytes long. The version is "v-" plus the
     * label, so a row's title and version can be matched to the same package. nonLocalizedLabel is
     * the label the package manager reports.
     */
    private void install(String pkg, String label, long size, long installed, int flags) throws Exception {
        File apk = folder.newFile(pkg + ".apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) { f.setLength(size); }
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionName = "v-" + label;
        p.firstInstallTime = installed;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.name = label;
        p.applicationInfo.nonLocalizedLabel = label;
        p.applicationInfo.sourceDir = apk.getPath();
        p.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    @Before
    public void apps() throws Exception {
        // Install times run Beta 100, Gamma 200, alpha 300, and sizes run alpha 1000, Gamma 2000,
        // Beta 3000. Only alpha has a lowercase label. The system-flagged app and the com.android.
        // package never appear in the three-row results.
        install("org.beta", "Beta", 3000, 100, 0);
        install("org.alpha", "alpha", 1000, 300, 0);
        install("org.gamma", "Gamma", 2000, 200, 0);
        install("org.system", "System", 9000, 400, ApplicationInfo.FLAG_SYSTEM);
        install("com.android.thing", "Thing", 9000, 500, 0);
    }

    /** Opens the screen from the home icon and waits for the scan. */
    private AppManagerActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_app_manager).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<AppManagerActivity> c = Robolectric.buildActivity(AppManagerActivity.class, started).setup();
        AppManagerActivity a = c.get();
        waitForScan(a);
        return a;
    }

    private static void waitForScan(AppManagerActivity a) {
        // Idles the looper for up to five seconds until the progress bar is GONE, the sign that
        // the scan has filled the list.
        TestUtil.idleUntil(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE, 5000);
    }

    /**
     * A RecyclerView under Robolectric has no child views until it is measured and laid out, so
     * the list is forced to 480 by 2000 pixels first. Each laid-out row is returned as
     * "title|version".
     */
    private static List<String> titles(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.title)).getText() + "|" + ((TextView) row.findViewById(R.id.version)).getText());
        }
        return out;
    }

    private static View row(Activity a, int i) {
        // Called only for its layout side effect, so that child i exists.
        titles(a);
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(i);
    }

    @Test
    public void listsUserAppsNewestFirstWithBanner() {
        AppManagerActivity a = open();
        // Newest install first: alpha (300), Gamma (200), Beta (100). The ad layout holds a single
        // banner view.
        assertEquals(List.of("alpha|v-alpha", "Gamma|v-Gamma", "Beta|v-Beta"), titles(a));
        assertEquals(1, ((android.widget.LinearLayout) a.findViewById(R.id.layout_ads)).getChildCount());
    }

    @Test
    public void sortCyclesSizeNameDateWithIconAndToast() {
        AppManagerActivity a = open();
        ImageView sort = a.findViewById(R.id.iv_sort);
        // Each step holds the first three titles expected after one click, the resource id the
        // sort icon's drawable was created from, and the name of the toast string. Size order is
        // largest first (Beta 3000, Gamma 2000, alpha 1000). Name order is also Beta, Gamma,
        // alpha, because uppercase sorts before lowercase. Date order returns to the opening list.
        String[][] steps = {
                {"Beta", "Gamma", "alpha", "2131231555", "app_sortby_size"},
                {"Beta", "Gamma", "alpha", "2131231554", "app_sortby_name"},
                {"alpha", "Gamma", "Beta", "2131231553", "app_sortby_date"}};
        for (String[] step : steps) {
            sort.performClick();
            List<String> t = titles(a);
            for (int i = 0; i < 3; i++) assertTrue(t.get(i).startsWith(step[i] + "|"));
            assertEquals(Integer.parseInt(step[3]), shadowOf(sort.getDrawable()).getCreatedFromResId());
            // The toast string is looked up by name, so the step table can hold plain names.
            int text = a.getResources().getIdentifier(step[4], "string", a.getPackageName());
            assertEquals(a.getString(text), ShadowToast.getTextOfLatestToast());
        }
        // Ties the first icon id in the table to the ic_sort_size drawable entry.
        assertEquals("ic_sort_size", a.getResources().getResourceEntryName(2131231555));
    }

    @Test
    public void rowsAndSelectAllUpdateTheCount() {
        AppManagerActivity a = open();
        TextView count = a.findViewById(R.id.tv_uninstall_count);
        CheckBox all = a.findViewById(R.id.checkbox);
        // In date order row 1 is Gamma. The count label shows the number of selected apps in
        // parentheses.
        row(a, 1).performClick();
        assertEquals("(1)", count.getText().toString());
        assertEquals(List.of("org.gamma"), AppManagerActivity.selectedPackages);
        // Select all picks all three listed apps. Unchecking row 0 (alpha) then leaves two and
        // clears the select-all box.
        all.performClick();
        assertEquals("(3)", count.getText().toString());
        assertTrue(AppManagerActivity.selectedPackages.containsAll(List.of("org.alpha", "org.beta", "org.gamma")));
        row(a, 0).findViewById(R.id.checkbox).performClick();
        assertEquals("(2)", count.getText().toString());
        assertFalse(all.isChecked());
    }

    @Test
    public void uninstallAsksPerPackageAndRecordsASuccess() {
        AppManagerActivity a = open();
        // With nothing selected, uninstall only shows a toast.
        a.findViewById(R.id.bg_uninstall).performClick();
        assertEquals(a.getString(R.string.no_app_to_uninstall), ShadowToast.getTextOfLatestToast());

        // Rows 0 and 2 are alpha and Beta.
        row(a, 0).performClick();
        row(a, 2).performClick();
        a.findViewById(R.id.bg_uninstall).performClick();
        ShadowActivity shadow = shadowOf(a);
        List<String> asked = new ArrayList<>();
        ShadowActivity.IntentForResult request;
        // Each selected package gets its own ACTION_UNINSTALL_PACKAGE request with request code
        // 41231. The first request is left unanswered. Only the second is deleted from the package
        // manager and answered with RESULT_OK. The order of the two requests is not fixed, which
        // is why the URIs are sorted before comparing.
        for (int n = 0; n < 2; n++) {
            request = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, request.intent.getAction());
            assertEquals(41231, request.requestCode);
            asked.add(request.intent.getData().toString());
            if (asked.size() == 1) continue;
            shadowOf(app.getPackageManager()).deletePackage(request.intent.getData().getSchemeSpecificPart());
            shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        }
        asked.sort(null);
        assertEquals(List.of("package:org.alpha", "package:org.beta"), asked);
        // After the successful result the screen rescans, leaving two rows. It also clears the app
        // manager flag and logs the AppManager interstitial.
        waitForScan(a);
        assertEquals(2, titles(a).size());
        assertFalse(new AppStatePrefs(a).shouldShowAppManagerFlag());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAdManager").stream().anyMatch(l -> l.msg.contains("AppManager_Interstitial")));
    }

    @Test
    public void backAndUpReturnToMain() {
        AppManagerActivity a = open();
        // Back starts MainActivity with CLEAR_TOP and SINGLE_TOP and finishes the screen. The home
        // up item also leads to MainActivity.
        a.onBackPressed();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
        assertTrue(a.isFinishing());

        a = open();
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
