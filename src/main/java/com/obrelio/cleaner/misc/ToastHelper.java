/*
 * Shows a toast at once, with the caller's duration, from either a string resource id or plain
 * text.
 */
package com.obrelio.cleaner.misc;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    private ToastHelper() {}

    public static void show(Context context, int textRes, int duration) {
        Toast.makeText(context, textRes, duration).show();
    }

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
