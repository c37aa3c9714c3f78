/*
 * Runs a timed progress pass on AsyncTask's background thread. It uses only the size of the
 * package list and inspects nothing inside the packages. Each step sleeps and then publishes a
 * percentage, which onProgressUpdate hands to ScanningActivity on the main thread. pause and
 * resume share the paused flag with the loop through the task's own monitor, and resume wakes a
 * loop that is waiting. When the pass ends without cancellation, onPostExecute sets the display to
 * 100 and then calls the listener, so setOnFinishedListener must be called before the pass ends.
 */
package com.obrelio.cleaner.problems.services;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.obrelio.cleaner.antivirus.interfaces.Problem;
import com.obrelio.cleaner.core.model.ScanFinishedListener;
import com.obrelio.cleaner.problems.activities.ScanningActivity;

import java.util.List;

/**
 * The visible pass over the scanned apps: one short step per package, the percentage shown on the
 * scanning screen; it waits while paused and reports to its listener at the end.
 */
public class ScanTask extends AsyncTask<Void, Integer, Void>
{
    private static final long PASS_MILLIS = 1500;

    private final ScanningActivity activity;
    private final List<PackageInfo> packages;
    private ScanFinishedListener listener;
    /**
     * Only read or written while holding this task's monitor, so a change made on the main thread
     * is seen by the loop.
     */
    private boolean paused;

    public ScanTask(ScanningActivity activity, List<PackageInfo> packages, List<Problem> problems)
    {
        this.activity = activity;
        this.packages = packages;
    }

    public void setOnFinishedListener(ScanFinishedListener listener)
    {
        this.listener = listener;
    }

    public synchronized void pause()
    {
        paused = true;
    }

    public synchronized void resume()
    {
        paused = false;
        notifyAll();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        int count = packages.size();
        // The step is capped at 50 ms. For example, 10 packages give 1500/10 = 150, capped to 50;
        // 300 packages give 5 ms; an empty list skips the loop entirely.
        long step = count == 0 ? 0 : Math.min(50, PASS_MILLIS / count);
        try
        {
            for(int i = 1; i <= count && !isCancelled(); i++)
            {
                synchronized(this)
                {
                    while(paused && !isCancelled()) wait(100);
                }
                Thread.sleep(step);
                // The percentage rounds down: 3 packages publish 33, 66 and 100, and the last step
                // always gives 100.
                publishProgress(i * 100 / count);
            }
        }
        catch (InterruptedException e)
        {
            // cancel(true) interrupts the pass
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... percent)
    {
        activity.showScanProgress(percent[0]);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        // AsyncTask does not call onPostExecute after cancellation, so a cancelled pass shows no
        // 100 and never notifies the listener.
        activity.showScanProgress(100);
        if(listener != null) listener.onFinished();
    }
}
