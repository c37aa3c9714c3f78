/*
 * Handles every posted notification in three steps: it removes the notification from the status
 * bar when the interception preferences call for it, stores it, and updates its app's row. An
 * observer keeps an in-memory map of app rows by package, fed from the sorted rows live data. A
 * package seen for the first time gets a fresh row with id 0. Storing runs on one background
 * thread, so each write sees the ids the previous one stored, and it changes the mapped row object
 * in place, so later notifications for that package reuse its id and its list of latest
 * notifications.
 */
package com.rc.features.notificationmanager.service;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.repo.PackageRepository;
import app.data.repo.ScanItemRepository;
import app.notification.NotificationManagerHolder;
import app.notification.model.NotificationAppFile;
import app.notification.model.NotificationFile;
import app.notification.utils.helpers.list.NotifListHelper;
import com.rc.features.notificationmanager.base.database.NotificationDatabase;
import com.rc.features.notificationmanager.base.database.NotificationPreferences;

/**
 * Stores each posted notification and its app's row (count, latest three), and takes it off the
 * status bar when interception is on for all apps, or for this app.
 */
public class NotificationViewService extends NotificationListenerService {

    /** Writes run one after another, so each sees the ids the previous one stored. */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Rows by package name, filled by the observer and by onNotificationPosted; the same row
     * object is handed to store, which updates it.
     */
    private final Map<String, NotificationAppFile> apps = new ConcurrentHashMap<>();
    /**
     * Adds or replaces each observed row by its package; rows that drop out of the list stay in
     * the map.
     */
    private final Observer<List<NotificationAppFile>> observer = list -> {
        for (NotificationAppFile row : list) apps.put(row.getNamePackage(), row);
    };
    private NotificationDatabase database;
    private PackageRepository packages;
    private ScanItemRepository results;
    LiveData<List<NotificationAppFile>> rows;

    @Override
    public void onCreate() {
        super.onCreate();
        database = NotificationDatabase.Companion.getDatabase(this);
        packages = new PackageRepository(database.scanResultDao());
        results = new ScanItemRepository(database.scanItemDao());
        rows = packages.getSortedItems();
        // observeForever has no lifecycle owner, so onDestroy has to remove the observer.
        rows.observeForever(observer);
    }

    @Override
    public void onDestroy() {
        rows.removeObserver(observer);
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        String pkg = sbn.getPackageName();
        NotificationFile notification = new NotificationFile(0, String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")),
                pkg, String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")), sbn.getPostTime());
        // A new package gets a row named by its app label, with id 0 until store reads back the
        // database id after the first insert.
        NotificationAppFile row = apps.computeIfAbsent(pkg, p -> new NotificationAppFile(0, appName(p), p, 0, 0, ""));
        NotificationPreferences preferences = NotificationManagerHolder.getNotificationComponent().getPreferences();
        // Intercept-all cancels every notification; otherwise only apps whose own switch is on,
        // and only while the list screen has recorded that at least one switch is on.
        if (preferences.isInterceptAll() || (preferences.isInterceptAny() && row.isEnabled())) {
            cancelNotification(sbn.getKey());
        }
        // Cancelling happens at once on this callback; only the database work is queued.
        executor.execute(() -> store(row, notification));
    }

    private void store(NotificationAppFile row, NotificationFile notification) {
        results.insertResult(notification);
        // The insert gives no id here, so the new notification's id is read back as the highest id
        // stored for its package.
        notification.setId(idOf("SELECT MAX(id) FROM notification_scan_result WHERE namePackage = ?", row.getNamePackage()));
        row.setNotifCount(results.countByPackage(row.getNamePackage()));
        row.setLastModified(notification.getTime());
        // The new notification goes first, then the row's earlier latest ones, and at most three
        // are kept: with three already stored, the oldest is dropped.
        List<NotificationFile> latest = new ArrayList<>(Collections.singletonList(notification));
        latest.addAll(NotifListHelper.INSTANCE.getNotifications(row.getNotifIds()));
        row.setNotifIds(NotifListHelper.INSTANCE.joinNotifications(latest.subList(0, Math.min(3, latest.size()))));
        packages.insertAll(Collections.singletonList(row));
        // Only a new row (id 0) needs its database id read back after insertAll; later stores for
        // the package reuse it.
        if (row.getId() == 0) {
            row.setId(idOf("SELECT id FROM application_scan_result WHERE namePackage = ?", row.getNamePackage()));
        }
    }

    private int idOf(String sql, String namePackage) {
        try (Cursor cursor = database.query(sql, new Object[]{namePackage})) {
            // Gives 0 when the query returns no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private String appName(String namePackage) {
        try {
            PackageManager pm = getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(namePackage, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A package the package manager does not know is shown by its package name instead of
            // a label.
            return namePackage;
        }
    }
}
