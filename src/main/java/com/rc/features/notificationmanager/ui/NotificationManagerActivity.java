/*
 * One screen with two modes, chosen by EXTRA_PACKAGE. Without it, the screen lists app rows from
 * the sorted live data, and every update also records in the preferences whether any app's
 * interception is on. With it, the screen lists every stored notification of that package and
 * keeps the matching app row in app. Click callbacks change the shown objects at once and then
 * queue database writes on one background thread, so writes land in tap order. A row's notifIds
 * string carries its latest notifications, which the callbacks decode, mark selected and write
 * back.
 */
package com.rc.features.notificationmanager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;
import com.rc.features.notificationmanager.base.database.NotificationDatabase;
import com.rc.features.notificationmanager.ui.adapters.NotificationSummaryAdapter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.repo.PackageRepository;
import app.data.repo.ScanItemRepository;
import app.notification.NotificationManagerHolder;
import app.notification.model.NotificationAppFile;
import app.notification.model.NotificationFile;
import app.notification.utils.helpers.list.NotifListHelper;
import widget.recycler.item.listener.OnItemClickListener;

/**
 * The notification manager's list: one row per app, enabled apps first. With EXTRA_PACKAGE it is
 * that app's full list of notifications ("show more").
 */
public class NotificationManagerActivity extends AppCompatActivity implements OnItemClickListener {
    /**
     * The package whose notifications to list; leaving it out selects the apps mode.
     */
    public static final String EXTRA_PACKAGE = "notification_package";
    /**
     * Used as the title in single-app mode.
     */
    public static final String EXTRA_NAME = "notification_app_name";

