/*
 * Starts one activity of the app under Robolectric with native graphics: either the one named by
 * the start.activity system property or the manifest's launcher activity. From the launcher it
 * follows up to three activity starts, clicking the first-run agree button when shown. It then
 * pumps the main looper so background results land, prints the window's visible view tree and
 * saves a PNG of the decor view. dump walks the tree depth first, adding one line per view to a
 * shared StringBuilder that is printed once at the end.
 */
package com.obrelio.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 'Start' runner, not part of the test suite (its name doesn't end in Test):
 *   mvn -q test -Dtest=StartApp                      launcher activity from the manifest, followed (past the
 *                                                    first-run consent) to the screen it opens
 *   mvn -q test -Dtest=StartApp -Dstart.activity=com.obrelio.cleaner.activities.DeviceInfoActivity
 * Prints the window's view tree (class, id, text) and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        String name = System.getProperty("start.activity");
        if (name == null || name.isEmpty()) {
            // Setting the package limits the query to this app's own manifest.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
            // If several launcher entries exist, the first one the package manager returns is
            // used.
            name = found.get(0).activityInfo.name;
        }
        // Class.forName throws if the property names no class on the test classpath.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The explicit class name makes the intent resolve to this activity whatever its intent
        // filters.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(ctx, name);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        // The property is read again instead of testing name, since name has already been filled
        // in from the launcher.
        if (System.getProperty("start.activity", "").isEmpty()) {
            // From the launcher, go on as a user would: agree to the first-run consent, let the
            // splash run and follow it to the screen it opens.
            for (int hop = 0; hop < 3; hop++) {
                // The button id is looked up by name at run time, so a screen without it just
                // skips the click.
                View agree = c.get().findViewById(ctx.getResources().getIdentifier("btnAgree", "id", ctx.getPackageName()));
                if (agree != null && agree.isShown()) agree.performClick();
                // Five seconds on the looper clock, not real time, let delayed splash callbacks
                // fire.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
                Intent next = shadowOf(c.get()).getNextStartedActivity();
                // If no activity was started, or one was started by action only, the chase ends on
                // the current screen.
                if (next == null || next.getComponent() == null) break;
                name = next.getComponent().getClassName();
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(name);
                // The next activity gets the same intent it was started with, so its extras reach
                // it.
                c = Robolectric.buildActivity(nextCls, next).setup();
            }
        }
        // The last controller, whichever hop it came from, is closed once the dump and screenshot
        // are written.
        try (ActivityController<? extends Activity> done = c) {
            Activity a = done.get();
            // let background work (coroutines, loaders) post back
            for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
            // The decor view is the window's top view, so the dump and the screenshot cover
            // everything the activity placed in the window.
            View root = a.getWindow().getDecorView();
            StringBuilder sb = new StringBuilder();
            sb.append("=== started ").append(name).append(" (title: ").append(a.getTitle()).append(")\n");
            dump(root, 0, sb);
            File png = new File("target/start.png");
            png.getParentFile().mkdirs();
            // The bitmap takes the decor view's laid-out size; the qualifiers set a 360 by 640 dp
            // screen at xhdpi, two pixels per dp.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            sb.append("=== screenshot: ").append(png.getAbsolutePath()).append('\n');
            System.out.print(sb);
        }
    }

    /**
     * Appends one line per view, indented two spaces per level: for example, a visible TextView
     * with id title and text Hi at depth 2 becomes four spaces followed by TextView #title "Hi". A
     * GONE view is dropped together with all its children, while an INVISIBLE one is kept and
     * tagged.
     */
    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() == View.GONE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // generated id
            }
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(" \"").append(t).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) sb.append(" (invisible)");
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
