/*
 * A callback for a tapped problem row. It is handed the problem, the row's icon view and a context
 * to act with.
 */
package com.obrelio.cleaner.core.model;

import android.content.Context;
import android.widget.ImageView;

import com.obrelio.cleaner.antivirus.interfaces.Problem;

public interface ProblemClickListener
{
    void onProblemClick(Problem problem, ImageView icon, Context context);
}
