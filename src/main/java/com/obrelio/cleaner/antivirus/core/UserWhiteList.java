/*
 * Stores the problems the user excluded from scans under the user_white_list key of the
 * problem_lists preferences.
 */
package com.obrelio.cleaner.antivirus.core;

import android.content.Context;

/** Problems the user trusted or ignored; scans leave them out. */
public class UserWhiteList extends ProblemList
{
    public UserWhiteList(Context context)
    {
        super(context, "user_white_list");
    }
}
