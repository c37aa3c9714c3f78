/*
 * Checks BatterySaverPrefs under Robolectric: the last-used stamp behind isLongUnused, and the
 * stored battery mode. Each test writes the file named battery_saver_v2 directly to set up states
 * the class would not produce by itself. That ties the file name and the keys last_used and
 * current_mode to the class.
 */
package app.storage.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.features.tools.batterysaver.model.BatteryMode;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverPrefsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void batteryFlagShowsUntilUsedAndAgainAfter28Hours() {
        BatterySaverPrefs prefs = new BatterySaverPrefs(context);
        // A fresh Robolectric application starts with empty preferences, so with no stamp the flag
        // is on.
        assertTrue(prefs.isLongUnused());
        prefs.updateLastUsed();
        assertFalse(prefs.isLongUnused());
        // A stamp 28 hours and one second back, so the assert below holds only if the limit is 28
        // hours or less.
        long old = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(28) - 1000;
        context.getSharedPreferences("battery_saver_v2", 0).edit().putLong("last_used", old).apply();
        assertTrue(prefs.isLongUnused());
    }

    @Test
    public void modeIsStoredByIdAndUnknownIdsFallBackToGeneral() {
        BatterySaverPrefs prefs = new BatterySaverPrefs(context);
        assertEquals(BatteryMode.GENERAL, prefs.getCurrentMode());
        prefs.setCurrentMode(BatteryMode.EXTREME);
        // A new instance still reads EXTREME, so the mode lives in the file, not in the object.
        assertEquals(BatteryMode.EXTREME, new BatterySaverPrefs(context).getCurrentMode());
        // Writes a mode ID of 9, which the test treats as unknown; reading it back must give
        // GENERAL instead of throwing.
        context.getSharedPreferences("battery_saver_v2", 0).edit().putInt("current_mode", 9).apply();
        assertEquals(BatteryMode.GENERAL, prefs.getCurrentMode());
    }
}
