/*
 * Pairs a permission name with its danger level. ThreatScanner reports only levels above 0, and
 * AppProblem.isHighRisk treats 2 or more as high risk.
 */
package com.obrelio.cleaner.antivirus.core;

/**
 * A permission from permissions.json; dangerous is its level, 0 for harmless, 2 or more for high risk.
 */
public class PermissionEntry
{
    private final String name;
    private final int dangerous;

    public PermissionEntry(String permissionName, int dangerous)
    {
        this.name = permissionName;
        this.dangerous = dangerous;
    }

    public String getName()
    {
        return name;
    }

    public int getDangerous()
    {
        return dangerous;
    }
}
