/*
 * Keeps the unresolved scan findings under the menace_cache key of the problem_lists preferences
 * and loads them when constructed.
 */
package com.obrelio.cleaner.antivirus.core;

import android.content.Context;

/** The menace cache: the problems found by the last scan and not resolved since. */
public class MenaceList extends ProblemList
{
    public MenaceList(Context context)
    {
        super(context, "menace_cache");
    }
}
