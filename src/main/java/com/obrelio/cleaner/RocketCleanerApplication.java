/*
 * Sets up billing state, notifications, the app lock and the LitePal database when the process
 * starts, and keeps one binding to MonitorShieldService that every screen shares. Screens register
 * a MonitoringListener through addListener. The first registration binds the service, and the
 * connection callbacks then pass the event to whichever listeners are registered at that moment.
 * The service itself is reached through its static instance, so getMonitorShieldService works for
 * any caller once the service has started.
 */
package com.obrelio.cleaner;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obrelio.cleaner.billing.BillingPrefs;
import com.obrelio.cleaner.core.model.MonitoringListener;
import com.obrelio.cleaner.problems.services.MonitorShieldService;

import lib.feature.module.applock.settings.AppLockSettings;

import org.litepal.LitePal;
import org.smartsdk.SmartManager;

import app.notification.NotificationModule;

import java.util.ArrayList;

/**
 * The app's start-up work that no screen does itself.
 */
public class RocketCleanerApplication extends Application {
    /** Puts the CPU cooler into its hot state whatever the monitor says. */
    public static boolean forceCooldown;
    /** When true, the junk cleaner treats junk as found whatever its settings say. */
    public static boolean forceJunk;

    @Override
    public void onCreate() {
        // The framework requires the superclass call before the app's own set-up.
        super.onCreate();
        // The stored subscription state is the truth; the ad SDK reads only its own switch.
        SmartManager.adFree = BillingPrefs.isAdFree(this);
        // Before any screen reads the notification manager's settings.
        NotificationModule.INSTANCE.initialize(this);
        // The app lock's stores, read by its boot receiver and services before any screen opens.
        AppLockSettings.INSTANCE.init(this);
        LitePal.initialize(this);
    }

    /**
     * Screens that want the shield service's state. It is a plain list, so a listener added twice
     * is told twice.
     */
    private final ArrayList<MonitoringListener> listeners = new ArrayList<>();
    /**
     * True once bindService has succeeded. A failed bind leaves it false, so the next addListener
     * tries again.
     */
    private boolean shieldBound;
    /**
     * Whether the service was already running when the bind was made. It is read just before
     * binding.
     */
    private boolean shieldWasUp;

    /** MonitorShieldService's binder is empty: once bound, the service is reached through its instance. */
    private final ServiceConnection shieldConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A service already up was handed to the listeners by their screens.
            if (shieldWasUp) return;
            // Iterates over a copy so a listener can remove itself inside the callback without a
            // ConcurrentModificationException.
            for (MonitoringListener listener : new ArrayList<>(listeners)) {
                listener.onServiceBound(MonitorShieldService.instance);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            for (MonitoringListener listener : new ArrayList<>(listeners)) {
                // Each listener is told the service is gone. The binding itself is kept.
                listener.onIdle();
            }
        }
    };

    /** Null until the service is up. */
    public MonitorShieldService getMonitorShieldService() {
        return MonitorShieldService.instance;
    }

    /** The first listener binds the threat scanner, which then lives as long as the app. */
    public void addListener(MonitoringListener listener) {
        listeners.add(listener);
        if (!shieldBound) {
            shieldWasUp = MonitorShieldService.instance != null;
            shieldBound = bindService(new Intent(this, MonitorShieldService.class), shieldConnection, BIND_AUTO_CREATE);
        }
    }

    public void removeListener(MonitoringListener listener) {
        // Only drops the listener. The binding is kept even when no listener is left.
        listeners.remove(listener);
    }
}
