/*
 * Stops real-time monitoring through MonitoringService's static stop whenever a broadcast arrives,
 * without reading the intent's action or extras.
 */
package com.obrelio.cleaner.antivirus.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrelio.cleaner.problems.services.MonitoringService;

/** The monitor notification's "disable" action ("Monitor_Disable"): stops monitoring. */
public class MonitorDisableReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        MonitoringService.stop();
    }
}
