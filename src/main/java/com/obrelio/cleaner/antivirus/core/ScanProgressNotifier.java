/*
 * Remembers when the last full scan finished, in the scan_progress preferences. Each getInstance
 * call makes a fresh object that reads the stored time. setFinished changes only that object, and
 * update must follow for the time to be kept.
 */
package com.obrelio.cleaner.antivirus.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether a full scan has ever finished (saved, so the "menace found" notification knows whether
 * to open the threats or a first scan).
 */
public class ScanProgressNotifier
{
    private final SharedPreferences prefs;
    private long finishedAt;

    private ScanProgressNotifier(Context context)
    {
        prefs = context.getSharedPreferences("scan_progress", Context.MODE_PRIVATE);
        finishedAt = prefs.getLong("finished_at", 0);
    }

    /** Reads the saved state; changes are saved by update. */
    public static ScanProgressNotifier getInstance(Context context)
    {
        return new ScanProgressNotifier(context.getApplicationContext());
    }

    public void setScanning(boolean scanning)
    {
    }

    public void setFinished(long time)
    {
        finishedAt = time;
    }

    public boolean isFirstScanDone()
    {
        // The default of 0 means no scan has finished.
        return finishedAt > 0;
    }

    /** Saves the state. */
    public void update(Context context)
    {
        prefs.edit().putLong("finished_at", finishedAt).apply();
    }
}
