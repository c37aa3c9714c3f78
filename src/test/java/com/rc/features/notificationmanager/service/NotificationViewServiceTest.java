/*
 * Tests the notification listener service: posted notifications are stored one row each plus a
 * per-app summary with a count and the recent messages. Once the app's row is enabled and
 * interception is on, its further notifications are taken off the shade but still counted. Each
 * post waits on the service's executor so the write is done before the SQL checks run. After each
 * test the database singleton is closed and cleared so the next test opens its own.
 */
package com.rc.features.notificationmanager.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import com.rc.features.notificationmanager.base.database.NotificationDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.notification.NotificationManagerHolder;
import app.notification.model.NotificationAppFile;

@RunWith(RobolectricTestRunner.class)
public class NotificationViewServiceTest {

    @After
    public void closeDatabase() {
        // Closing and clearing the singleton keeps one test's connection and rows out of the next
        // test.
        NotificationDatabase.getInstance().close();
        NotificationDatabase.setInstance(null);
    }

    /**
     * Posts a notification from com.example.chat whose id is also its post time in seconds (1000
     * ms times id), so later ids are newer. It is registered as active in the shadow first, so a
     * cancel by the service shows up in getActiveNotifications.
     */
    private static StatusBarNotification post(NotificationViewService service, int id, String title, String text) throws Exception {
        Notification n = new Notification.Builder(ApplicationProvider.getApplicationContext())
                .setContentTitle(title).setContentText(text).build();
        StatusBarNotification sbn = new StatusBarNotification("com.example.chat", "com.example.chat", id, null, 0, 0, n,
                Process.myUserHandle(), null, 1000L * id);
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        // Waiting on an empty task submitted after the post lets the service's queued storage work
        // finish before the caller reads the database.
        service.executor.submit(() -> { }).get();
        return sbn;
    }

    /**
     * Returns the first column of the first row as text, or null when the query finds no row;
     * counts come back as strings such as "2".
     */
    private static String one(String sql) {
        SupportSQLiteDatabase db = NotificationDatabase.getInstance().getOpenHelper().getReadableDatabase();
        try (Cursor c = db.query(sql)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Capture: rows are stored; once the app is switched on, its next notification leaves the shade. */
    @Test
    public void storesNotificationsAndInterceptsThoseOfASwitchedOnApp() throws Exception {
        NotificationViewService service = Robolectric.buildService(NotificationViewService.class).create().get();
        post(service, 1, "Ann", "Hi");
        post(service, 2, "Ann", "Lunch?");
        assertEquals("2", one("SELECT COUNT(*) FROM notification_scan_result WHERE namePackage = 'com.example.chat'"));
        assertEquals("1", one("SELECT COUNT(*) FROM application_scan_result"));
        assertEquals("2", one("SELECT countNotification FROM application_scan_result"));
        // The summary keeps recent messages newest first: "Lunch?" was posted after "Hi" and must
        // come before it.
        assertTrue(one("SELECT threeNotif FROM application_scan_result").matches(".*Lunch\\?.*Hi.*"));
        assertEquals(2, service.getActiveNotifications().length);

        // Interception on for this app (as the list's switch stores it).
        NotificationDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE application_scan_result SET isEnable = 1");
        // The raw UPDATE bypasses Room's change tracking, so versions are refreshed by hand for
        // the service's live rows to pick up the change.
        NotificationDatabase.getInstance().getInvalidationTracker().refreshVersionsAsync();
        NotificationManagerHolder.getNotificationComponent().getPreferences().setInterceptAny(true);
        long end = System.currentTimeMillis() + 5000;
        // Waits up to five seconds for the service's observed rows to show the app as enabled;
        // posting before that could be handled with the old state.
        while (service.rows.getValue() == null || service.rows.getValue().isEmpty() || !service.rows.getValue().get(0).isEnabled()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            assertTrue(System.currentTimeMillis() < end);
        }
        // The third notification is cancelled: two stay active and none of them has its key, yet
        // the stored count still rises to three.
        StatusBarNotification third = post(service, 3, "Ann", "Call me");
        assertEquals(2, service.getActiveNotifications().length);
        for (StatusBarNotification active : service.getActiveNotifications()) {
            assertFalse(active.getKey().equals(third.getKey()));
        }
        assertEquals("3", one("SELECT countNotification FROM application_scan_result"));
    }
}
