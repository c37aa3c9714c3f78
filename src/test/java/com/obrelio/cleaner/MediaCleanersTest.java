/*
 * Runs the media cleaner screens under Robolectric against files written to the emulated external
 * storage. Each test grants the storage read permission through the application shadow and creates
 * files at paths the cleaner in question scans. It then opens the screen, pumps the main looper
 * until the view model publishes groups, and drives the delete dialog or an item tap, checking the
 * disk and the started intents. The target objects are checked on their own: launching one without
 * permission starts a permission request, and the result, dispatched with the same request code,
 * opens that cleaner's screen.
 */
package com.obrelio.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.rc.features.mediacleaner.socialmediacleaner.facebook.ui.FacebookActivity;
import com.rc.features.mediacleaner.socialmediacleaner.filecleaner.ui.MediaFileActivity;
import com.rc.features.mediacleaner.socialmediacleaner.instagram.ui.InstagramActivity;
import com.rc.features.mediacleaner.socialmediacleaner.messenger.ui.MessengerActivity;
import com.rc.features.mediacleaner.socialmediacleaner.skype.ui.SkypeActivity;
import com.rc.features.mediacleaner.socialmediacleaner.snapchat.ui.SnapchatCleanerActivity;
import com.rc.features.mediacleaner.socialmediacleaner.telegram.ui.TelegramActivity;
import com.rc.features.mediacleaner.socialmediacleaner.viber.ui.ViberCleanerActivity;
import com.rc.features.mediacleaner.socialmediacleaner.whatsapp.ui.WhatsAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res.permission.PermissionUtils;
import app.share.target.MediaCleanerTarget;
import app.share.target.WhatsappTarget;
import lib.cleaner.media.core.social.common.model.item.group.GroupItem;
import lib.cleaner.media.core.social.common.ui.list.CleanerActivity;

@RunWith(RobolectricTestRunner.class)
public class MediaCleanersTest {
    /**
     * The application context is also the shadow through which permissions are granted and
     * packages installed, and it resolves the title strings.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private File root;

    @Before
    public void setUp() {
        // Robolectric's emulated external storage root; every test file is created below it so the
        // cleaners can find it.
        root = Environment.getExternalStorageDirectory();
        // Mounted before every test so the screens and MediaCleanerTarget treat storage as usable;
        // onlyInstalledAppsAndMountedMediaCount switches it off partway through.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void targetAsksForStorageThenOpensItsScreen() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // No permission is granted yet, so the launch must go through a runtime request instead of
        // opening the screen.
        WhatsappTarget.INSTANCE.launch(home, "FeatureList", Activity.class.getName(), home);
        // Robolectric records requestPermissions as a started activity with this action, so the
        // first started intent is the request itself.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // 201 is the code the later result must carry to find this target again.
        assertEquals(201, shadowOf(home).getLastRequestedPermission().requestCode);

        // the home's permission result opens the target that asked, found by its request code
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED, and 201 matches the request above,
        // so the dispatch resolves to WhatsappTarget and starts its screen.
        PermissionUtils.dispatchPermissionsResult(home, "FeatureList", Activity.class.getName(), 201,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0}, home, null);
        assertEquals(WhatsAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Once the permission is granted, canOpen holds, so later launches can skip the request.
        assertTrue(WhatsappTarget.INSTANCE.canOpen(home));
    }

    @Test
    public void onlyInstalledAppsAndMountedMediaCount() {
        // The shadow package manager starts empty, so the target reports its app missing until a
        // package with that name is installed.
        assertFalse(WhatsappTarget.INSTANCE.isInstalled(app));
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        assertTrue(WhatsappTarget.INSTANCE.isInstalled(app));

        // MediaCleanerTarget is expected to follow the external storage state alone, true while
        // setUp's mounted state holds, with no package involved.
        assertTrue(MediaCleanerTarget.INSTANCE.isInstalled(app));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(MediaCleanerTarget.INSTANCE.isInstalled(app));
    }

    /** Each screen lists its app's files by type; Cancel keeps a group, Confirm deletes it from storage. */
    @Test
    public void eachScreenListsItsFilesAndDeletesAGroup() throws IOException {
        // Without read permission the screens would not scan; the grant lasts for the whole test,
        // across every screen call.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Paths are listed in the order the screen is expected to group them, because screen()
        // pairs path i with group i.
        screen(WhatsAppActivity.class, "WhatsApp/Media/WhatsApp Images/a.JPG", "WhatsApp/Media/WhatsApp Video/b.mp4",
                "WhatsApp/.Shared/c.tmp", "WhatsApp/Media/WhatsApp Voice Notes/d.opus");
        screen(ViberCleanerActivity.class, "Pictures/Viber/a.png", "Android/data/com.viber.voip/cache/x.bin");
        screen(SnapchatCleanerActivity.class, "Snapchat/a.webp", "Snapchat/b.mov");
        screen(SkypeActivity.class, "Pictures/Skype/a.gif", "Android/data/com.skype.raider/cache/t");
        screen(TelegramActivity.class, "Telegram/Telegram Images/a.jpg", "Telegram/Telegram Documents/b.pdf");
        screen(FacebookActivity.class, "Pictures/Facebook/a.jpg", "Movies/Facebook/b.mp4");
        screen(InstagramActivity.class, "Pictures/Instagram/a.jpg", "Music/Instagram/b.mp3");
        screen(MessengerActivity.class, "Pictures/Messenger/a.jpg", "Android/data/com.facebook.orca/files/x");
        // the device-media cleaner leaves out the app cleaners' folders (the WhatsApp image)
        screen(MediaFileActivity.class, "DCIM/a.jpg", "Download/b.pdf", "WhatsApp/Media/WhatsApp Images/w.jpg");
    }

