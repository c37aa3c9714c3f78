/*
 * Drives the splash, home, feature list, settings, device info and permission flows through
 * Robolectric, with fixed memory and storage figures set in setUp so the gauges have known values.
 * Clicks go to real views. Outcomes are read back from the intents each activity started, pulled
 * newest first with next, and from visibility, colours and stored preferences. Looper time is
 * advanced with idle for delayed work, while MotionLayout also needs real sleeps between draws in
 * animate. The home fragment is reached through the navigation host inside MainActivity, so
 * permission results can be fed to it directly.
 */
package com.obrelio.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.hookedonplay.decoviewlib.DecoView;
import com.obrelio.cleaner.activities.DeviceInfoActivity;
import com.obrelio.cleaner.activities.SplashActivity;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.activities.home.fragments.HomeFragmentList;
import com.obrelio.cleaner.activities.home.fragments.SettingFragment;
import com.obrelio.cleaner.billing.BillingPrefs;
import com.obrelio.cleaner.misc.CircleProgress;
import com.obrelio.cleaner.misc.AppStatePrefs;

import app.res.feature.apps.AppIdentifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's debounce re-enables through a Handler on the first test's main looper
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // setBoolean with a null target works only because the field is static, so one flag is
        // shared by every listener and every test in the JVM.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        ctx = ApplicationProvider.getApplicationContext();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Used memory is 4000 - 1000 = 3000 of 4000, so the RAM gauges should read 75 percent.
        mi.totalMem = 4000;
        mi.availMem = 1000;
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        // 100 blocks with 40 free and 40 available leave 60 used, so the storage gauge should read
        // 60 percent.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);
    }

    private static Intent next(Activity a) {
        // Removes and returns the most recently started activity intent, or null when none is
        // left, so every call consumes one start.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms and runs whatever falls due, without waiting in real
        // time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** MotionLayout moves on its draws, timed by the real clock. */
    private static void animate(View v) throws InterruptedException {
        // Each of the 25 rounds sleeps 30 ms of real time, draws the view into the offscreen
        // bitmap and runs 30 ms of looper time, about 750 ms in all.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(30);
            v.draw(canvas);
            idle(30);
        }
    }

    @Test
    public void splashAsksConsentOnceThenOpensHomeAfterTheInterstitial() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = c.get();
        // On first run the consent group is shown and nothing is started until the user agrees.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.groupConsent).getVisibility());
        assertNull(next(splash));
        splash.findViewById(R.id.btnAgree).performClick();
        assertFalse(new AppStatePrefs(ctx).isConsentNeeded());
        // 3000 ms on the looper let the steps after consent run through to starting home.
        idle(3000);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // recreated while the interstitial showed: the restored last step opens home without an ad event
        android.os.Bundle saved = new android.os.Bundle();
        // Saved from the finished splash, so the bundle holds the step reached after the
        // interstitial.
        c.saveInstanceState(saved);
        // setup(saved) hands the bundle to onCreate, as when the system recreates the activity.
        SplashActivity restored = Robolectric.buildActivity(SplashActivity.class).setup(saved).get();
        assertEquals(MainActivity.class.getName(), next(restored).getComponent().getClassName());

        // second launch, ad-free: no consent, straight on after the animation
        BillingPrefs.setAdFree(ctx, true);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.groupConsent).getVisibility());
        idle(3000);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void homeShowsUsedSharesLastScanFlagsAndOpensFeatures() throws Exception {
        AppStatePrefs state = new AppStatePrefs(ctx);
        // Three hours back in milliseconds, 3 × 3,600,000, which is expected to read as "Last scan
        // 3 hours ago".
        state.setLastScanTime(System.currentTimeMillis() - 3 * 3600_000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 75 is the used share of the memory figures from setUp and 60 the used share of the
        // storage figures.
        assertEquals(75, ((CircleProgress) main.findViewById(R.id.progress_ram)).getProgress());
        assertEquals(60, ((CircleProgress) main.findViewById(R.id.progress_storage)).getProgress());
        assertEquals("Last scan 3 hours ago",
                ((TextView) main.findViewById(R.id.text_description_latest_scan)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.iv_flag_antivirus).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_flag_junk_cleaner).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_flag_notification).getVisibility());

        // Each click is followed by next, which consumes its intent so the next assertion sees
        // only the following click's start.
        main.findViewById(R.id.btn_app_manager).performClick();
        assertEquals("com.obrelio.cleaner.activities.AppManagerActivity", next(main).getComponent().getClassName());
        main.findViewById(R.id.btn_clean_now).performClick();
        assertEquals("com.obrelio.cleaner.activities.AntivirusActivity", next(main).getComponent().getClassName());
        main.findViewById(R.id.btn_junk_cleaner).performClick();
        assertEquals("com.obrelio.cleaner.activities.junkcleaner.JunkCleanerActivity", next(main).getComponent().getClassName());
        ((View) main.findViewById(R.id.tile_title).getParent()).performClick();
        assertEquals("com.obrelio.cleaner.activities.AntivirusActivity", next(main).getComponent().getClassName());

        // the header collapses to half_end; the arrow brings it back to end
        MotionLayout motion = (MotionLayout) main.findViewById(R.id.header).getParent();
        // The header's parent is the MotionLayout; transitionToState only starts the move, and the
        // draws in animate carry it through.
        motion.transitionToState(R.id.half_end);
        animate(motion);
        assertEquals(R.id.half_end, motion.getCurrentState());
        main.findViewById(R.id.floating_arrow).performClick();
        animate(motion);
        assertEquals(R.id.end, motion.getCurrentState());
    }

    @Test
    public void fabSwitchesToTheFeatureListAndBackRestoresHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View toolbar = main.findViewById(R.id.toolbar);
        // idle(500) after each toggle lets the fragment change and the toolbar recolouring finish.
        main.findViewById(R.id.fab_menu).performClick();
        idle(500);
        assertNotNull(main.findViewById(R.id.FEATURE_LIST));
        // The toolbar background is a plain ColorDrawable: white marks the feature list and
        // colorPrimaryNew marks home.
        assertEquals(ctx.getColor(R.color.common_white), ((ColorDrawable) toolbar.getBackground()).getColor());
        main.onBackPressed();
        idle(500);
        assertNotNull(main.findViewById(R.id.progress_ram));
        assertEquals(ctx.getColor(R.color.colorPrimaryNew), ((ColorDrawable) toolbar.getBackground()).getColor());
        // Two fab presses toggle to the list and back, ending on home just as the back press did.
        main.findViewById(R.id.fab_menu).performClick();
        idle(500);
        main.findViewById(R.id.fab_menu).performClick();
        idle(500);
        assertNotNull(main.findViewById(R.id.progress_ram));
    }

    @Test
    public void featureListGroupsFeaturesAndOpensTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fab_menu).performClick();
        idle(500);
        ExpandableListView list = main.findViewById(R.id.FEATURE_LIST);
        // Two groups exist before any social app is installed.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Without an explicit measure and layout the ExpandableListView has no child rows; 720 by
        // 4000 px with EXACTLY gives room for every row at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Child 0 is the first group's header.
        assertEquals("Popular", ((TextView) list.getChildAt(0)).getText().toString());
        // The first group is expanded, so index 4 is the fourth row under its header.
        list.getChildAt(4).performClick(); // popular: antivirus, battery saver, cpu cooler, app manager
        assertEquals("com.obrelio.cleaner.activities.AppManagerActivity", next(main).getComponent().getClassName());

        // an installed social app adds its cleaner's group on the next resume
        android.content.pm.PackageInfo whatsapp = new android.content.pm.PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing the package through the shadow manager is enough for the list to treat the
        // app as present.
        shadowOf(ctx.getPackageManager()).installPackage(whatsapp);
        Fragment listFragment = home(main);
        // onResume is called on the fragment directly, without cycling the activity.
        listFragment.onResume();
        // A third group at index 2 holds that app's single cleaner entry.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(2));
    }

    /**
     * Clicks each menu row in turn and checks the start it produced: the device info screen, the
     * store page, a mail compose intent and the privacy page, with each next consuming that
     * click's intent before the following click.
     */
    private void assertMenuIntents(Activity a, int deviceInfo, int rate, int contact, int privacy) {
        a.findViewById(deviceInfo).performClick();
        assertEquals(DeviceInfoActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(rate).performClick();
        assertEquals("market://details?id=com.obrelio.cleaner", next(a).getDataString());
        a.findViewById(contact).performClick();
        Intent mail = next(a);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        a.findViewById(privacy).performClick();
        assertEquals("https://example.com/privacy", next(a).getDataString());
    }

    @Test
    public void drawerRowsSendTheirIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertMenuIntents(main, R.id.deviceInfoMenu, R.id.rateAppMenu, R.id.contactUsMenu, R.id.privacyPolicyMenu);
    }

    @Test
    public void settingRowsSendTheirIntents() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
        idle(1000); // the debounced listener re-enables on the next loop
        for (int id : new int[]{R.id.device_info_menu, R.id.rate_app_menu, R.id.contact_us_menu, R.id.privacy_policy_menu}) {
            host.findViewById(id).performClick();
            // 10 ms between clicks let the debounced listener re-enable; otherwise the later
            // clicks would be dropped.
            idle(10);
        }
        // started activities come back newest first
        List<String> started = Arrays.asList(next(host).getDataString(), next(host).getDataString(),
                next(host).getDataString(), next(host).getComponent().getClassName());
        // Read newest first, the four starts appear in the reverse of the click order.
        assertEquals(Arrays.asList("https://example.com/privacy", "mailto:support@example.com",
                "market://details?id=com.obrelio.cleaner", DeviceInfoActivity.class.getName()), started);
    }

    @Test
    public void deviceInfoShowsUsedOfTotalAndKeepsTwoArcsPerGauge() {
        ActivityController<DeviceInfoActivity> c = Robolectric.buildActivity(DeviceInfoActivity.class).setup();
        DeviceInfoActivity a = c.get();
        // A pause and resume come before the checks, so a gauge that added its arcs again on
        // resume would be caught.
        c.pause().resume();
        // Background reading and gauge updates get 3000 ms of looper time.
        idle(3000);
        // 3000 bytes / 1024 = 2.93, shown as 2.9 KB; 4000 / 1024 = 3.91, shown as 3.9 KB.
        assertEquals("2.9 KB used of 3.9 KB", ((TextView) a.findViewById(R.id.tv_ram)).getText().toString());
        assertEquals(android.os.Build.MODEL, ((TextView) a.findViewById(R.id.tv_model)).getText().toString());
        DecoView ram = a.findViewById(R.id.arch_ram);
        // Series 1 is the used share: 3000 of 4000 is 75.
        assertEquals(75f, ram.getSeries(1).getPosition(), 0.01f);
        try {
            ram.getSeries(2);
            throw new AssertionError("arcs were added again on resume");
        } catch (IndexOutOfBoundsException expected) {
            // two arcs: the track and the used share
        }
        // The toolbar's home item finishes the activity.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    /**
     * The grant result arrays below follow this order: read first, then write.
     */
    private static final String[] STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Takes MainActivity's fragment with the nav_main_3_security_scanner id, then the primary
     * navigation fragment of its child manager, which is the screen that host currently shows.
     */
    private static Fragment home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_main_3_security_scanner)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void permissionResultReopensTheFeatureOrRecordsTheDenial() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = home(main);
        // With both permissions granted, a result for the request code of AppType.WHATSAPP is
        // expected to open that cleaner.
        shadowOf((android.app.Application) ctx).grantPermissions(STORAGE);
        int whatsapp = app.share.AppType.WHATSAPP.getRequestCode();
        // 0 is PERMISSION_GRANTED for both entries.
        home.onRequestPermissionsResult(whatsapp, STORAGE, new int[]{0, 0});
        assertNotNull(next(main));
        // -1 is PERMISSION_DENIED: one refused entry records the denial in FeatureRegistry under
        // AppIdentifier.WHATSAPP and starts nothing.
        home.onRequestPermissionsResult(whatsapp, STORAGE, new int[]{0, -1});
        assertTrue(app.res.feature.FeatureRegistry.INSTANCE.isPermissionDenied(AppIdentifier.WHATSAPP.getId()));
        // The earlier start was already consumed by next, so null here means the denied result
        // started nothing.
        assertNull(next(main));
    }

    /** A grant after a refusal takes the media cleaner tile's badge away. */
    @Test
    public void aGrantAfterARefusalClearsTheBadge() {
        Fragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        int media = app.share.AppType.MEDIA_FILES.getRequestCode();
        // The refusal sets the denial flag under AppIdentifier.MEDIA_CLEANER first; the later full
        // grant for the same request code must clear it.
        home.onRequestPermissionsResult(media, STORAGE, new int[]{0, -1});
        home.onRequestPermissionsResult(media, STORAGE, new int[]{0, 0});
        assertFalse(app.res.feature.FeatureRegistry.INSTANCE.isPermissionDenied(AppIdentifier.MEDIA_CLEANER.getId()));
    }
}
