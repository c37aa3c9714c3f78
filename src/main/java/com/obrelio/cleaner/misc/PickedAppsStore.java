/*
 * Stores the shortcut slots in a private preferences file under the keys "slot_<n>" and
 * "selected_slot". Several slots are written together: the caller gets an editor from edit, calls
 * putAppType for each slot, and then commits or applies the editor itself.
 */
package com.obrelio.cleaner.misc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The eight shortcut slots of the extreme battery home screen. Each slot holds an app type
 * (-1 empty, 0 contacts, 1 camera, 2 calculator, 3 alarm, 4 maps, 5 Play Store, 6 dialer, 7 SMS,
 * 8 browser, 9 settings). The selected slot is the one the app picker fills.
 */
public class PickedAppsStore {
    private final SharedPreferences prefs;

    public PickedAppsStore(Context context) {
        prefs = context.getSharedPreferences("picked_apps", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public int getAppType(int slot) {
        // A slot that was never written reads as -1, the empty slot.
        return prefs.getInt("slot_" + slot, -1);
    }

    public void putAppType(SharedPreferences.Editor editor, int slot, int type) {
        // This only stages the value in the caller's editor; nothing is saved until that editor is
        // applied.
        editor.putInt("slot_" + slot, type);
    }

    public void setSelectedSlot(int slot) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putInt("selected_slot", slot).apply();
    }

    /** The selected slot, the one the picker writes to. */
    public int getSelectedSlot() {
        // Defaults to slot 0 before any slot has been selected.
        return prefs.getInt("selected_slot", 0);
    }
}
