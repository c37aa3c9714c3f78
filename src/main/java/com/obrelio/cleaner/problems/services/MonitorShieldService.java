/*
 * Runs antivirus checks on installed apps. onCreate loads package white and black lists and a
 * permission list from JSON assets into sets. checkPackage then tests one package against those
 * sets, and scanInstalledApps tests the filtered list of installed apps. Findings go into the
 * persisted menace list, reach at most one registered ScanListener, and appear as notifications.
 * onStartCommand sends package-added and fully-removed intents to the single-package handlers. The
 * lists and scanHistory are built in onCreate, so the scan and query methods rely on onCreate
 * having run.
 */
package com.obrelio.cleaner.problems.services;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.antivirus.core.AppProblem;
import com.obrelio.cleaner.antivirus.core.MenaceList;
import com.obrelio.cleaner.antivirus.core.PackageEntry;
import com.obrelio.cleaner.antivirus.core.PermissionEntry;
import com.obrelio.cleaner.antivirus.core.ScanProgressNotifier;
import com.obrelio.cleaner.antivirus.core.ThreatScanner;
import com.obrelio.cleaner.antivirus.core.UserWhiteList;
import com.obrelio.cleaner.antivirus.interfaces.Problem;
import com.obrelio.cleaner.utils.common.CleanerUtils;
import com.obrelio.cleaner.antivirus.utils.MenaceUtils;
import com.obrelio.cleaner.misc.AppStatePrefs;
import com.obrelio.cleaner.problems.activities.ScanningActivity;
import com.obrelio.cleaner.problems.activities.ThreatsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorShieldService extends Service
{
    /**
     * Returned from onBind; ServiceBinder declares no members, so a bound client gets only a
     * handle and no methods.
     */
    private final IBinder binder;

    /**
     * Holds a single listener: registering replaces any earlier one, and every callback site skips
     * the call while this is null.
     */
    ScanListener scanListener;
    public interface ScanListener
    {
        void onThreatFound(Problem threat);
        void onScanFinished(List<PackageInfo> apps, Set<Problem> problems);
    }

    public class ServiceBinder extends Binder
    {
    }

    /**
     * Persisted scan findings, created in loadLists and saved after each change.
     */
    MenaceList menaceCache;
    UserWhiteList userWhiteList;

    /**
     * Entries from blackListActivities.json, handed to the activity checks in both scan paths.
     */
    Set<PackageEntry> blackListPackages;
    /**
     * Entries from whiteListPackages' asset whiteList.json; matching packages are skipped by
     * checkPackage and removed from the list in scanInstalledApps.
     */
    Set<PackageEntry> whiteListPackages;

    /**
     * Entries from permissions.json, each built from a permission name and an integer "dangerous"
     * value.
     */
    Set<PermissionEntry> dangerousPermissions;

    AppStatePrefs scanHistory;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service object is alive.
     */
    public static MonitorShieldService instance;

    public MonitorShieldService()
    {
        binder = new ServiceBinder();

        scanListener = null;
        menaceCache = null;
        userWhiteList = null;
    }


    /**
     * Returns a copy of packs without every package that CleanerUtils.packageMatches pairs with
     * any entry, and the input list stays unchanged. The index advances only when nothing was
     * removed, because removal shifts the next element into slot i. For example, with [a, b, c]
     * and b matching, removing at i=1 moves c to index 1, and c is checked next. scanInstalledApps
     * passes white lists here.
     */
    protected List<PackageInfo> excludeListed(List<PackageInfo> packs, Set<? extends PackageEntry> blackList)
    {
        List<PackageInfo> res = new ArrayList<>(packs);
        for(Iterator<? extends PackageEntry> iterator = blackList.iterator(); iterator.hasNext(); )
        {
            PackageEntry entry = iterator.next();

            String packageOfInterest = entry.getPackageName();
            int i = 0;
            while(i < res.size())
            {
                String packFromDevice = res.get(i).packageName;
                if(CleanerUtils.packageMatches(packFromDevice, packageOfInterest))
                {
                    res.remove(i);
                }
                else
                {
                    i++;
                }
            }
        }
        return res;
    }

    /**
     * Rebuilds all five lists from scratch. Each asset is parsed in its own try block, so a
     * JSONException in one file keeps only the entries added before the failure, and the other
     * files still load. Each file must hold an object whose "data" array contains objects with the
     * named key.
     */
    private void loadLists()
    {
        whiteListPackages = new HashSet<>();
        blackListPackages = new HashSet<>();
        dangerousPermissions = new HashSet<>();

        userWhiteList = new UserWhiteList(this);
        menaceCache = new MenaceList(this);

        String toParse;

        try
        {
            toParse = "whiteList.json";
            JSONObject jsonObject = new JSONObject(CleanerUtils.loadAssetFile(this, toParse));
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for(int i=0; i < jsonArray.length(); i++)
            {
                JSONObject packageObject = jsonArray.getJSONObject(i);
                whiteListPackages.add(new PackageEntry(packageObject.getString("packageName")));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            toParse = "blackListActivities.json";
            JSONObject jsonObject = new JSONObject(CleanerUtils.loadAssetFile(this, toParse));
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for(int i=0; i < jsonArray.length(); i++)
            {
                JSONObject packageObject = jsonArray.getJSONObject(i);
                blackListPackages.add(new PackageEntry(packageObject.getString("packageName")));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            toParse = "permissions.json";
            JSONObject jsonObject = new JSONObject(CleanerUtils.loadAssetFile(this, toParse));
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for(int i=0; i < jsonArray.length(); i++)
            {
                JSONObject packageObject = jsonArray.getJSONObject(i);
                dangerousPermissions.add(new PermissionEntry(packageObject.getString("permissionName"), packageObject.getInt("dangerous")));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public long getLastScanTime()
	{
		// scanHistory is assigned only in onCreate.
		return scanHistory.getLastScanTime();
	}

    public MenaceList getMenaceCache()
    {
        return menaceCache;
    }

    public UserWhiteList getUserWhiteList()
    {
        return userWhiteList;
    }

    public void onPackageAdded(String packageName)
    {
        Log.d("RCleanerAv-Monitor", "onPackageAdded "+packageName);
        checkPackage(packageName);
    }

    public void onPackageRemoved(String packageName)
    {
        Log.d("RCleanerAv-Monitor", "onPackageRemoved "+packageName);
        // The boolean from removePackage only chooses the log message; the cache is saved either
        // way.
        if(MenaceUtils.removePackage(menaceCache, packageName))
        {
            Log.e("RCleanerAv-Monitor", packageName+" was removed from menace list because it was uninstalled.");
        }
        else
        {
            Log.e("RCleanerAv-Monitor", packageName+" could no be removed from menaceCache while being uninstalled.");
        }
        menaceCache.save();
    }

    public void registerScanListener(ScanListener client)
	{
        scanListener = client;
		Log.d("RCleanerAv-Monitor", "registerClient");
	}

    /** Drops client if it is still the registered listener; a newer one stays. */
    public void unregisterScanListener(ScanListener client) {
        if (scanListener == client) {
            scanListener = null;
        }
    }

	/**
     * Checks a single package and notifies the user about the result
     * @param packageName
     */
    public void checkPackage(String packageName)
    {
        ScanProgressNotifier progress = ScanProgressNotifier.getInstance(this);
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        String title = CleanerUtils.getAppLabel(this, packageName);
        // Packages on the asset white list or among the user's trusted problems get no check and
        // no notification.
        if(!ThreatScanner.isInPackageList(packageName, whiteListPackages) && !ThreatScanner.isInProblemList(packageName, userWhiteList.getProblems()))
        {
            PackageInfo pack = null;
            try
            {
                // Any exception leaves pack null, so a package whose info cannot be read is
                // skipped without a notification.
                pack = CleanerUtils.getPackageInfo(this, packageName, PackageManager.GET_ACTIVITIES|PackageManager.GET_PERMISSIONS);
            }
            catch (Exception e) {}

            if(pack != null)
            {
                AppProblem appProblem = new AppProblem(pack.packageName);
                ArrayList<ActivityInfo> active = new ArrayList<>();
                ThreatScanner.checkActivities(pack, appProblem, blackListPackages, active);
                ThreatScanner.checkPermissions(pack, appProblem, dangerousPermissions);

                ThreatScanner.checkAppDetails(this, appProblem);
                if(appProblem.isMenace())
                {
                    try
                    {
                        Log.d("RCleanerAv-Monitor", "Menace found: " + appProblem.toJSON().toString() + " total menaces " + menaceCache.size() + " first scan done: "+progress.isFirstScanDone());
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    // Until the first full scan is done, a finding is reported and notified but
                    // not stored in menaceCache.
                    if(progress.isFirstScanDone())
                    {
                        menaceCache.addProblem(appProblem);
                        menaceCache.save();
                    }

                    if(scanListener != null) scanListener.onThreatFound(appProblem);

                    // The notification opens ThreatsActivity once the first scan is done and
                    // ScanningActivity before that, passing the package name as the OpenPackage
                    // extra.
                    Class<?> activity = progress.isFirstScanDone() ? ThreatsActivity.class : ScanningActivity.class;
                    Intent intent = new Intent(this, activity);

                    intent.putExtra("OpenPackage", packageName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CleanerUtils.showNotification(this, title, packageName, String.format(getString(R.string.app_is_menace_ticker), title), null, true, intent);
                }
                else
                {
                    // A clean app gets a non-alert notification whose tap runs its launch intent,
                    // which is null for apps without a launcher activity.
                    CleanerUtils.showNotification(this, title, packageName, String.format(getString(R.string.app_is_safe_ticker), title), getString(R.string.app_is_safe_details), false, launchIntent);
                }

            }
        }
    }

    /**
     * Scans all installed apps and refreshes the menace cache
     */
    public void scanInstalledApps()
    {
        // Pipeline: all installed packages, then the quick-check subset, then both white lists,
        // then four check passes that fill one shared set.
        List<PackageInfo> unfilteredApps = CleanerUtils.getInstalledPackages(this, PackageManager.GET_ACTIVITIES|PackageManager.GET_PERMISSIONS);

        for(int i = 0; i < unfilteredApps.size(); i++)
        {
            String app = unfilteredApps.get(i).packageName;
            // Drops this app's own package so it does not scan itself.
            if("com.obrelio.cleaner".equals(app))
            {
                unfilteredApps.remove(i);
            }
        }

        List<PackageInfo> appsForQuickCheck = CleanerUtils.getAppsForQuickCheck(this, unfilteredApps);

        Set<Problem> currentMenaceSet = new HashSet<>();
        Log.d("RCleanerAv-Monitor", "potentially bad apps "+ appsForQuickCheck.size() +", user white list "+userWhiteList.size());

        List<PackageInfo> appsForCheck = excludeListed(appsForQuickCheck, whiteListPackages);
        // The user's trusted problems are converted to package entries, so whole packages are
        // excluded.
        appsForCheck = excludeListed(appsForCheck, MenaceUtils.toPackageEntries(userWhiteList));

        Log.d("RCleanerAv-Monitor", "potentially bad apps after white list filter "+ appsForCheck.size());
        ThreatScanner.checkActivitiesForAll(appsForCheck, blackListPackages, currentMenaceSet);
        ThreatScanner.checkPermissionsForAll(appsForCheck, dangerousPermissions, currentMenaceSet);
        ThreatScanner.checkAppDetailsForAll(this, appsForCheck, currentMenaceSet);
        ThreatScanner.checkSystemProblems(this, userWhiteList, currentMenaceSet);
        // The cache is cleared and refilled from this scan, so earlier findings that were not
        // found again are dropped.
        menaceCache.clearProblems();
        menaceCache.addProblems(currentMenaceSet);
        menaceCache.save();

        if(scanListener != null)
        {
            Log.d("RCleanerAv-Monitor", "calling client interface with "+currentMenaceSet.size()+" menaces, "+ menaceCache.size() +" containing in the cache");
            // The listener receives the full installed list (minus this app), not only the checked
            // apps.
            scanListener.onScanFinished(unfilteredApps, currentMenaceSet);
        }
        // The scan time is recorded whether or not a listener was notified.
        scanHistory.setLastScanTime(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Copies every current menace into the user white list and saves it before emptying the cache,
     * so both scan paths treat these as trusted afterwards.
     */
    public void trustAllMenaces()
    {
        Set<Problem> notRemovedMenaceSet = menaceCache.getProblems();
        for(Problem menace : notRemovedMenaceSet)
        {
            userWhiteList.addProblem(menace);
        }
        userWhiteList.save();


        menaceCache.clearProblems();
        menaceCache.save();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d("RCleanerAv-Monitor", "onCreate");
        instance = this;

        // Must run before getLastScanTime is called.
        scanHistory = new AppStatePrefs(getApplicationContext());


        loadLists();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        instance = null;
        Log.d("RCleanerAv-Monitor", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Gets data from the incoming Intent
        if(intent != null)
        {
            String action = intent.getStringExtra("action");
            String packageName = intent.getStringExtra("packageName");
            Log.d("RCleanerAv-Monitor", "onStartCommand "+(action != null? action: "null") + " package "+ (packageName != null? packageName : "null"));

            if(packageName != null)
            {
                // Only these two actions are handled; other actions, and intents without a
                // packageName extra, are just logged.
                if(Intent.ACTION_PACKAGE_ADDED.equals(action))
                {
                    onPackageAdded(packageName);
                }
                else
                if(Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action))
                {
                    onPackageRemoved(packageName);
                }
            }
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it unless a new
        // start request arrives.
        return START_NOT_STICKY;
    }
}
