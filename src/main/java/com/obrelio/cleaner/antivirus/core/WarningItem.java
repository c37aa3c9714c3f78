/*
 * A plain mutable holder for one warning row's icon, title and detail text.
 */
package com.obrelio.cleaner.antivirus.core;

import android.graphics.drawable.Drawable;

/** One row of the problem details' warning list. */
public class WarningItem
{
    public Drawable icon;
    public String title;
    public String detail;
}
