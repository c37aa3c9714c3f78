/*
 * Converts density-independent and scale-independent sizes to pixels using the resources' display
 * metrics.
 */
package com.rc.features.notificationmanager.base.animations;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils
{
	public static float dpToPx(Resources resources, float dp)
	{
		final DisplayMetrics metrics = resources.getDisplayMetrics();
		// The added 0.5f rounds to nearest once the caller truncates to int, e.g. 10dp at density
		// 2.625 gives 26.75.
		return dp * metrics.density + 0.5f;
	}

	public static float spToPx(Resources resources, float sp)
	{
		final DisplayMetrics metrics = resources.getDisplayMetrics();
		return sp * metrics.scaledDensity;
	}
}
