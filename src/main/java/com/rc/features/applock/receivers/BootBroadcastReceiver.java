/*
 * When a broadcast arrives and the app lock setting is on, starts the lock service through
 * AppLockManager and then calls start on it. When the setting is off, nothing happens.
 */
package com.rc.features.applock.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rc.features.applock.services.AppLockManager;
import com.rc.features.applock.services.AppLockService;

import lib.feature.module.applock.settings.AppLockSettings;

public final class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("BootBroadcast", "Service start on booting");
        if (AppLockSettings.INSTANCE.isAppLockEnabled()) {
            // Each handle from getInstance is given the receiver's context through init before its
            // start call.
            AppLockManager serviceManager = AppLockManager.getInstance();
            serviceManager.init(context);
            serviceManager.startService(AppLockService.class);
            AppLockManager starter = AppLockManager.getInstance();
            starter.init(context);
            starter.start();
        }
    }
}
