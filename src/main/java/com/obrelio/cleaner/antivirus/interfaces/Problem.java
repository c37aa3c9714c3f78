/*
 * The common face of scan findings. getType picks how ProblemList rebuilds a problem from the JSON
 * that toJSON writes, and a null package marks a device-setting problem.
 */
package com.obrelio.cleaner.antivirus.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A threat found by a scan: an app (AppProblem) or a device setting (SystemProblem).
 */
public interface Problem
{
    enum ProblemType { AppProblem, SystemProblem }

    ProblemType getType();

    /** The app's package, null for a system problem. */
    String getPackageName();

    JSONObject toJSON() throws JSONException;
}
