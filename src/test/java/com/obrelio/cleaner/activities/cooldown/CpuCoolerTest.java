/*
 * Checks the CPU cooler flow. The cooler screen reads the battery temperature from a sticky
 * broadcast. When hot, it shows an app list and a cool-down button; otherwise it shows a normal
 * status. The process screen then removes the listed apps one at a time and opens the shared final
 * screen. The cooler keeps its state in static fields, so setUp resets them by reflection and
 * installs seven packages before each test. In the second test the process screen is built from
 * the intent the cooler started, and the cooler is checked again after the process has run.
 */
package com.obrelio.cleaner.activities.cooldown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.billing.PaywallActivity;
import com.obrelio.cleaner.misc.AppStatePrefs;
import com.rc.features.common.finalscreen.FinalScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        // The cooler keeps its state in statics, which outlive one test in the same sandbox.
        for (String name : new String[] {"isHot", "cooldownRequired", "lastTemperature", "temperature"}) {
            // Each listed field is reset to false when it is boolean and to 0f otherwise, so every
            // non-boolean one must accept a float.
            Field field = CooldownActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : (Object) 0f);
        }
        // Seven packages are installed with icons, while the hot list shows six items.
        for (int i = 0; i < 7; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.app" + i;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // The source dir points at a file that exists in the working directory.
            info.applicationInfo.publicSourceDir = new File("pom.xml").getAbsolutePath();
            shadowOf(app.getPackageManager()).installPackage(info);
            shadowOf(app.getPackageManager()).setApplicationIcon(info.packageName, new ColorDrawable());
        }
    }

    /**
     * Temperature is given in tenths of a degree, as EXTRA_TEMPERATURE reports it, so 352 reads as
     * 35.2 °C. The looper is idled so posted updates are on screen before the caller checks.
     */
    private CooldownActivity openWithTemperature(int tenths) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
        CooldownActivity activity = Robolectric.buildActivity(CooldownActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void hotBatteryShowsAppsAndCoolDownElseNormalState() {
        // 250 tenths gives the normal state and 352 the hot one, so the hot threshold lies between
        // them.
        CooldownActivity normal = openWithTemperature(250);
        assertEquals("25.3\u00b0C", normal.batterytemp.getText().toString());
        assertEquals(View.VISIBLE, normal.cooldownStatus.getVisibility());
        assertEquals(View.GONE, normal.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, normal.cooldownButton.getVisibility());
        // In the normal state the invisible button starts nothing when clicked.
        normal.cooldownButton.performClick();
        assertEquals(null, shadowOf(normal).getNextStartedActivity());

        CooldownActivity hot = openWithTemperature(352);
        assertEquals("35.2\u00b0C", hot.batterytemp.getText().toString());
        assertEquals(View.VISIBLE, hot.cooldownButton.getVisibility());
        assertEquals(View.VISIBLE, hot.recyclerView.getVisibility());
        assertEquals(6, hot.recyclerView.getAdapter().getItemCount());
        // The hot state also colors the root layout with tab_cooler_hot.
        assertEquals(app.getColor(R.color.tab_cooler_hot), ((ColorDrawable) hot.parentLayout.getBackground()).getColor());

        hot.btnPro.performClick();
        assertEquals(PaywallActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coolDownPlaysStepsOverTheListedAppsAndOpensTheFinalScreen() {
        CooldownActivity cooler = openWithTemperature(352);
        // Cool down starts the process screen and clears the cooldown-required flag in
        // AppStatePrefs.
        cooler.cooldownButton.performClick();
        Intent process = shadowOf(cooler).getNextStartedActivity();
        assertEquals(CooldownProcessActivity.class.getName(), process.getComponent().getClassName());
        assertFalse(new AppStatePrefs(app).isCooldownRequired());

        // Built from the cooler's intent, the process screen lists the same six apps.
        CooldownProcessActivity screen = Robolectric.buildActivity(CooldownProcessActivity.class, process).setup().get();
        assertEquals(6, screen.recyclerView.getAdapter().getItemCount());
        // After 1 s one app has been removed. Back is ignored while the process runs, so the
        // screen does not finish.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(5, screen.recyclerView.getAdapter().getItemCount());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // Another 4.1 s (5.1 s in all) empties the list. The final screen is started on the
        // application, so it is read from the application's shadow, with the cooler feature, the
        // home target and the cooled subtitle as extras.
        ShadowLooper.idleMainLooper(4100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        Intent done = shadowOf(app).getNextStartedActivity();
        assertEquals(FinalScreenActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("cpu_cooler", done.getStringExtra("final_feature"));
        assertEquals(MainActivity.class.getName(), done.getStringExtra("final_target"));
        assertEquals(app.getString(R.string.cooled), done.getStringExtra("final_subtitle"));
        assertTrue(screen.isFinishing());
        // The cooler screen turns normal two seconds after the cool down started.
        assertEquals(View.VISIBLE, cooler.cooldownStatus.getVisibility());
        assertEquals("25.3\u00b0C", cooler.batterytemp.getText().toString());
    }

    @Test
    public void backReturnsToMainActivity() {
        CooldownActivity cooler = openWithTemperature(250);
        cooler.onBackPressed();
        Intent main = shadowOf(cooler).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Back starts MainActivity with clear-top and single-top, so an existing instance is
        // reused and the screens above it are dropped; then the cooler finishes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
        assertTrue(cooler.isFinishing());
    }
}
