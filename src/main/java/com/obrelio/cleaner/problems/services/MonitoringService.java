/*
 * Keeps a foreground service alive while it listens for package install and full-removal
 * broadcasts through PackageReceiver and for an in-app "Monitor_Disable" broadcast. It also tells
 * registered MonitorClient objects when it starts and stops. start and stop are static and act
 * through the static instance, which is set in onCreate and cleared in onDestroy, so isRunning
 * reflects whether a service object exists. The client list is static and outlives the service, so
 * clients added before start receive onMonitorStarted.
 */
package com.obrelio.cleaner.problems.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ServiceCompat;

import com.obrelio.cleaner.antivirus.interfaces.MonitorClient;
import com.obrelio.cleaner.antivirus.receivers.MonitorDisableReceiver;
import com.obrelio.cleaner.utils.common.CleanerUtils;
import com.obrelio.cleaner.receivers.PackageReceiver;

import java.util.ArrayList;

public class MonitoringService extends Service
{
    private BroadcastReceiver disableReceiver;
    private BroadcastReceiver packageReceiver;

    /**
     * Static, so registrations survive service restarts; duplicates are allowed and each copy gets
     * its own callback.
     */
    private static ArrayList<MonitorClient> clients = new ArrayList<>();
    private static MonitoringService instance;

    public MonitoringService() { }

    static public MonitoringService getInstance()
    {
        return instance;
    }

    static public boolean isRunning()
    {
        return instance != null;
    }

    static public void addClient(MonitorClient client)
    {
        clients.add(client);
    }

    public static void start(Context context)
    {
        if(instance == null)
        {
            Log.d("RCleanerAv-Monitor", "start called");
            Context appctx = context.getApplicationContext();
            // Uses the application context; a service started this way must call startForeground
            // soon after, which onCreate does.
            androidx.core.content.ContextCompat.startForegroundService(appctx, new Intent(appctx, MonitoringService.class));
        }
        else
        {
            Log.d("RCleanerAv-Monitor", "start called, already running");
        }
    }

    public static void stop()
    {
        if(instance != null)
        {
            Log.d("RCleanerAv-Monitor", "stop called");

            // Removes the foreground notification before stopSelf ends the service.
            ServiceCompat.stopForeground(MonitoringService.getInstance(), ServiceCompat.STOP_FOREGROUND_REMOVE);
            instance.stopSelf();
        }
        else
        {
            Log.d("RCleanerAv-Monitor", "stop called, not running");
        }
    }

    static public void removeClient(MonitorClient client)
    {
        clients.remove(client);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate()
    {
        instance = this;
        Log.d("RCleanerAv-Monitor","onCreate, clients " + clients.size());

        IntentFilter packFilt = new IntentFilter();
        packFilt.addAction(Intent.ACTION_PACKAGE_ADDED);
        packFilt.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        packFilt.addDataScheme("package");
        // The receivers are kept in fields so onDestroy can unregister the same objects.
        registerReceiver(packageReceiver = new PackageReceiver(), packFilt);
        // RECEIVER_NOT_EXPORTED accepts Monitor_Disable only from broadcasts sent by this app.
        registerReceiver(disableReceiver = new MonitorDisableReceiver(), new IntentFilter("Monitor_Disable"), Context.RECEIVER_NOT_EXPORTED);

        Log.d("RCleanerAv-Monitor","before startForeground");
        // Notification id 1 identifies the monitor notification that stop later removes.
        startForeground(1, CleanerUtils.buildMonitorNotification(this));

        for(MonitorClient client: clients)
        {
            client.onMonitorStarted();
        }
    }

    @Override
    public void onDestroy()
    {
        instance = null;
        Log.d("RCleanerAv-Monitor","onDestroy, clients " + clients.size());

        unregisterReceiver(packageReceiver);
        unregisterReceiver(disableReceiver);

        // Clients are told after both receivers are unregistered and instance is null, so
        // isRunning already returns false during onMonitorStopped.
        for(MonitorClient client: clients)
        {
            client.onMonitorStopped();
        }
    }
}
