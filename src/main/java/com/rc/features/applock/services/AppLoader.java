/*
 * Keeps a stored list of lockable apps in step with the launcher apps that the PackageManager
 * reports. The constructor takes the package manager and a CommLockInfoManager from the context.
 * refreshLockList queries every activity that answers MAIN with the LAUNCHER category and drops
 * the caller's excluded package and the fixed exclusion list. On the first run it stores all the
 * remaining apps; on later runs it reconciles the stored rows with them. Two persisted flags in
 * AppLockSettings record whether favorites and the lock list have been set up, and each flag is
 * written before its setup runs. resetFavoriteInfo rewrites the favorites table through LitePal.
 */
package com.rc.features.applock.services;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.rc.features.applock.models.CommLockInfo;
import com.rc.features.applock.models.FaviterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import lib.feature.module.applock.data.CommLockInfoManager;
import lib.feature.module.applock.settings.AppLockSettings;

import org.litepal.crud.DataSupport;

public final class AppLoader {

    private final String logTag = "LoadAppUtil";
    /**
     * The system settings package is always left out, in addition to the package the caller
     * excludes.
     */
    private final List<String> excludedPackages = CollectionsKt.listOf("com.android.settings");

    private PackageManager packageManager;
    private CommLockInfoManager commLockInfoManager;

    public AppLoader(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        packageManager = mContext.getPackageManager();
        commLockInfoManager = new CommLockInfoManager(mContext);
    }

    /**
     * Adds all installed packages on a device to storage so they can be shown
     * to user for toggling lock state
     *
     * @param excludePackageName package name should be excluded when load
     */
    public final void refreshLockList(String excludePackageName) {
        Intrinsics.checkNotNullParameter(excludePackageName, "excludePackageName");

        long currentTimeMillis = System.currentTimeMillis();
        AppLockSettings settings = AppLockSettings.INSTANCE;

        // Both flags are read before either is written, so the favorites setup below cannot change
        // which branch handles the lock list.
        boolean favoritesInitialized = settings.isFavoritesInitialized();
        boolean isLockListInitialized = settings.isLockListInitialized();
        // The flag is set to true before the reset runs, so if resetFavoriteInfo throws, the next
        // call will not try it again.
        if (!favoritesInitialized) {
            settings.setFavoritesInitialized(true);
            resetFavoriteInfo();
        }

        // An implicit MAIN intent with the LAUNCHER category matches the activities shown in the
        // home launcher. An app with several such activities yields several ResolveInfo entries.
        Intent innerIntent = new Intent("android.intent.action.MAIN", null);
        innerIntent.addCategory("android.intent.category.LAUNCHER");

        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(innerIntent, 0);
        Intrinsics.checkNotNullExpressionValue(resolveInfoList, "mPackageManager!!.queryI…ctivities(innerIntent, 0)");

        // Later runs reconcile the stored rows with the launcher list. The else branch seeds the
        // store on the first run only.
        if (isLockListInitialized) {
            List<ResolveInfo> filterList = new ArrayList<>();
            List<CommLockInfo> commLockInfoList = null;
            if (commLockInfoManager != null) {
                Intrinsics.checkNotNull(commLockInfoManager);
                commLockInfoList = commLockInfoManager.getAllCommLockInfos();
            }
            Log.d(logTag, "Exclude package: " + excludePackageName);
            // An entry is kept only when its package is neither excludePackageName nor in
            // excludedPackages. Entries that share a package are all kept.
            for (ResolveInfo resolveInfo : resolveInfoList) {
                if (!Intrinsics.areEqual(resolveInfo.activityInfo.packageName, excludePackageName)) {
                    if (!excludedPackages.contains(resolveInfo.activityInfo.packageName)) {
                        Log.d(logTag, "Add app: " + resolveInfo.activityInfo.packageName);
                        Intrinsics.checkNotNullExpressionValue(resolveInfo, "resolveInfo");
                        filterList.add(resolveInfo);
                    }
                }
            }

            // Stored rows of apps no longer listed go, and listed apps with no row come, whatever
            // the counts.
            List<CommLockInfo> removedInfos = new ArrayList<>();
            // The map is keyed by package name, so several launcher entries for one app collapse
            // into a single key. Example: stored rows A and B, launcher lists B and C, so A is
            // queued for removal.
            HashMap installedApps = new HashMap();
            for (ResolveInfo filter : filterList) {
                installedApps.put(filter.activityInfo.packageName, filter);
            }
            for (CommLockInfo info : commLockInfoList) {
                if (!installedApps.containsKey(info.getPackageName())) {
                    removedInfos.add(info);
                }
            }
            // The delete call is skipped when every stored row still matches an installed launcher
            // app.
            if (removedInfos.size() != 0) {
                CommLockInfoManager manager = commLockInfoManager;
                Intrinsics.checkNotNull(manager);
                manager.deleteCommLockInfos(removedInfos);
            }
            List<ResolveInfo> newApps = new ArrayList<>();
            // This map is built from the rows read before the deletion. That does not matter,
            // because every deleted row's package is absent from filterList. Continuing the
            // example, C has no row, so C is added.
            HashMap storedApps = new HashMap();
            for (CommLockInfo appLockInfo : commLockInfoList) {
                storedApps.put(appLockInfo.getPackageName(), appLockInfo);
            }
            for (ResolveInfo resolveInfo : filterList) {
                if (!storedApps.containsKey(resolveInfo.activityInfo.packageName)) {
                    newApps.add(resolveInfo);
                }
            }
            // addCommLockInfos can throw NameNotFoundException; it is printed and swallowed. The
            // deletions above stay applied either way.
            try {
                if (newApps.size() != 0) {
                    CommLockInfoManager manager = commLockInfoManager;
                    Intrinsics.checkNotNull(manager);
                    manager.addCommLockInfos(newApps);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            // The flag is written before the rows are added. If adding fails, this branch will not
            // run again, and the later reconciliation branch adds any launcher app that still
            // lacks a row.
            settings.setLockListInitialized(true);
            try {
                // With no manager, nothing is stored, but the flag above is already set.
                if (commLockInfoManager != null) {
                    List<ResolveInfo> allApps = new ArrayList<>();
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        if (!Intrinsics.areEqual(resolveInfo.activityInfo.packageName, excludePackageName)) {
                            if (!excludedPackages.contains(resolveInfo.activityInfo.packageName)) {
                                Log.d(logTag, "Add app: " + resolveInfo.activityInfo.packageName);
                                Intrinsics.checkNotNullExpressionValue(resolveInfo, "resolveInfo");
                                allApps.add(resolveInfo);
                            }
                        }
                    }
                    CommLockInfoManager manager = commLockInfoManager;
                    Intrinsics.checkNotNull(manager);
                    manager.addCommLockInfos(allApps);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    public final void resetFavoriteInfo() {
        // No favorite packages are supplied, so this clears the stored favorites.
        List<String> favoritePackages = new ArrayList<>();
        // One FaviterInfo row is built per package name in favoritePackages.
        List<FaviterInfo> favoriteInfos = new ArrayList<>();
        for (String it : favoritePackages) {
            FaviterInfo faviterInfo = new FaviterInfo();
            faviterInfo.setPackageName(it);
            favoriteInfos.add(faviterInfo);
        }
        // deleteAll clears every FaviterInfo row before saveAll, so the stored favorites are
        // replaced rather than merged.
        DataSupport.deleteAll(FaviterInfo.class);
        DataSupport.saveAll(favoriteInfos);
    }


}
