/*
 * Makes a text view bold by applying its current typeface again with the bold style, so the font
 * family is kept.
 */
package com.obrelio.cleaner.antivirus.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** Styles the names and section headers of the threat screens: bold. */
public class TextViewUtils
{
    public static void setup(Context context, TextView textView)
    {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }
}
