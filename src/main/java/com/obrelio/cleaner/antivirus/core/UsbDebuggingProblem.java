/*
 * Reports a problem while the global adb_enabled setting is 1 and sends the user to the developer
 * options screen to change it. The title and the warning title use the same string, and this kind
 * always counts as high risk.
 */
package com.obrelio.cleaner.antivirus.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.obrelio.cleaner.R;

/**
 * USB debugging is on: a connected computer can install apps and read data.
 */
public class UsbDebuggingProblem extends SystemProblem
{
    @Override
    public CharSequence getTitle(Context context)
    {
        return context.getString(R.string.usb_debugging_title);
    }

    @Override
    public Drawable getIcon(Context context)
    {
        return ContextCompat.getDrawable(context, R.drawable.ic_usb_debugging);
    }

    @Override
    public boolean isHighRisk()
    {
        return true;
    }

    @Override
    public Drawable getWarningIcon(Context context)
    {
        return ContextCompat.getDrawable(context, R.drawable.warning_information);
    }

    @Override
    public String getWarningTitle(Context context)
    {
        return context.getString(R.string.usb_debugging_title);
    }

    @Override
    public String getWarningMessage(Context context)
    {
        return context.getString(R.string.usb_debugging_message);
    }

    @Override
    public void openSettings(Context context)
    {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed here should be an activity.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    @Override
    public boolean isProblemActive(Context context)
    {
        // An unset value defaults to 0, which reads as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }
}