    /** A file that two of a cleaner's types take (.3gp: video and audio) is listed once, under the first. */
    @Test
    public void aFileTwoTypesTakeIsListedOnce() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Expected groups here are paths.length - 1 = 1: the .3gp file gives a single group
        // although two types match it, and the app cleaner's image gives none.
        screen(MediaFileActivity.class, "DCIM/a.3gp", "WhatsApp/Media/WhatsApp Images/w.jpg");
    }

    /** Makes the files, opens the screen, checks one group per file (an app cleaner's files and no other), deletes the first. */
    private void screen(Class<? extends CleanerActivity<?>> type, String... paths) throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = new File(root, path);
            // mkdirs builds the whole folder chain; its result is not checked because the folders
            // may remain from an earlier call.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Sixteen zero bytes give each file some content before the scan.
                out.write(new byte[16]);
            }
            files.add(file);
        }
        // setup() runs create, start and resume, which is where the scan is expected to begin.
        CleanerActivity<?> screen = Robolectric.buildActivity(type).setup().get();
        // The scan runs off the main thread and posts its result back, so the looper is pumped
        // until groups is non-null or 5000 ms of real time have passed.
        TestUtil.idleUntil(() -> screen.getViewModel().getGroups().getValue() != null, 5000);
        List<GroupItem> groups = screen.getViewModel().getGroups().getValue();
        // For MediaFileActivity the last path always lies in an app cleaner's folder and is
        // expected to be left out; for example, three paths give two groups.
        int expected = type == MediaFileActivity.class ? paths.length - 1 : paths.length;
        assertEquals(type.getSimpleName(), expected, groups.size());
        for (int i = 0; i < expected; i++) {
            // Each group's first item must be the file made from the path at the same index, so
            // group order follows path order.
            assertEquals(files.get(i), groups.get(i).getItems().get(0).getFile());
        }
        // The heading view must show the screen's own title resource.
        assertEquals(app.getString(screen.getTitleRes()), ((TextView) screen.findViewById(R.id.media_title)).getText().toString());
        // At least one adapter row per group is required; extra rows are allowed.
        assertTrue(screen.getAdapter().getItemCount() >= expected);

        // The dialog is shown twice on the same group: Cancel first, which must leave the file in
        // place, then Confirm.
        screen.showDeleteDialog(groups.get(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancel leaves the file on disk.
        assertTrue(files.get(0).exists());
        screen.showDeleteDialog(groups.get(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion publishes a new list, so the wait compares by reference against the list
        // captured before it.
        TestUtil.idleUntil(() -> screen.getViewModel().getGroups().getValue() != groups, 5000);
        assertFalse(files.get(0).exists());
        // Only the confirmed group is gone; for example, the four files of WhatsAppActivity leave
        // three groups.
        assertEquals(expected - 1, screen.getViewModel().getGroups().getValue().size());
        // The remaining files are removed so the next call, above all MediaFileActivity scanning
        // common folders, sees only its own files; assertTrue also checks that none was deleted
        // along with the group.
        for (File file : files.subList(1, files.size())) {
            assertTrue(file.delete());
        }
    }

    @Test
    public void tappingAFileOpensItInAViewer() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File image = new File(root, "WhatsApp/Media/WhatsApp Images/a.jpg");
        image.getParentFile().mkdirs();
        // createNewFile makes an empty image and fails the assertion if a file is already there.
        assertTrue(image.createNewFile());
        WhatsAppActivity screen = Robolectric.buildActivity(WhatsAppActivity.class).setup().get();
        TestUtil.idleUntil(() -> screen.getViewModel().getGroups().getValue() != null, 5000);
        // Taps the first item of the first group, which is this image since it is the only file.
        screen.onItemSelected(screen.getViewModel().getGroups().getValue().get(0).getItems().get(0));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The MIME type is expected to follow the .jpg extension.
        assertEquals("image/jpeg", view.getType());
        // A content URI rather than a file path, which the viewer can read only through the read
        // grant flag checked next.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
