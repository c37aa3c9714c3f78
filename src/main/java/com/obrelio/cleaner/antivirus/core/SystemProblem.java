/*
 * Base for device-setting problems: each subclass supplies its texts, icons, live check and the
 * settings screen to open. allKinds lists one instance per kind, and
 * ThreatScanner.checkSystemProblems runs each one's isProblemActive. A problem is saved as just
 * its type and the subclass's simple name and is restored by matching that name against allKinds,
 * so a kind must be listed there to load.
 */
package com.obrelio.cleaner.antivirus.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obrelio.cleaner.antivirus.interfaces.Problem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device setting that weakens security. Each kind checks its setting (isProblemActive) and opens
 * the settings screen where it is changed. Problems of the same kind are equal.
 */
public abstract class SystemProblem implements Problem
{
    public abstract CharSequence getTitle(Context context);

    public abstract Drawable getIcon(Context context);

    public abstract boolean isHighRisk();

    public abstract Drawable getWarningIcon(Context context);

    public abstract String getWarningTitle(Context context);

    public abstract String getWarningMessage(Context context);

    public abstract void openSettings(Context context);

    public abstract boolean isProblemActive(Context context);

    /** Every kind, for ThreatScanner.checkSystemProblems. */
    static SystemProblem[] allKinds()
    {
        // Makes new instances on each call. Equality is by class, so they still match saved
        // problems and white-list entries.
        return new SystemProblem[]{ new UsbDebuggingProblem() };
    }

    static SystemProblem fromJSON(JSONObject json) throws JSONException
    {
        String kind = json.getString("kind");
        for(SystemProblem problem : allKinds())
        {
            // An instance from allKinds serves as the restored problem, since the kinds hold no
            // fields of their own.
            if(problem.getClass().getSimpleName().equals(kind)) return problem;
        }
        throw new JSONException("unknown system problem " + kind);
    }

    @Override
    public ProblemType getType()
    {
        return ProblemType.SystemProblem;
    }

    @Override
    public String getPackageName()
    {
        // No package. Callers compare with the package name first, as in packageName.equals(...),
        // so this null never matches.
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException
    {
        return new JSONObject().put("type", getType().name()).put("kind", getClass().getSimpleName());
    }

    @Override
    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode()
    {
        return getClass().hashCode();
    }
}
