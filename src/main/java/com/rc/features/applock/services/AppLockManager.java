/*
 * A process-wide singleton holding the application context and an ordered set of service classes.
 * init must run before startService, start or isServiceRunning, since they all use that context.
 */
package com.rc.features.applock.services;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Starts the app lock's service and keeps a list of services registered with it, which start()
 * starts again (after a boot, for instance).
 */
public final class AppLockManager {
    private static AppLockManager instance;

    /**
     * A LinkedHashSet keeps the registration order for start() and ignores a class registered
     * twice.
     */
    private final Set<Class<?>> services = new LinkedHashSet<>();
    private Context context;

    private AppLockManager() {}

    public static synchronized AppLockManager getInstance() {
        if (instance == null) instance = new AppLockManager();
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context means no activity passed to init is held past its life.
        this.context = context.getApplicationContext();
    }

    public void register(Class<?> service) {
        services.add(service);
    }

    public void startService(Class<?> service) {
        register(service);
        context.startService(new Intent(context, service));
    }

    public void start() {
        for (Class<?> service : services) context.startService(new Intent(context, service));
    }

    /** Whether a service of this app with that class is running now. */
    public boolean isServiceRunning(Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matching is by fully qualified class name against the running services the system
        // reports.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }
}
