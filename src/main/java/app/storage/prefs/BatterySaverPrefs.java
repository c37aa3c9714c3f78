/*
 * Keeps the battery saver's saved device settings, the selected mode and a last-used timestamp in
 * the private SharedPreferences file "battery_saver_v2", which UiPrefs also opens. Getters return
 * a fixed default when a key was never written, and the has* checks let callers tell such a
 * default from a stored value. Setters write one key each through apply(), which updates the
 * in-memory values at once and saves to disk in the background. updateLastUsed and isLongUnused
 * work as a pair over the "last_used" timestamp.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import app.features.tools.batterysaver.model.BatteryMode;

public final class BatterySaverPrefs {
    /**
     * All reads and writes go through this one handle, so every key below lives in the same file.
     */
    private final SharedPreferences prefs;

    public BatterySaverPrefs(@NotNull Context context) {
        this.prefs = context.getSharedPreferences("battery_saver_v2", Context.MODE_PRIVATE);
    }

    public final boolean getBrightnessAuto() {
        return this.prefs.getBoolean("brightness_auto", true);
    }

    public final int getAutoRotation() {
        return this.prefs.getInt("auto_rotation", 1);
    }

    public final boolean getBluetooth() {
        return this.prefs.getBoolean("bluetooth", true);
    }

    public final int getBrightness() {
        return this.prefs.getInt("brightness", 255);
    }

    @NotNull
    public final BatteryMode getCurrentMode() {
        // The mode is saved as its id, not as the enum itself; 0 is read when nothing was stored.
        int modeId = this.prefs.getInt("current_mode", 0);
        BatteryMode[] values = BatteryMode.values();
        int length = values.length;
        int index = 0;
        BatteryMode batteryMode = null;
        // Linear scan for the first mode whose getId equals the stored id; the loop ends with
        // batteryMode still null when none matches.
        while (true) {
            if (index >= length) {
                break;
            }
            BatteryMode mode = values[index];
            if (mode.getId() == modeId) {
                batteryMode = mode;
                break;
            }
            index++;
        }
        // A stored id that no mode carries falls back to GENERAL instead of null, keeping the
        // @NotNull promise.
        return batteryMode != null ? batteryMode : BatteryMode.GENERAL;
    }

    public final long getLastUsed() {
        // 0 means the timestamp was never saved.
        return this.prefs.getLong("last_used", 0L);
    }

    public final boolean getSync() {
        return this.prefs.getBoolean("sync", true);
    }

    public final boolean getWifi() {
        return this.prefs.getBoolean("wifi", true);
    }

    /**
     * Each has* check reports only whether its key was ever written, so it tells a stored value
     * apart from the default a getter would return.
     */
    public final boolean hasAudio() {
        return this.prefs.contains("audio");
    }

    public final boolean hasAutoRotation() {
        return this.prefs.contains("auto_rotation");
    }

    public final boolean hasBluetooth() {
        return this.prefs.contains("bluetooth");
    }

    public final boolean hasBrightness() {
        return this.prefs.contains("brightness");
    }

    public final boolean hasSync() {
        return this.prefs.contains("sync");
    }

    public final boolean hasWifi() {
        return this.prefs.contains("wifi");
    }

    // True when never used or the last use was at least 28 hours ago.
    public final boolean isLongUnused() {
        long lastUsed = getLastUsed();
        boolean longUnused = true;
        // A zero or negative timestamp counts as never used.
        if (lastUsed > 0) {
            long time = new Date().getTime() - lastUsed;
            // toHours truncates: 27 h 59 min gives 27, so the result is false; exactly 28 h gives
            // 28 and the result is true. A clock set back makes the difference negative, which
            // also gives false.
            if (TimeUnit.MILLISECONDS.toHours(time) < 28) {
                longUnused = false;
            }
        }
        return longUnused;
    }

    public final void setAudio(int value) {
        // Setters store values as given, with no range check, and apply() returns before the disk
        // write finishes.
        this.prefs.edit().putInt("audio", value).apply();
    }

    public final void setBluetooth(boolean enabled) {
        this.prefs.edit().putBoolean("bluetooth", enabled).apply();
    }

    public final void setBrightness(int value) {
        this.prefs.edit().putInt("brightness", value).apply();
    }

    public final void setSync(boolean enabled) {
        this.prefs.edit().putBoolean("sync", enabled).apply();
    }

    public final void setWifi(boolean enabled) {
        this.prefs.edit().putBoolean("wifi", enabled).apply();
    }

    public final void setAutoRotation(int value) {
        this.prefs.edit().putInt("auto_rotation", value).apply();
    }

    public final void setBrightnessAuto(boolean enabled) {
        this.prefs.edit().putBoolean("brightness_auto", enabled).apply();
    }

    public final void setCurrentMode(@NotNull BatteryMode batteryMode) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // Stores the id that getCurrentMode matches against when reading back.
        editor.putInt("current_mode", batteryMode.getId());
        editor.apply();
    }

    public final void updateLastUsed() {
        // Wall-clock milliseconds since the epoch, the same scale isLongUnused subtracts from.
        Date date = new Date();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("last_used", date.getTime());
        editor.apply();
    }

    public final void setMediaVolume(int value) {
        this.prefs.edit().putInt("media_volume", value).apply();
    }

    public final void setScreenTimeout(int value) {
        this.prefs.edit().putInt("screen_timeout", value).apply();
    }
}
