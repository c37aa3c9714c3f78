/*
 * Holds a set of scan problems in memory and saves it as one JSON array string in the
 * problem_lists preferences, with each subclass under its own key. The constructor loads the saved
 * array. The add, remove and clear methods change only memory until save writes the whole set
 * back. Each entry is rebuilt by its type field as an AppProblem or a SystemProblem.
 */
package com.obrelio.cleaner.antivirus.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obrelio.cleaner.antivirus.interfaces.Problem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set of problems saved as JSON under its own key; it is loaded on construction.
 */
public class ProblemList
{
    private final SharedPreferences prefs;
    private final String key;
    /**
     * Keeps insertion order, and equal problems (same package, or same system kind) appear only
     * once.
     */
    private final Set<Problem> problems = new LinkedHashSet<>();

    protected ProblemList(Context context, String key)
    {
        this.prefs = context.getSharedPreferences("problem_lists", Context.MODE_PRIVATE);
        this.key = key;
        try
        {
            // A key that was never saved reads as an empty array, giving an empty list.
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for(int i = 0; i < array.length(); i++)
            {
                JSONObject json = array.getJSONObject(i);
                // Any type other than AppProblem's name is read as a system problem.
                problems.add(Problem.ProblemType.AppProblem.name().equals(json.getString("type")) ? AppProblem.fromJSON(json) : SystemProblem.fromJSON(json));
            }
        }
        catch (JSONException e)
        {
            // Entries read before a bad one stay in the set; the rest of the array is skipped.
            Log.e("RCleanerAv-Lists", "cannot load " + key, e);
        }
    }

    public void addProblem(Problem problem)
    {
        problems.add(problem);
    }

    public void addProblems(Set<Problem> added)
    {
        problems.addAll(added);
    }

    public void removeProblem(Problem problem)
    {
        problems.remove(problem);
    }

    public void clearProblems()
    {
        problems.clear();
    }

    /**
     * Returns the live set, not a copy, and the next save stores changes made through it.
     */
    public Set<Problem> getProblems()
    {
        return problems;
    }

    public int size()
    {
        return problems.size();
    }

    public void save()
    {
        JSONArray array = new JSONArray();
        try
        {
            for(Problem problem : problems)
            {
                array.put(problem.toJSON());
            }
        }
        catch (JSONException e)
        {
            Log.e("RCleanerAv-Lists", "cannot save " + key, e);
            return;
        }
        // Written only when every entry was serialised. apply writes asynchronously.
        prefs.edit().putString(key, array.toString()).apply();
    }
}
