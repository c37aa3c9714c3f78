/*
 * Turns each package broadcast into a start request for MonitorShieldService, passing along the
 * broadcast's action and the package it names.
 */
package com.obrelio.cleaner.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrelio.cleaner.problems.services.MonitorShieldService;

/** Hands each added or removed package to MonitorShieldService while monitoring runs. */
public class PackageReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Intent check = new Intent(context, MonitorShieldService.class);
        check.putExtra("action", intent.getAction());
        // The data of a package broadcast is a package: URI, whose scheme-specific part is the
        // bare package name.
        check.putExtra("packageName", intent.getData().getSchemeSpecificPart());
        context.startService(check);
    }
}
