/*
 * Drives the app lock feature end to end under Robolectric: routing from the home tile and splash,
 * drawing and confirming a new pattern, the loading and final screens, the app list's lock
 * switches with pattern confirmation, and the background service and loader that keep the stored
 * lock table in step with installed launcher apps. Each test builds real activities or services
 * and steers them with the AppLockTestSupport helpers. It then checks the next started intent, the
 * values saved in AppLockSettings and the rows read through a separate CommLockInfoManager, so
 * every assertion sees what the UI code stored. setUp resets the view model factory before any
 * activity is built.
 */
package com.rc.features.applock.services;

import static com.rc.features.applock.services.AppLockTestSupport.app;
import static com.rc.features.applock.services.AppLockTestSupport.draw;
import static com.rc.features.applock.services.AppLockTestSupport.setUsageAccess;
import static com.rc.features.applock.services.AppLockTestSupport.idleUntil;
import static com.rc.features.applock.services.AppLockTestSupport.installLauncherApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.obrelio.cleaner.R;
import com.rc.features.applock.models.CommLockInfo;
import com.rc.features.applock.ui.activities.loading.LoadingFinalScreen;
import com.rc.features.applock.ui.activities.main.MainActivity;
import com.rc.features.applock.ui.activities.main.SplashActivity;
import com.rc.features.applock.ui.activities.patterncreation.CreateNewPatternActivity;
import com.rc.features.applock.ui.activities.patternvalidation.PatternValidationActivity;
import com.rc.features.applock.ui.activities.permission.PermissionGrantingActivity;
import com.rc.features.common.finalscreen.FinalScreenActivity;

import java.util.ArrayList;
import java.util.List;

