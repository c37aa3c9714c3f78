/*
 * Collects ThreatScanner's findings for one package and round-trips them through JSON for
 * ProblemList. The checks fill it in place through addPermission, addAd and setFromKnownSource,
 * and isMenace and isHighRisk then grade the result. Equality and hash use only the package name,
 * so a set holds at most one problem per app.
 */
package com.obrelio.cleaner.antivirus.core;

import com.obrelio.cleaner.antivirus.interfaces.Problem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An installed app with what the checks found in it: dangerous permissions, black-listed (ad)
 * activities and whether it came from a known store. Two problems of the same package are equal.
 */
public class AppProblem implements Problem
{
    private final String packageName;
    private final List<PermissionEntry> permissions = new ArrayList<>();
    /**
     * A linked set: an activity named twice is stored once, and the JSON keeps the order in which
     * activities were found.
     */
    private final Set<String> ads = new LinkedHashSet<>();
    /**
     * Starts true, so an app whose source was never checked does not count as unknown.
     */
    private boolean fromKnownSource = true;

    public AppProblem(String packageName)
    {
        this.packageName = packageName;
    }

    /**
     * There is no duplicate check, so adding the same entry twice lists it twice.
     */
    public void addPermission(PermissionEntry permission)
    {
        permissions.add(permission);
    }

    public void addAd(String activityName)
    {
        ads.add(activityName);
    }

    public void setFromKnownSource(boolean fromKnownSource)
    {
        this.fromKnownSource = fromKnownSource;
    }

    /** A menace has dangerous permissions or black-listed activities; an unknown source alone is only a warning. */
    public boolean isMenace()
    {
        return !permissions.isEmpty() || !ads.isEmpty();
    }

    public boolean isHighRisk()
    {
        // Any black-listed activity is high risk on its own. Otherwise a permission at level 2 or
        // more is needed, so an app with only level-1 permissions is a menace but not high risk.
        if(!ads.isEmpty()) return true;
        for(PermissionEntry p : permissions)
        {
            if(p.getDangerous() >= 2) return true;
        }
        return false;
    }

    public List<PermissionEntry> getPermissions()
    {
        return permissions;
    }

    public Set<String> getAds()
    {
        return ads;
    }

    public boolean isFromKnownSource()
    {
        return fromKnownSource;
    }

    @Override
    public ProblemType getType()
    {
        return ProblemType.AppProblem;
    }

    @Override
    public String getPackageName()
    {
        return packageName;
    }

    @Override
    public JSONObject toJSON() throws JSONException
    {
        JSONArray perms = new JSONArray();
        for(PermissionEntry p : permissions)
        {
            // Each permission is stored with its level, so fromJSON rebuilds it without reading
            // the permission asset.
            perms.put(new JSONObject().put("permissionName", p.getName()).put("dangerous", p.getDangerous()));
        }
        return new JSONObject().put("type", getType().name()).put("packageName", packageName)
                .put("permissions", perms).put("ads", new JSONArray(ads)).put("knownSource", fromKnownSource);
    }

    /**
     * Reverses toJSON. A missing key throws JSONException, which ProblemList catches, ending that
     * load.
     */
    static AppProblem fromJSON(JSONObject json) throws JSONException
    {
        AppProblem problem = new AppProblem(json.getString("packageName"));
        JSONArray perms = json.getJSONArray("permissions");
        for(int i = 0; i < perms.length(); i++)
        {
            JSONObject p = perms.getJSONObject(i);
            problem.addPermission(new PermissionEntry(p.getString("permissionName"), p.getInt("dangerous")));
        }
        JSONArray ads = json.getJSONArray("ads");
        for(int i = 0; i < ads.length(); i++)
        {
            problem.addAd(ads.getString(i));
        }
        problem.setFromKnownSource(json.getBoolean("knownSource"));
        return problem;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof AppProblem && packageName.equals(((AppProblem) o).packageName);
    }

    @Override
    public int hashCode()
    {
        return packageName.hashCode();
    }
}
