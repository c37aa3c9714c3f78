/*
 * Runs the static threat checks. The single-app checks fill one AppProblem from a PackageInfo:
 * activity names against a black list, requested permissions against the dangerous-permission
 * entries, and the installer against a fixed list of stores. The ForAll variants run one check
 * over many packages and add to a shared result set, reusing the AppProblem already there for a
 * package, so calling them in turn merges the findings per app. checkAppDetailsForAll only looks
 * at apps already in the set, so it must run after the other two.
 */
package com.obrelio.cleaner.antivirus.core;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import com.obrelio.cleaner.antivirus.interfaces.Problem;
import com.obrelio.cleaner.utils.common.CleanerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The checks of one app or of all: black-listed activities, dangerous permissions, install source;
 * and the device settings. The "ForAll" checks add to one set, merging the findings per package.
 */
public class ThreatScanner
{
    /**
     * Installer package names that count as a known source. Any other installer, or none, is
     * unknown.
     */
    private static final String[] KNOWN_STORES = { "com.android.vending", "com.amazon.venezia", "com.sec.android.app.samsungapps", "com.huawei.appmarket" };

    public static boolean isInPackageList(String packageName, Set<PackageEntry> list)
    {
        for(PackageEntry entry : list)
        {
            // Uses CleanerUtils.packageMatches with the entry as the pattern and returns on the
            // first hit.
            if(CleanerUtils.packageMatches(packageName, entry.getPackageName())) return true;
        }
        return false;
    }

    public static boolean isInProblemList(String packageName, Set<Problem> list)
    {
        for(Problem problem : list)
        {
            if(packageName.equals(problem.getPackageName())) return true;
        }
        return false;
    }

    public static void checkActivities(PackageInfo pack, AppProblem problem, Set<PackageEntry> blackList, ArrayList<ActivityInfo> found)
    {
        if(pack.activities == null) return;
        // found receives every matching activity as well as the problem, for callers that show
        // them.
        for(ActivityInfo activity : pack.activities)
        {
            if(isInPackageList(activity.name, blackList))
            {
                found.add(activity);
                problem.addAd(activity.name);
            }
        }
    }

    public static void checkPermissions(PackageInfo pack, AppProblem problem, Set<PermissionEntry> dangerous)
    {
        if(pack.requestedPermissions == null) return;
        for(String requested : pack.requestedPermissions)
        {
            for(PermissionEntry entry : dangerous)
            {
                // Level-0 entries are skipped, so a harmless permission never makes an app a
                // menace.
                if(entry.getDangerous() > 0 && entry.getName().equals(requested)) problem.addPermission(entry);
            }
        }
    }

    public static void checkAppDetails(Context context, AppProblem problem)
    {
        String installer = null;
        try
        {
            // Throws IllegalArgumentException for a package that is not installed. That case, like
            // a null installer, counts as unknown.
            installer = context.getPackageManager().getInstallerPackageName(problem.getPackageName());
        }
        catch (IllegalArgumentException e) {}
        boolean known = false;
        for(String store : KNOWN_STORES)
        {
            // With |= the loop keeps going after a match, and the result is the same as stopping
            // at the first one.
            known |= store.equals(installer);
        }
        problem.setFromKnownSource(known);
    }

    public static void checkActivitiesForAll(List<PackageInfo> packs, Set<PackageEntry> blackList, Set<Problem> out)
    {
        for(PackageInfo pack : packs)
        {
            AppProblem problem = problemFor(pack.packageName, out);
            checkActivities(pack, problem, blackList, new ArrayList<>());
            // For a problem already in out, this add does nothing, since equality goes by package.
            if(problem.isMenace()) out.add(problem);
        }
    }

    public static void checkPermissionsForAll(List<PackageInfo> packs, Set<PermissionEntry> dangerous, Set<Problem> out)
    {
        for(PackageInfo pack : packs)
        {
            AppProblem problem = problemFor(pack.packageName, out);
            checkPermissions(pack, problem, dangerous);
            if(problem.isMenace()) out.add(problem);
        }
    }

    /** Only the apps already found get their source checked; an unknown source alone is no menace. */
    public static void checkAppDetailsForAll(Context context, List<PackageInfo> packs, Set<Problem> out)
    {
        for(PackageInfo pack : packs)
        {
            AppProblem problem = problemFor(pack.packageName, out);
            // problemFor returns a new unsaved problem when the package is absent, and contains
            // then rejects it.
            if(out.contains(problem)) checkAppDetails(context, problem);
        }
    }

    public static void checkSystemProblems(Context context, UserWhiteList whiteList, Set<Problem> out)
    {
        for(SystemProblem problem : SystemProblem.allKinds())
        {
            // Matched by kind: equality is by class, so a white-listed entry of the same kind
            // hides it.
            if(problem.isProblemActive(context) && !whiteList.getProblems().contains(problem)) out.add(problem);
        }
    }

    private static AppProblem problemFor(String packageName, Set<Problem> found)
    {
        for(Problem problem : found)
        {
            if(packageName.equals(problem.getPackageName())) return (AppProblem) problem;
        }
        // Not added to found here. The caller adds it only if it turns out to be a menace.
        return new AppProblem(packageName);
    }

}
