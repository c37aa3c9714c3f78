/*
 * Drives the battery saver screens under Robolectric with a sticky battery broadcast at level 30,
 * and checks what each screen shows and where it goes next. Each test builds a BatterySaverPrefs
 * over the test application and asserts on it after the screens run, so those prefs are the state
 * the activities share. The helpers grant or deny the write-settings app op, advance the main
 * looper's fake clock, and pop the next started activity intent. Popping consumes the intent, so
 * assertions must read intents in the order the screens started them. Mode screens run as timed
 * sequences, so tests idle the looper before checking results.
 */
package com.obrelio.cleaner.activities.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.features.tools.batterysaver.model.BatteryMode;
import app.res.feature.FeatureRegistry;
import app.res.feature.apps.AppIdentifier;
import app.storage.prefs.BatterySaverPrefs;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.misc.PickedAppsStore;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {
    /**
     * The application every screen runs in; the sticky broadcast and the app-op mode are set on
     * it.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private BatterySaverPrefs prefs;

    @Before
    public void setUp() {
        prefs = new BatterySaverPrefs(app);
        // A screen that registers for ACTION_BATTERY_CHANGED gets this sticky intent, so it reads
        // level 30, which the home shows as "30%". Only the level extra is set.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30));
    }

    /**
     * Sets the write-settings op for this package and uid: MODE_ALLOWED when true, MODE_ERRORED
     * otherwise. Screens read this as the permission being granted or refused.
     */
    private void allowWriteSettings(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due in that time. With
     * 0 it runs only the tasks already due, such as the follow-up of a dialog click.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns the oldest activity intent the activity started, or null when none is
     * left, so two calls never return the same intent.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * True only for an explicit intent whose component class is the given screen. Null intents and
     * action-only intents, such as the settings one, give false.
     */
    private static boolean opens(Intent intent, Class<?> screen) {
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void homeShowsEstimatesHighlightsTheModeAndGatesTheApply() {
        // SAVING is stored before the home opens, so the home marks the ultra indicator and hides
        // the normal one.
        prefs.setCurrentMode(BatteryMode.SAVING);
        allowWriteSettings(false);
        BatteryEntryActivity home = Robolectric.buildActivity(BatteryEntryActivity.class).setup().get();
        // Lets 100 ms of posted work run so the estimates are on screen before they are read.
        idle(100);
        assertEquals("30%", text(home, R.id.tv_battery_percentage));
        assertEquals("6h 2m", text(home, R.id.tv_battery_remaining));
        assertEquals("2h 20m", text(home, R.id.tv_normal_status));
        assertEquals("19h 2m", text(home, R.id.tv_extreme_status));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_ultra_check_indicator).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_normal_check_indicator).getVisibility());

        // Without WRITE_SETTINGS the dialog sends the user to the system setting.
        home.findViewById(R.id.btn_normal_mode).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog click so the settings intent is queued before next()
        // reads it.
        idle(0);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next(home).getAction());

        // With the op allowed, applyMode skips the dialog. Mode 2 only toasts and starts no screen
        // (otherwise the next pop would return that screen instead of the normal apply one). Mode
        // 1 opens the normal apply screen, and mode 3 opens the extreme info screen.
        allowWriteSettings(true);
        home.applyMode(2);
        assertEquals(app.getString(R.string.ultra_mode_applied), ShadowToast.getTextOfLatestToast());
        home.applyMode(1);
        assertTrue(opens(next(home), BatteryModeNormalApplyActivity.class));
        home.applyMode(3);
        Intent info = next(home);
        assertTrue(opens(info, BatteryModeExtremeInfoActivity.class));
        // The info screen gets the hour parts as strings: "19" from the extreme estimate "19h 2m"
        // and "2" from the normal estimate "2h 20m".
        assertEquals("19", info.getStringExtra("hour"));
        assertEquals("2", info.getStringExtra("hournormal"));

        // The home icon and tile open the battery saver through the feature registry.
        FeatureRegistry.INSTANCE.getById(AppIdentifier.BATTERY_SAVER.getFeatureId()).open(home, "HomeIcon", null, null);
        // The registry entry for the battery saver feature id opens the entry screen from the
        // given activity, with "HomeIcon" as the source and nulls for the last two arguments.
        assertTrue(opens(next(home), BatteryEntryActivity.class));
    }

    @Test
    public void extremeTurnsSettingsDownAndNormalBringsThemBack() {
        // Sets a known starting state so both the extreme screen's changes and the normal screen's
        // restore can be checked: auto rotation on, manual brightness at 150, master sync on,
        // bluetooth on.
        allowWriteSettings(true);
        ContentResolver resolver = app.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 150);
        ContentResolver.setMasterSyncAutomatically(true);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();

        // Setup alone applies extreme mode, before any idling: rotation 0, brightness 20, sync and
        // bluetooth off, mode EXTREME, and the long-unused flag false.
        BatteryModeExtremeApplyActivity extreme = Robolectric.buildActivity(BatteryModeExtremeApplyActivity.class).setup().get();
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals(20, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertFalse(bluetooth.isEnabled());
        assertEquals(BatteryMode.EXTREME, prefs.getCurrentMode());
        assertFalse(prefs.isLongUnused());
        // After 3 s the animation has brought ist to full opacity, and the screen has started the
        // extreme home and is finishing.
        idle(3000);
        assertEquals(1f, extreme.ist.getAlpha(), 0f);
        assertTrue(opens(next(extreme), BatterySaverExtremeHomeScreenActivity.class));
        assertTrue(extreme.isFinishing());

        // Within 3 s the normal apply screen puts back the values set at the start (rotation 1,
        // brightness 150, sync and bluetooth on), stores GENERAL, shows 100%, and returns to the
        // entry screen.
        BatteryModeNormalApplyActivity normal = Robolectric.buildActivity(BatteryModeNormalApplyActivity.class).setup().get();
        idle(3000);
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals(150, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertTrue(bluetooth.isEnabled());
        assertEquals(BatteryMode.GENERAL, prefs.getCurrentMode());
        assertEquals("100%", normal.completion.getText().toString());
        assertTrue(opens(next(normal), BatteryEntryActivity.class));
        assertTrue(normal.isFinishing());

        // For the saving screen only the stored mode and the finish are checked, not the settings.
        BatteryModeSavingApplyActivity saving = Robolectric.buildActivity(BatteryModeSavingApplyActivity.class).setup().get();
        idle(3000);
        assertEquals(BatteryMode.SAVING, prefs.getCurrentMode());
        assertTrue(saving.isFinishing());
    }

    @Test
    public void applyWithoutPermissionAsksAndADenialReturnsToTheHome() {
        // With the op denied, setup of the extreme screen shows the permission dialog; its
        // positive button leads to the write-settings page.
        allowWriteSettings(false);
        BatteryModeExtremeApplyActivity extreme = Robolectric.buildActivity(BatteryModeExtremeApplyActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = next(extreme);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // Returning RESULT_CANCELED for the settings request, as when the user backs out without
        // granting, sends the screen to the entry home and leaves the stored mode at GENERAL.
        shadowOf(extreme).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(opens(next(extreme), BatteryEntryActivity.class));
        assertEquals(BatteryMode.GENERAL, prefs.getCurrentMode());
    }

    @Test
    public void extremeInfoShowsTheExtraTimeAndScanLines() {
        // The estimates arrive as strings split into hours and minutes: hour and minutes for
        // extreme, hournormal and minutesnormal for normal.
        Intent intent = new Intent(app, BatteryModeExtremeInfoActivity.class).putExtra("hour", "19")
                .putExtra("hournormal", "2").putExtra("minutes", "2").putExtra("minutesnormal", "20");
        BatteryModeExtremeInfoActivity info = Robolectric.buildActivity(BatteryModeExtremeInfoActivity.class, intent).setup().get();
        assertEquals("(+16 h 42 m)", text(info, R.id.tv_added_time)); // 19 h 2 m over 2 h 20 m
        // After 6.5 s the scan animation has added all six items, the first one named by
        // cpu_scanner1u.
        idle(6500);
        assertEquals(6, info.scanAdapter.getItemCount());
        assertEquals(app.getString(R.string.cpu_scanner1u), info.scanItems.get(0).getName());
        info.findViewById(R.id.btn_apply).performClick();
        assertTrue(opens(next(info), BatteryModeExtremeApplyActivity.class));

        // Without extras the screen still fills the added time instead of failing.
        BatteryModeExtremeInfoActivity noExtras = Robolectric.buildActivity(BatteryModeExtremeInfoActivity.class).setup().get();
        assertEquals("(+4 h 7 m)", text(noExtras, R.id.tv_added_time));
    }

    @Test
    public void extremeHomeShowsBatteryAndRunsItsShortcuts() {
        // The controller is kept so the screen can be recreated later, to check that a pick
        // survives it.
        ActivityController<BatterySaverExtremeHomeScreenActivity> c = Robolectric.buildActivity(BatterySaverExtremeHomeScreenActivity.class).setup();
        BatterySaverExtremeHomeScreenActivity home = c.get();
        assertEquals(app.getString(R.string.battery_remaining) + " 30%", text(home, R.id.batteryremaning));
        assertEquals(app.getString(R.string.hhhhh_remaining), text(home, R.id.timeremaning));
        // A second store over the same app reads the slots and the selected slot that the home
        // writes.
        PickedAppsStore store = new PickedAppsStore(app);

        home.findViewById(R.id.add_contacts).performClick(); // slot 0 holds the dialer
        assertEquals(Intent.ACTION_DIAL, next(home).getAction());
        home.findViewById(R.id.add_map).performClick(); // slot 4 is empty
        assertTrue(opens(next(home), BatteryHomeSelectAppActivity.class));
        // The empty slot's index is stored as the selected slot, so the picker knows which slot to
        // fill.
        assertEquals(4, store.getSelectedSlot());

        // a pick outlives a rotation; a calculator slot with no calculator installed only tells so
        store.edit().putInt("slot_4", 2).apply();
        // Recreating reloads the slots from the store, so the value written straight to slot_4
        // comes back as app type 2.
        home = c.recreate().get();
        assertEquals(2, store.getAppType(4));
        // With activity checking on, starting an intent that no installed activity resolves fails.
        // The calculator slot therefore shows the install toast instead of starting anything.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.add_map).performClick();
        assertEquals("Please install a calculator application", ShadowToast.getTextOfLatestToast());

        // Dots opens the menu clicked next. Reset puts slot 4 back to -1, the value an empty slot
        // has.
        home.findViewById(R.id.dots).performClick();
        home.findViewById(R.id.resetAppIcons).performClick();
        assertEquals(-1, store.getAppType(4));
        home.findViewById(R.id.dots).performClick();
        // Disable leaves the extreme home through the normal apply screen and finishes the extreme
        // home.
        home.findViewById(R.id.disable).performClick();
        assertTrue(opens(next(home), BatteryModeNormalApplyActivity.class));
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickerRefusesAPlacedAppAndFillsTheSelectedSlot() {
        // Slot 5 already holds app type 1, and slot 4 is the slot being filled.
        PickedAppsStore store = new PickedAppsStore(app);
        store.edit().putInt("slot_5", 1).apply();
        store.setSelectedSlot(4);
        BatteryHomeSelectAppActivity picker = Robolectric.buildActivity(BatteryHomeSelectAppActivity.class).setup().get();
        // Camera is the type already placed in slot 5, so the picker refuses it with a toast and
        // stays open.
        picker.findViewById(R.id.add_camera).performClick();
        assertEquals(app.getString(R.string.this_app_is_already_added), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // Map's type, 4, is free, so it is written into the selected slot and the picker closes.
        picker.findViewById(R.id.add_map).performClick();
        assertEquals(4, store.getAppType(4));
        assertTrue(picker.isFinishing());
    }
}
