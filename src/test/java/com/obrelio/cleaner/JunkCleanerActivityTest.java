/*
 * Tests the junk cleaner screen reached from MainActivity's button. Two fake packages supply the
 * base.apk paths the scan displays. The screen starts from JunkSettings: stored sizes give the
 * cached layout and markCleaned gives the cleaned layout. Either way a scan starts about 100 ms
 * later on the main looper. advance moves the looper clock so the timed scan, its end at eight
 * seconds, the stop dialog and the hand-off to FinalScreenActivity can be stepped through. Results
 * are checked through JunkSettings, log tags, the scheduled alarm and the posted notification.
 */
package com.obrelio.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.obrelio.cleaner.activities.junkcleaner.JunkCleanerActivity;
import com.obrelio.cleaner.billing.PaywallActivity;
import com.obrelio.cleaner.misc.AppStatePrefs;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.receivers.AlarmJunkReceiver;
import com.rc.features.common.finalscreen.FinalScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import lib.storage.app.cleaner.junk.settings.JunkSettings;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanerActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void apps() {
        for (String pkg : new String[]{"org.one", "org.two"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = pkg;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = pkg;
            // sourceDir and dataDir give the scan real-looking file paths to display.
            p.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
            p.applicationInfo.dataDir = "/data/data/" + pkg;
            shadowOf(app.getPackageManager()).installPackage(p);
        }
    }

    /** Opens the screen from the home icon. */
    private JunkCleanerActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_junk_cleaner).performClick();
        return Robolectric.buildActivity(JunkCleanerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void advance(long millis) {
        // Moves the main looper's clock forward, so delayed posts that fall due within millis run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensWithTheJunkFoundKeptOnceDrawnOrTheCleanState() {
        // The cache and trash labels come from JunkSettings, and trash is expected to be nonzero.
        // A second open must show the same cache text, so stored sizes are reused rather than
        // drawn again.
        JunkCleanerActivity a = open();
        assertTrue(shown(a, R.id.cached_layout));
        JunkSettings settings = new JunkSettings(a);
        assertEquals(settings.getCache() + " MB", text(a, R.id.tv_cache));
        assertEquals(settings.getTrash() + " MB", text(a, R.id.tv_trash));
        assertNotEquals(0, settings.getTrash());
        String cache = text(a, R.id.tv_cache);
        assertEquals(cache, text(open(), R.id.tv_cache));

        // After markCleaned, the next open shows the cleaned layout with 0 MB of cache.
        settings.markCleaned();
        a = open();
        assertTrue(shown(a, R.id.cleaned_layout));
        assertEquals("0 MB", text(a, R.id.tv_cache));
    }

    @Test
    public void scanPassesTheAppsThroughTheList() {
        JunkCleanerActivity a = open();
        // At 100 ms the scanning layout is shown, and the label eventually names a base.apk path.
        advance(100);
        assertTrue(shown(a, R.id.scanning_layout));
        TestUtil.idleUntil(() -> text(a, R.id.tv_scanning_files).endsWith("base.apk"), 5000);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The apps pass through the list: one item is shown after a second and gone a second
        // later. One item decoration stays attached.
        advance(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        advance(1000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void stopAsksNoResumesYesLeaves() {
        JunkCleanerActivity a = open();
        // Back at 1.1 s opens the stop_scanning dialog. Answering no keeps the screen, and no
        // final screen is started.
        advance(1100);
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.stop_scanning), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        advance(1000);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertNull(shadowOf(a).getNextStartedActivity());
        advance(7000); // the scan ends once, at eight seconds
        // Exactly one CleanJunk interstitial is logged, so resuming after no does not end the scan
        // twice.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAdManager").stream().filter(l -> l.msg.contains("CleanJunk_Interstitial")).count());

        a = open();
        // Answering yes leaves: 10 ms later the final screen is started.
        advance(1100);
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(10);
        assertEquals(FinalScreenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // "no" after the eight seconds passed under the dialog: the scan ends a second later
        a = open();
        // The dialog opens at 7.1 s and stays two seconds, past the eight-second end. After no,
        // one more second passes before the final screen starts.
        advance(7100);
        a.onBackPressed();
        advance(2000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(1000);
        assertEquals(FinalScreenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cleanClearsRecordsRemindsAndShowsTheFinalScreen() {
        JunkCleanerActivity a = open();
        JunkSettings settings = new JunkSettings(a);
        // The expected subtitle is the sum of the four stored sizes, read before cleaning clears
        // them.
        int total = settings.getCache() + settings.getTemporary() + settings.getResidual() + settings.getTrash();
        // 8.1 s passes the eight-second end of the scan, which shows the interstitial and starts
        // the final screen.
        advance(8100);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAdManager").stream().anyMatch(l -> l.msg.contains("CleanJunk_Interstitial")));
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(FinalScreenActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(total + " MB", done.getStringExtra("final_subtitle"));
        assertEquals("com.obrelio.cleaner.activities.home.MainActivity", done.getStringExtra("final_target"));
        // Cleaning clears the due state, the stored sizes and the home flag, and logs the feature
        // use.
        assertFalse(settings.isCleaningDue());
        assertFalse(settings.getHasSizes());
        assertFalse(new AppStatePrefs(a).shouldShowJunkCleanerFlag());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("FeatureUsed feature=junk_cleaner")));

        // A second later a reminder alarm is scheduled for AlarmJunkReceiver. The receiver is
        // invoked directly, and its notification must open the junk cleaner again.
        advance(1000);
        AlarmManager alarms = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        Intent reminder = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmJunkReceiver.class.getName(), reminder.getComponent().getClassName());
        new AlarmJunkReceiver().onReceive(app, reminder);
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(JunkCleanerActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void rescansFromTheCleanStateAndProOpensThePaywall() {
        // Starting from the cleaned state, the screen still rescans after 100 ms and logs the
        // RescanJunk screen.
        new JunkSettings(app).markCleaned();
        JunkCleanerActivity a = open();
        assertTrue(shown(a, R.id.cleaned_layout));
        advance(100);
        assertTrue(shown(a, R.id.scanning_layout));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("screen RescanJunk")));

        // The pro button opens the paywall.
        a.findViewById(R.id.btn_pro).performClick();
        assertEquals(PaywallActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
