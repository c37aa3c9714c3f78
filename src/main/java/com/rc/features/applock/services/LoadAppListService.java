/*
 * Brings the stored per-app lock records in line with the apps the launcher lists, on the
 * IntentService's worker thread. onCreate prepares the PackageManager and CommLockInfoManager that
 * onHandleIntent uses, and on API 26 and later it shows a notification. Each request resets the
 * favorites table once and then queries launcher activities. The first run passes every result to
 * addCommLockInfos; later runs pass new apps to addCommLockInfos and vanished ones to
 * deleteCommLockInfos. Two AppLockSettings flags keep the one-time steps from repeating.
 */
package com.rc.features.applock.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.rc.features.applock.models.CommLockInfo;
import com.rc.features.applock.models.FaviterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import lib.features.applock.common.AppStrings;
import lib.feature.module.applock.data.CommLockInfoManager;
import lib.feature.module.applock.settings.AppLockSettings;
import lib.features.applock.common.utils.NotificationHelper;

import org.litepal.crud.DataSupport;

public final class LoadAppListService extends IntentService {
    /**
     * Created in onCreate and set to null in onDestroy. onHandleIntent checks it for null before
     * use.
     */
    private CommLockInfoManager lockManager;

    private PackageManager packageManager;

    public LoadAppListService() {
        super("LoadAppListService");
    }

    /**
     * Replaces every stored FaviterInfo row with one row per name in packageNames. Deleting first
     * means the table keeps no old entries.
     */
    public final void refreshFavoriteInfos() {
        List<String> packageNames = new ArrayList<>();
        List<FaviterInfo> infos = new ArrayList<>();

        for (String packageName : packageNames) {
            FaviterInfo info = new FaviterInfo();
            info.setPackageName(packageName);
            infos.add(info);
        }

        DataSupport.deleteAll(FaviterInfo.class);
        DataSupport.saveAll(infos);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        packageManager = getPackageManager();
        this.lockManager = new CommLockInfoManager(this);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper manager = NotificationHelper.INSTANCE;
            String name = this.getString(AppStrings.notification_title);
            String description = this.getString(AppStrings.notification_text);
            manager.showNotification(this, name, description);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.lockManager = null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLockSettings settings = AppLockSettings.INSTANCE;
        boolean favoritesInitialized = settings.isFavoritesInitialized();
        boolean appListLoaded = settings.isLockListInitialized();
        // The flag is set before the refresh, so the reset is not repeated on later requests even
        // if refreshFavoriteInfos throws.
        if (!favoritesInitialized) {
            settings.setFavoritesInitialized(true);
            this.refreshFavoriteInfos();
        }
        List<CommLockInfo> lockInfos = null;
        // Matches activities with the MAIN action and LAUNCHER category, which are the apps a home
        // screen lists. Flags of 0 ask for no extra data.
        Intent intentIn = new Intent("android.intent.action.MAIN", null);
        intentIn.addCategory("android.intent.category.LAUNCHER");
        PackageManager mPackageManager = this.packageManager;
        Intrinsics.checkNotNull(mPackageManager);
        List<ResolveInfo> resolveInfoList = mPackageManager.queryIntentActivities(intentIn, 0);

        if (appListLoaded) {
            List<ResolveInfo> launchableApps = new ArrayList<>();
            if (lockManager != null) {
                CommLockInfoManager lockInfoManager = this.lockManager;
                Intrinsics.checkNotNull(lockInfoManager);
                lockInfos = lockInfoManager.getAllCommLockInfos();
            }
            for (ResolveInfo resolveInfo : resolveInfoList) {
                // This app's own package is left out, so this branch never adds a record for it.
                if (!Intrinsics.areEqual(resolveInfo.activityInfo.packageName, getPackageName())) {
                    launchableApps.add(resolveInfo);
                }
            }
            Intrinsics.checkNotNull(lockInfos);
            // Launcher apps with no lock record are added and records of apps that are gone are
            // dropped, whatever the counts.
            // Store launcher apps that have no lock record yet
            List<ResolveInfo> newApps = new ArrayList<>();
            // Keying the records by package name turns each membership test into a hash lookup. If
            // two records share a name, the later one is kept.
            Map<String, CommLockInfo> lockInfoMap = new HashMap<>();
            for (CommLockInfo info : lockInfos) {
                lockInfoMap.put(info.getPackageName(), info);
            }

            for (ResolveInfo resolveInfo : launchableApps) {
                if (!lockInfoMap.containsKey(resolveInfo.activityInfo.packageName)) {
                    newApps.add(resolveInfo);
                }
            }

            try {
                if (newApps.size() != 0) {
                    CommLockInfoManager lockInfoManager = this.lockManager;
                    Intrinsics.checkNotNull(lockInfoManager);
                    lockInfoManager.addCommLockInfos(newApps);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Drop lock records of apps that are no longer installed
            List<CommLockInfo> removedApps = new ArrayList<>();
            // Example: records for A and B with launcher apps B and C give newApps [C] and
            // removedApps [A], and B is left as it is.
            Map<String, ResolveInfo> appMap = new HashMap<>();
            for (ResolveInfo resolveInfo : launchableApps) {
                appMap.put(resolveInfo.activityInfo.packageName, resolveInfo);
            }

            for (CommLockInfo info : lockInfos) {
                if (!appMap.containsKey(info.getPackageName())) {
                    removedApps.add(info);
                }
            }
            if (removedApps.size() != 0) {
                CommLockInfoManager lockInfoManager = this.lockManager;
                Intrinsics.checkNotNull(lockInfoManager);
                lockInfoManager.deleteCommLockInfos(removedApps);
            }
        } else {
            // First run: the flag is set before the insert, so the full insert is attempted only
            // once, even if it throws.
            settings.setLockListInitialized(true);

            try {
                if (lockManager != null) {
                    CommLockInfoManager lockInfoManager = this.lockManager;
                    Intrinsics.checkNotNull(lockInfoManager);

                    lockInfoManager.addCommLockInfos(resolveInfoList);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
