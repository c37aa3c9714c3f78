/*
 * Provides the shared base for power-mode screens, which switch system settings and restore them
 * later. A snapshot of the brightness, rotation, sync, Bluetooth and Wi-Fi state is kept in
 * BatterySaverPrefs, created in onCreate. tryApplyPowerSettings checks the permission to write
 * system settings and either calls the subclass hook applyPowerSettings or shows a dialog. The
 * dialog sends the user to the system grant screen or a permission request, and both answers
 * return with request code 1. A grant then applies the settings; a denial goes back to
 * BatteryEntryActivity. The setter helpers save the current value when turning a feature down and
 * restore the saved value when turning it back.
 */
package com.obrelio.cleaner.activities.battery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrelio.cleaner.R;

import app.storage.prefs.BatterySaverPrefs;

public abstract class PowerSettingsBaseActivity extends Activity {

    /**
     * Created in onCreate, so subclasses must call super.onCreate before any helper that reads or
     * writes it.
     */
    protected BatterySaverPrefs settingsSnapshot;
    /**
     * Kept in a field so the OK handler can dismiss the dialog it belongs to.
     */
    private AlertDialog permissionDialog;

    private void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.system_settings_permission);
        // Not cancelable, so the OK button is the only way out of the dialog.
        builder.setCancelable(false);
        final Activity activity = this;

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On API 23+ this permission is granted on the system screen, and its return lands
                // in onActivityResult with code 1. Earlier versions request it normally, and the
                // answer arrives in onRequestPermissionsResult with code 1.
                if (Build.VERSION.SDK_INT >= 23) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 1);
                }
                else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, 1);
                }
                permissionDialog.dismiss();
            }
        });
        Log.d("RCleaner-PowerBase", "Before show permissions dialog");
        permissionDialog = builder.create();

        permissionDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back is disabled on power mode screens.
    }

    // Remembers the current system settings so they can be restored later
    protected void storeCurrentSettings() {

        // Each value is saved only when the snapshot lacks it, so repeated calls keep the first
        // state seen rather than values already lowered. Each value has its own try block, so one
        // failure does not skip the rest.
        if (!settingsSnapshot.hasBrightness()) {
            try {
                ContentResolver cResolver = this.getContentResolver();
                settingsSnapshot.setBrightnessAuto(Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                settingsSnapshot.setBrightness(Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS));
            } catch (Exception e) {
                Log.d("RCleaner-PowerBase", "Can not store brightness state: " + e.getMessage());
            }
        }
        if (!settingsSnapshot.hasAutoRotation()) {
            try {
                ContentResolver cResolver = this.getContentResolver();
                settingsSnapshot.setAutoRotation(Settings.System.getInt(cResolver, Settings.System.ACCELEROMETER_ROTATION));
            } catch (Exception e) {
                Log.d("RCleaner-PowerBase", "Can not store autorotation state: " + e.getMessage());
            }
        }
        if (!settingsSnapshot.hasSync()) {
            try {
                settingsSnapshot.setSync(ContentResolver.getMasterSyncAutomatically());
            } catch (Exception e) {
                Log.d("RCleaner-PowerBase", "Can not store sync state: " + e.getMessage());
            }
        }
        if (!settingsSnapshot.hasBluetooth()) {
            try {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // getDefaultAdapter returns null on devices without Bluetooth; the call on it then
                // throws, and the catch logs the error.
                settingsSnapshot.setBluetooth(mBluetoothAdapter.isEnabled());
            } catch (Exception e) {
                Log.d("RCleaner-PowerBase", "Can not store Bluetooth state: " + e.getMessage());
            }
        }
        if (!settingsSnapshot.hasWifi()) {
            try {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                settingsSnapshot.setWifi(wifiManager.isWifiEnabled());
            } catch (Exception e) {
                Log.d("RCleaner-PowerBase", "Can not store WiFi state: " + e.getMessage());
            }
        }
    }

    /**
     * Subclass hook that changes the settings; it runs only after the write permission is
     * confirmed, from tryApplyPowerSettings or either permission callback.
     */
    protected abstract void applyPowerSettings();

    /**
     * Used when the permission is denied; finishing removes this screen, since back is disabled.
     */
    protected void returnToBatteryEntry() {
        Intent intent = new Intent(this, BatteryEntryActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 255 means restore here: a saved automatic mode is switched back on with the level left
     * alone, otherwise the saved level is written. Any other value first saves the current mode
     * and level, then forces manual mode and writes the value. For example, 30 with auto on saves
     * auto=true, so a later 255 re-enables auto. A manual level of 255 can't be set through this
     * method.
     */
    protected void setScreenBrightness(int newBrightness) {

        try {
            ContentResolver cResolver = this.getContentResolver();

            if (newBrightness == 255) {

                if (settingsSnapshot.getBrightnessAuto()) {
                    Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                    return;
                }
                newBrightness = settingsSnapshot.getBrightness();
            } else {

                // Unlike storeCurrentSettings, this overwrites the snapshot on every call, so two
                // lowering calls in a row leave the first call's result as the saved state.
                settingsSnapshot.setBrightnessAuto(Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                settingsSnapshot.setBrightness(Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS));

                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
            Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, newBrightness);
        } catch (Exception e) {
            Log.d("RCleaner-PowerBase", "Set brightness error: " + e.getMessage());
        }
    }

    protected void tryApplyPowerSettings() {

        boolean permission = false;
        if (Build.VERSION.SDK_INT >= 23) {
            // canWrite exists only from API 23; earlier versions use the normal permission check.
            permission = Settings.System.canWrite(this);
            Log.d("RCleaner-PowerBase", "tryApplyPowerSettings new permission model " + permission);
        }
        else {
            permission = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED);
            Log.d("RCleaner-PowerBase", "tryApplyPowerSettings old permission model " + permission);
        }
        if (permission) {
            applyPowerSettings();
        }
        else {
            showPermissionDialog();
        }
    }

    /**
     * Turning rotation off saves the current value and writes 0. Turning it on writes the saved
     * value only when it is nonzero, so a saved 0 leaves rotation as it is.
     */
    protected void setAutoRotation(boolean autoRotationValue) {

        try {
            ContentResolver cResolver = this.getContentResolver();
            if (!autoRotationValue) {
                settingsSnapshot.setAutoRotation(Settings.System.getInt(cResolver, Settings.System.ACCELEROMETER_ROTATION));
                Settings.System.putInt(cResolver, Settings.System.ACCELEROMETER_ROTATION, 0);
            } else {

                int newValue = settingsSnapshot.getAutoRotation();
                if (newValue != 0)
                    Settings.System.putInt(cResolver, Settings.System.ACCELEROMETER_ROTATION, newValue);
            }
        } catch (Exception e) {
            Log.d("RCleaner-PowerBase", "Set auto orientation error: " + e.getMessage());
        }
    }

    /**
     * Disabling records whether Bluetooth was on; enabling turns it on only if the snapshot says
     * it was on, so a radio that was off before stays off.
     */
    protected void setBluetoothEnabled(boolean enabled) {

        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!enabled) {
                settingsSnapshot.setBluetooth(mBluetoothAdapter.isEnabled());
                if (mBluetoothAdapter.isEnabled()) {

                    mBluetoothAdapter.disable();
                }
            } else {
                if (settingsSnapshot.getBluetooth()) {
                    if (!mBluetoothAdapter.isEnabled())
                        mBluetoothAdapter.enable();
                }
            }
        } catch (Exception e) {
            Log.d("RCleaner-PowerBase", "Change bluetooth state error: " + e.getMessage());
        }
    }

    /**
     * Uses the same save-on-disable and restore-if-it-was-on rule as Bluetooth, applied to the
     * device-wide auto-sync switch.
     */
    protected void setSyncEnabled(boolean enabled) {

        try {
            if (!enabled) {
                settingsSnapshot.setSync(ContentResolver.getMasterSyncAutomatically());
                ContentResolver.setMasterSyncAutomatically(false);
            } else {
                if (settingsSnapshot.getSync()) {
                    ContentResolver.setMasterSyncAutomatically(true);
                }
            }
        } catch (Exception e) {
            Log.d("RCleaner-PowerBase", "Update sync state error: " + e.getMessage());
        }
    }

    /**
     * NewApi is suppressed because canWrite needs API 23; this class starts request code 1 only on
     * 23+. The grant is checked with canWrite, and resultCode is not read.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (Settings.System.canWrite(this)) {
                Log.d("RCleaner-PowerBase", "onActivityResult granted");
                applyPowerSettings();
            }
            else {
                Log.d("RCleaner-PowerBase", "onActivityResult denied");
                returnToBatteryEntry();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The snapshot store must exist before any subclass calls the helpers.
        settingsSnapshot = new BatterySaverPrefs(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty results come from an interrupted request and are ignored.
        if (grantResults.length == 0)
            return;

        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Log.d("RCleaner-PowerBase", "onRequestPermissionsResult granted");
                applyPowerSettings();
            } else {
                Log.d("RCleaner-PowerBase", "onRequestPermissionsResult denied");
                returnToBatteryEntry();
            }
        }
    }
}
