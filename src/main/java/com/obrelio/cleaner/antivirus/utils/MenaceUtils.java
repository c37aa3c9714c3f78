/*
 * Helpers over problem sets: finding and removing an app's problem by package name, turning the
 * white list into package entries for ThreatScanner's matching, and splitting a problem list by
 * type. All matching compares with the given package name first, so system problems, which have no
 * package, never match.
 */
package com.obrelio.cleaner.antivirus.utils;

import com.obrelio.cleaner.antivirus.core.MenaceList;
import com.obrelio.cleaner.antivirus.core.PackageEntry;
import com.obrelio.cleaner.antivirus.core.UserWhiteList;
import com.obrelio.cleaner.antivirus.interfaces.Problem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MenaceUtils
{
    public static boolean containsPackage(String packageName, Set<Problem> problems)
    {
        for(Problem problem : problems)
        {
            if(packageName.equals(problem.getPackageName())) return true;
        }
        return false;
    }

    /** Removes the package's problem from the cache; true if there was one. The caller saves. */
    public static boolean removePackage(MenaceList menaces, String packageName)
    {
        // Iterates over a copy because removeProblem changes the live set. It stops at the first
        // match, since equality by package allows only one app problem per package.
        for(Problem problem : new ArrayList<>(menaces.getProblems()))
        {
            if(packageName.equals(problem.getPackageName()))
            {
                menaces.removeProblem(problem);
                return true;
            }
        }
        return false;
    }

    /** The white-listed apps as package entries (system problems have no package). */
    public static Set<? extends PackageEntry> toPackageEntries(UserWhiteList whiteList)
    {
        // PackageEntry has no equals of its own, so this set removes no duplicates beyond the
        // white list's one-per-package rule.
        Set<PackageEntry> entries = new HashSet<>();
        for(Problem problem : whiteList.getProblems())
        {
            if(problem.getPackageName() != null) entries.add(new PackageEntry(problem.getPackageName()));
        }
        return entries;
    }

    public static void collectAppProblems(ArrayList<Problem> problems, ArrayList<Problem> out)
    {
        collect(problems, Problem.ProblemType.AppProblem, out);
    }

    public static void collectSystemProblems(ArrayList<Problem> problems, ArrayList<Problem> out)
    {
        collect(problems, Problem.ProblemType.SystemProblem, out);
    }

    private static void collect(ArrayList<Problem> problems, Problem.ProblemType type, ArrayList<Problem> out)
    {
        for(Problem problem : problems)
        {
            // The order of problems is kept, and out is appended to, not cleared.
            if(problem.getType() == type) out.add(problem);
        }
    }
}
