/*
 * Reads and writes the main UI version in the same "battery_saver_v2" file BatterySaverPrefs uses,
 * so its key shares that store; a never-set version reads as 0.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

public final class UiPrefs {
    private final SharedPreferences prefs;

    public UiPrefs(@NotNull Context context) {
        this.prefs = context.getSharedPreferences("battery_saver_v2", Context.MODE_PRIVATE);
    }

    public final int getUiMainVersion() {
        return this.prefs.getInt("ui_main_version", 0);
    }

    public final void setUiMainVersion(int version) {
        this.prefs.edit().putInt("ui_main_version", version).apply();
    }
}
