/*
 * Wraps one package name or prefix so that ThreatScanner.isInPackageList can compare it against a
 * package or activity name.
 */
package com.obrelio.cleaner.antivirus.core;

/**
 * A package name or prefix from a list asset, matched with CleanerUtils.packageMatches.
 */
public class PackageEntry
{
    private final String packageName;

    public PackageEntry(String packageName)
    {
        this.packageName = packageName;
    }

    public String getPackageName()
    {
        return packageName;
    }
}