    /**
     * Runs every write from this screen one at a time, in tap order; after shutdown in onDestroy,
     * queued writes still run but new ones are refused.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    private PackageRepository packages;
    private ScanItemRepository results;
    private AppNotifAdapter apps;
    private NotificationSummaryAdapter notifications;
    private String packageName;
    /**
     * The package's row in single-app mode, set by the sorted rows observer.
     */
    private NotificationAppFile app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_manager);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NotificationDatabase database = NotificationDatabase.Companion.getDatabase(this);
        packages = new PackageRepository(database.scanResultDao());
        results = new ScanItemRepository(database.scanItemDao());
        RecyclerView list = findViewById(R.id.notification_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        if (packageName == null) {
            setTitle(R.string.notif_manager_title);
            apps = new AppNotifAdapter(this);
            apps.setItemClickListener(this);
            list.setAdapter(apps);
            // Each update replaces the whole list with the new rows.
            packages.getSortedItems().observe(this, rows -> {
                apps.clear();
                apps.addAll(rows);
                // The service intercepts only while some app's interception is on.
                boolean any = false;
                // any ends true if at least one row is enabled; with no rows it stays false, which
                // turns per-app interception off in the service.
                for (NotificationAppFile row : rows) any |= row.isEnabled();
                NotificationManagerHolder.getNotificationComponent().getPreferences().setInterceptAny(any);
            });
        } else {
            setTitle(getIntent().getStringExtra(EXTRA_NAME));
            notifications = new NotificationSummaryAdapter(this);
            notifications.setItemClickListener(this);
            list.setAdapter(notifications);
            results.getResultsByPackage(packageName).observe(this, rows -> {
                notifications.clear();
                notifications.addAll(rows);
            });
            // The app's row: its latest notifications follow the ticks made here.
            packages.getSortedItems().observe(this, rows -> {
                // Keeps the last row whose package matches.
                for (NotificationAppFile row : rows) if (row.getNamePackage().equals(packageName)) app = row;
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    private void save(NotificationAppFile item) {
        // Writes the whole row on the worker; the caller has already changed the row object on the
        // main thread.
        executor.execute(() -> packages.insertAll(Collections.singletonList(item)));
    }

    /** The switch: interception for this app on or off. */
    @Override
    public void onItemDelete(int position) {
        NotificationAppFile item = apps.getItem(position);
        // Flips the switch in memory at once, and only the enabled flag is then written on the
        // worker.
        item.setEnabled(!item.isEnabled());
        executor.execute(() -> packages.setResultEnabled(item, item.isEnabled()));
    }

    /** The header: show or hide the app's latest notifications. */
    @Override
    public void onItemClick(View view, int position) {
        NotificationAppFile item = apps.getItem(position);
        // Flips the expansion and redraws only this row before the write, so the change shows at
        // once.
        item.setExpanded(!item.isExpanded());
        apps.notifyItemChanged(position);
        save(item);
    }

    /** "Show more": the app's full list. */
    @Override
    public void onMenuClick(View view, int position) {
        NotificationAppFile item = apps.getItem(position);
        startActivity(new Intent(this, NotificationManagerActivity.class)
                .putExtra(EXTRA_PACKAGE, item.getNamePackage()).putExtra(EXTRA_NAME, item.getAppName()));
    }

    /** Select all of an app's latest notifications, or (in one app's list) one notification. */
    @Override
    public void onPackageClick(int position, String threeNotif) {
        // Single-app mode: the position indexes the full notification list and threeNotif is not
        // read.
        if (packageName != null) {
            NotificationFile notification = notifications.getItem(position);
            notification.setSelected(!notification.isSelected());
            List<NotificationFile> latest = NotifListHelper.INSTANCE.getNotifications(app.getNotifIds());
            // Copies the new state to the same id in the row's latest list, so the apps screen's
            // row agrees with this one.
            for (NotificationFile shown : latest) if (shown.getId() == notification.getId()) shown.setSelected(notification.isSelected());
            // Passes the updated latest list on, so onPackageDataClick saves the row and this one
            // notification's flag.
            onPackageDataClick(position, NotifListHelper.INSTANCE.joinNotifications(latest), notification);
            return;
        }
        NotificationAppFile item = apps.getItem(position);
        // Apps mode: the select-all box flips, every latest notification takes its new state, and
        // all of the package's stored notifications get the same flag in the database.
        item.setAllSelected(!item.isAllSelected());
        List<NotificationFile> latest = NotifListHelper.INSTANCE.getNotifications(threeNotif);
        for (NotificationFile notification : latest) notification.setSelected(item.isAllSelected());
        item.setNotifIds(NotifListHelper.INSTANCE.joinNotifications(latest));
        save(item);
        executor.execute(() -> results.setPackageSelected(item.getNamePackage(), item.isAllSelected()));
    }

    /** One of an app row's latest notifications was selected or unselected. */
    @Override
    public void onPackageDataClick(int position, String threeNotif, NotificationFile data) {
        // In single-app mode the row is app; otherwise it is the row at the position.
        NotificationAppFile item = packageName != null ? app : apps.getItem(position);
        item.setNotifIds(threeNotif);
        boolean all = true;
        // all stays true only if every latest notification is selected; one unselected one clears
        // the row's select-all box.
        for (NotificationFile notification : NotifListHelper.INSTANCE.getNotifications(threeNotif)) {
            all &= notification.isSelected();
        }
        item.setAllSelected(all);
        save(item);
        // Only this one notification's stored flag is written, found by its id.
        executor.execute(() -> results.setResultSelected(data.getId(), data.isSelected()));
    }

    /** A notification was tapped: open the app that posted it. */
    @Override
    public void onItemAction(Integer position, String threeNotif) {
        List<NotificationFile> tapped = NotifListHelper.INSTANCE.getNotifications(threeNotif);
        // A position past the list opens the first notification's app instead; position 5 of three
        // uses index 0.
        NotificationFile notification = tapped.get(position < tapped.size() ? position : 0);
        Intent launch = getPackageManager().getLaunchIntentForPackage(notification.getNamePackage());
        // A package with no launch entry gives null, and nothing opens.
        if (launch != null) startActivity(launch);
    }
}