import app.res.feature.FeatureRegistry;
import app.res.feature.apps.AppIdentifier;
import lib.feature.module.applock.data.CommLockInfoManager;
import lib.feature.module.applock.settings.AppLockSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** App lock part 1: entry, pattern creation, the app list, pattern confirmation, the background loader. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * Runs before each test so the activities built here get view models tied to this test's
     * Application rather than to an earlier one.
     */
    @Before
    public void setUp() {
        AppLockTestSupport.freshViewModelFactory();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so a second call on the
     * same activity yields the next queued start, or null once none is left.
     */
    private static String nextActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeEntryOpensSplashWhichRoutesByAccessAndFirstUse() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening the registry entry from a plain host activity must start the splash; the tile
        // and screen names are passed through as given.
        FeatureRegistry.INSTANCE.getById(AppIdentifier.APPLOCK.getFeatureId()).open(home, "HomeTile", "home", null);
        assertEquals(SplashActivity.class.getName(), nextActivity(home));

        // A fresh splash is built for each check and only one input changes between them: without
        // usage access it routes to the permission screen, with access on a first launch to
        // pattern creation, and once first launch is cleared to the main list.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        assertEquals(PermissionGrantingActivity.class.getName(),
                nextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        assertEquals(CreateNewPatternActivity.class.getName(),
                nextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        AppLockSettings.INSTANCE.setFirstLaunch(false);
        assertEquals(MainActivity.class.getName(),
                nextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void patternIsDrawnTwiceThenSavedAndTheFinalScreenLeadsToTheAppList() {
        CreateNewPatternActivity create = Robolectric.buildActivity(CreateNewPatternActivity.class).setup().get();
        PatternLockView lockView = create.findViewById(R.id.pattern_lock_view);
        TextView status = create.findViewById(R.id.tv_status);
        // The first draw only asks for the pattern again; a different second draw (0, 3, 6) is
        // rejected with the mismatch text and leaves no pattern saved.
        draw(lockView, 0, 1, 2, 5);
        assertEquals(create.getString(R.string.applock_draw_again), status.getText().toString());
        draw(lockView, 0, 3, 6);
        assertEquals(create.getString(R.string.applock_pattern_not_match), status.getText().toString());
        assertEquals(null, AppLockSettings.INSTANCE.getPattern());

        // Two matching draws save the pattern as its dot ids joined in order, so 0, 1, 2, 5 is
        // stored as "0125", and they switch the lock on.
        draw(lockView, 0, 1, 2, 5);
        draw(lockView, 0, 1, 2, 5);
        assertEquals("0125", AppLockSettings.INSTANCE.getPattern());
        assertTrue(AppLockSettings.INSTANCE.isAppLockEnabled());
        Intent loading = shadowOf(create).getNextStartedActivity();
        assertEquals(LoadingFinalScreen.class.getName(), loading.getComponent().getClassName());
        // The creation screen closes itself after starting the loading screen, so Back cannot
        // return to it.
        assertTrue(create.isFinishing());

        // The loading screen is built from the exact intent the creation screen sent, so any
        // extras it needs come from that hand-off.
        LoadingFinalScreen screen = Robolectric.buildActivity(LoadingFinalScreen.class, loading).setup().get();
        // Advancing the main looper's clock by four seconds runs the loading screen's delayed
        // hand-off; the test depends on that delay being no longer than four seconds.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(FinalScreenActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The final screen is built from the loading screen's intent, and its done button must
        // lead to the app list, the target that intent carries.
        FinalScreenActivity finalScreen = Robolectric.buildActivity(FinalScreenActivity.class, done).setup().get();
        finalScreen.findViewById(R.id.final_done).performClick();
        assertEquals(MainActivity.class.getName(), nextActivity(finalScreen));
    }

    @Test
    public void appListShowsLauncherAppsAndTheSwitchLocksOrAsksThePatternToUnlock() {
        // Four launcher entries are installed but two rows are expected: the settings package and
        // this app itself are left out, and Alpha is listed before Zeta.
        installLauncherApp("com.example.zeta", "Zeta");
        installLauncherApp("com.example.alpha", "Alpha");
        installLauncherApp("com.android.settings", "Settings");
        installLauncherApp(app().getPackageName(), "Cleaner");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.app_list);
        // The list loads off the main thread, so the test polls, idling the main looper between
        // checks, until the adapter holds two rows.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("com.example.alpha", ((CommLockInfo) list.getAdapter().getItem(0)).getPackageName());

        // This separate manager reads the same stored table the list writes, so lock state can be
        // checked without going through the UI.
        CommLockInfoManager manager = new CommLockInfoManager(app());

        // Measuring and laying out the list creates its child rows; without this, getChildAt
        // returns null. Child 1 is Zeta because Alpha comes first.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        CompoundButton zetaSwitch = list.getChildAt(1).findViewById(R.id.app_lock_switch);

        // Checking the switch locks only that package and also clears the first-time flag.
        zetaSwitch.setChecked(true);
        assertTrue(manager.isLockedPackageName("com.example.zeta"));
        assertFalse(manager.isLockedPackageName("com.example.alpha"));
        assertFalse(AppLockSettings.INSTANCE.isFirstTime());

        // Reopened, the locked app comes first; switching it off asks for the pattern.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView reloaded = main.findViewById(R.id.app_list);
        // The reopened list must put the locked Zeta ahead of the unlocked Alpha, so the wait
        // covers both the row count and the order.
        idleUntil(() -> reloaded.getAdapter().getCount() == 2
                && ((CommLockInfo) reloaded.getAdapter().getItem(0)).getPackageName().equals("com.example.zeta"));
        reloaded.measure(0, 0);
        reloaded.layout(0, 0, 480, 800);
        ((CompoundButton) reloaded.getChildAt(0).findViewById(R.id.app_lock_switch)).setChecked(false);
        // Unchecking a locked app does not unlock it: it starts pattern validation, and the
        // package stays locked until the right pattern is drawn.
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(PatternValidationActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(manager.isLockedPackageName("com.example.zeta"));

        // A wrong pattern says so and clears; the right one unlocks the app and closes the screen.
        AppLockSettings.INSTANCE.setPattern("0125");
        // The validation screen is built from the list's intent, which is how it knows to unlock
        // Zeta once the pattern matches "0125".
        PatternValidationActivity validation = Robolectric.buildActivity(PatternValidationActivity.class, confirm).setup().get();
        PatternLockView lockView = validation.findViewById(R.id.pattern_lock_view);
        // A two-dot draw (0, 3) does not match, so the wrong-pattern text shows and the screen
        // stays open for another try.
        draw(lockView, 0, 3);
        assertEquals(validation.getString(R.string.applock_pattern_wrong),
                ((TextView) validation.findViewById(R.id.tv_status)).getText().toString());
        assertFalse(validation.isFinishing());
        draw(lockView, 0, 1, 2, 5);
        assertFalse(manager.isLockedPackageName("com.example.zeta"));
        assertTrue(validation.isFinishing());
    }

    /**
     * Collects the package name of every stored row, sorted so the comparison does not depend on
     * the table's row order.
     */
    private static List<String> storedPackages(CommLockInfoManager manager) {
        List<String> stored = new ArrayList<>();
        for (CommLockInfo info : manager.getAllCommLockInfos()) stored.add(info.getPackageName());
        java.util.Collections.sort(stored);
        return stored;
    }

    @Test
    public void loadAppListServiceKeepsTheTableInStepWithInstalledApps() {
        installLauncherApp("com.example.alpha", "Alpha");
        installLauncherApp("com.example.beta", "Beta");
        installLauncherApp(app().getPackageName(), "Cleaner");
        // Calling onHandleIntent directly with a null intent runs the service's work on the test
        // thread, so the table is final when the call returns.
        LoadAppListService service = Robolectric.buildService(LoadAppListService.class).create().get();
        service.onHandleIntent(null);
        CommLockInfoManager manager = new CommLockInfoManager(app());
        // Three rows after the first run: alpha, beta and this app's own launcher entry are all
        // stored.
        assertEquals(3, manager.getAllCommLockInfos().size());

        // One app gone and one new: the stale rows go (this app's own row too) and the new one comes, in one run.
        shadowOf(app().getPackageManager()).deletePackage("com.example.beta");
        installLauncherApp("com.example.gamma", "Gamma");
        // The same service instance runs again against the changed package list, and the stored
        // names are compared as a sorted list.
        service.onHandleIntent(null);
        assertEquals(List.of("com.example.alpha", "com.example.gamma"), storedPackages(manager));

        // the app list's own refresh does the same with equal counts
        shadowOf(app().getPackageManager()).deletePackage("com.example.gamma");
        installLauncherApp("com.example.delta", "Delta");
        // Gamma out and delta in keep the installed count at two, yet the rows must still change;
        // this app's package name is passed in and is again absent from the result.
        new AppLoader(app()).refreshLockList(app().getPackageName());
        assertEquals(List.of("com.example.alpha", "com.example.delta"), storedPackages(manager));
    }
}
