/*
 * Sends the user to this app's page in the store app through a market URI. When no activity can
 * handle that URI, it opens the same page on the store's website.
 */
package com.obrelio.cleaner.misc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AppRater {
    private AppRater() {}

    /** Opens the app's store page; the web page when no store app is there. */
    public static void rateApp(Context context, boolean newTask) {
        String pkg = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Callers outside an activity pass true, since starting an activity from there needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (newTask) market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
            if (newTask) web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This second start is not wrapped, so if no browser can open the page either,
            // ActivityNotFoundException reaches the caller.
            context.startActivity(web);
        }
    }
}
