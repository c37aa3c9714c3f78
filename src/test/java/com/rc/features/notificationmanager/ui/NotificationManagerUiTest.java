/*
 * UI tests for the notification manager: the onboarding pages and their one-time finish, the home
 * screen starting the listener service once the feature is on, and the list of apps built from the
 * notification database with its switch, expand, select-all, open and show-more actions. Rows are
 * seeded with raw SQL, the activity reads them through Room's live data on the main looper, and
 * taps write back through the activity's executor. flush and until wait for both before each SQL
 * check. The database singleton is closed and cleared after every test.
 */
package com.rc.features.notificationmanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.rc.features.notificationmanager.service.NotificationViewService;
import com.rc.features.notificationmanager.base.database.NotificationDatabase;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.notification.NotificationManagerHolder;
import com.rc.features.notificationmanager.base.database.NotificationPreferences;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerUiTest {

    @After
    public void closeDatabase() {
        // The null check covers tests that never open the database, such as the onboarding ones.
        if (NotificationDatabase.getInstance() != null) NotificationDatabase.getInstance().close();
        NotificationDatabase.setInstance(null);
    }

    private static void idle() {
        // A condition that is always true still runs the minimum 20 rounds, which gives navigation
        // and live data time to settle.
        until(() -> true);
    }

    /** Runs the main looper (where Room's live lists arrive) until the condition holds. */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // The loop runs at least 20 rounds and then on until the condition holds, idling the main
        // looper and sleeping 10 ms each round; it fails once ten seconds pass, so even an instant
        // condition costs about 200 ms.
        for (int i = 0; i < 20 || !done.getAsBoolean(); i++) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Job 1: three pages, Up goes back, Finish records it and asks for access over the list; later opens skip it. */
    @Test
    public void onboardingThenStraightToTheList() {
        NotificationPreferences preferences = NotificationManagerHolder.getNotificationComponent().getPreferences();
        NotificationManagerOnBoardingActivity activity = Robolectric.buildActivity(NotificationManagerOnBoardingActivity.class).setup().get();
        // The controller comes from the host fragment, so its current destination id can be
        // compared after each click.
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.notification_nav_host)).getNavController();
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());
        activity.findViewById(R.id.nextButton).performClick();
        idle();
        assertEquals(R.id.SecondFragment, nav.getCurrentDestination().getId());
        // Up from the second page returns to the first, so two more Next clicks are needed to
        // reach the third.
        activity.onSupportNavigateUp();
        idle();
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());
        activity.findViewById(R.id.nextButton).performClick();
        idle();
        activity.findViewById(R.id.nextButton).performClick();
        idle();
        assertEquals(R.id.ThirdFragment, nav.getCurrentDestination().getId());
        // Paging alone leaves the feature off; only Finish sets the enabled flag.
        assertFalse(preferences.isEnabled());
        activity.findViewById(R.id.finishButton).performClick();
        assertTrue(preferences.isEnabled());
        assertTrue(activity.isFinishing());
        // Finish queues two starts and getNextStartedActivity pops them in order: the notification
        // listener settings screen first, then the list activity.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(NotificationManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the flag already set, a second onboarding goes straight to the list and closes
        // itself.
        NotificationManagerOnBoardingActivity again = Robolectric.buildActivity(NotificationManagerOnBoardingActivity.class).setup().get();
        assertEquals(NotificationManagerActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /** Job 4: once the feature is on, home starts the listener service and hides its flag. */
    @Test
    public void homeStartsTheServiceOnceTheFeatureIsOn() {
        NotificationManagerHolder.getNotificationComponent().getPreferences().setEnabled(true);
        // The flag is set before the home activity is built, so its first started service must be
        // the listener and the notification flag view stays hidden.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(NotificationViewService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(View.GONE, main.findViewById(R.id.iv_flag_notification).getVisibility());
    }

    private static String one(String sql) {
        SupportSQLiteDatabase db = NotificationDatabase.getInstance().getOpenHelper().getReadableDatabase();
        try (Cursor c = db.query(sql)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Child index matches adapter position only while every row is on screen, which holds for the
     * short lists here.
     */
    private static View row(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    private static void flush(NotificationManagerActivity activity) throws Exception {
        // Waits for the executor's pending write, then idles so the resulting live data update
        // reaches the list before the caller asserts.
        activity.executor.submit(() -> { }).get();
        idle();
    }

    /** Two apps: Alpha with nothing stored, Beta (id 2) with one unselected notification (id 1). */
    private static void seed() {
        // The inserts give values by position, so they must follow each table's column order;
        // Beta's JSON of recent notifications is bound as a parameter rather than quoted into the
        // SQL.
        SupportSQLiteDatabase db = NotificationDatabase.Companion.getDatabase(ApplicationProvider.getApplicationContext())
                .getOpenHelper().getWritableDatabase();
        String three = "[{\"id\":1,\"media\":\"Ann\",\"pkg\":\"com.b\",\"message\":\"Hi\",\"time\":1,\"selected\":false}]";
        db.execSQL("INSERT INTO notification_scan_result VALUES (0, 1, 'Ann', 'com.b', 'Hi', 1)");
        db.execSQL("INSERT INTO application_scan_result VALUES (0, 0, 0, 1, 'Alpha', 'com.a', 0, 1, '')");
        db.execSQL("INSERT INTO application_scan_result VALUES (0, 0, 1, 2, 'Beta', 'com.b', 1, 1, ?)", new Object[]{three});
    }

    /** Job 3: one row per app, enabled first; switch, expand, select all and show more change the stored rows. */
    @Test
    public void listRowsAndTheirActions() throws Exception {
        seed();
        NotificationManagerActivity activity = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // Beta is listed before Alpha because Beta's row starts enabled and Alpha's does not.
        until(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals("Beta", ((TextView) row(list, 0, R.id.textNotifApp)).getText().toString());
        assertEquals("Alpha", ((TextView) row(list, 1, R.id.textNotifApp)).getText().toString());

        // Switching Alpha on stores isEnable = 1 for id 1; with both enabled the order falls back
        // to name, so Beta moves to position 1.
        row(list, 1, R.id.notificationSwitch).performClick();
        flush(activity);
        assertEquals("1", one("SELECT isEnable FROM application_scan_result WHERE id = 1"));
        // Both on now: by name, Beta second.
        until(() -> list.getChildCount() == 2 && "Beta".contentEquals(((TextView) row(list, 1, R.id.textNotifApp)).getText()));

        // Tapping Beta's header stores showDetail = 1 and opens its nested list, which shows the
        // one stored message.
        row(list, 1, R.id.layout1).performClick();
        flush(activity);
        assertEquals("1", one("SELECT showDetail FROM application_scan_result WHERE id = 2"));
        RecyclerView nested = (RecyclerView) row(list, 1, R.id.rvListNotif);
        until(() -> nested.getChildCount() == 1);
        assertEquals("Hi", ((TextView) nested.getChildAt(0).findViewById(R.id.textNotifMessage)).getText().toString());

        // Beta's select-all checkbox marks three places: the app row, the selected field inside
        // its JSON summary, and the stored notification row id 1.
        row(list, 1, R.id.checkBox).performClick();
        flush(activity);
        assertEquals("1", one("SELECT isChecked FROM application_scan_result WHERE id = 2"));
        assertTrue(one("SELECT threeNotif FROM application_scan_result WHERE id = 2").contains("\"selected\":true"));
        assertEquals("1", one("SELECT isChecked FROM notification_scan_result WHERE id = 1"));

        // A tap on one of them opens the app that posted it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.b");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.b";
        info.activityInfo.name = "com.b.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);
        // Waits again because the nested list can be rebound after the select-all write.
        until(() -> nested.getChildCount() == 1);
        nested.getChildAt(0).findViewById(R.id.layoutClick).performClick();
        assertEquals("com.b.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Show more opens the per-app list, passing the package through EXTRA_PACKAGE.
        row(list, 1, R.id.btnShowMore).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.b", more.getStringExtra(NotificationManagerActivity.EXTRA_PACKAGE));
    }

    /** Job 3, one app's full list: a tick there reaches the app row's latest notifications and its "select all". */
    @Test
    public void aTickInTheFullListReachesTheAppRow() throws Exception {
        seed();
        // With EXTRA_PACKAGE set, the activity lists only that app's notifications, one row for
        // Beta's single stored one.
        NotificationManagerActivity activity = Robolectric.buildActivity(NotificationManagerActivity.class,
                new Intent().putExtra(NotificationManagerActivity.EXTRA_PACKAGE, "com.b")).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_list);
        until(() -> list.getChildCount() == 1);
        // Ticking Beta's only notification here must also mark Beta's app row as checked and set
        // selected in its JSON summary.
        row(list, 0, R.id.checkBox).performClick();
        flush(activity);
        assertEquals("1", one("SELECT isChecked FROM application_scan_result WHERE id = 2"));
        assertTrue(one("SELECT threeNotif FROM application_scan_result WHERE id = 2").contains("\"selected\":true"));
    }
}
