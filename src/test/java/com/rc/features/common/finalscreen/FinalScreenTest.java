/*
 * Checks the shared final screen end to end: FinalScreenBuilder.show starts FinalScreenActivity
 * from the Application context, the activity shows the title, subtitle and status text it was
 * given, and its done button starts the target class passed to the builder and closes the screen.
 * The started intent is replayed into a real activity, so the test covers the hand-off between
 * builder and screen.
 */
package com.rc.features.common.finalscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obrelio.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FinalScreenTest {
    @Test
    public void showsResultAndReturnsToTarget() {
        Application app = ApplicationProvider.getApplicationContext();
        FinalScreenBuilder builder = new FinalScreenBuilder(app, "com.example.Target", "cpu_cooler", "CPU Cooler",
                "Cooled", "cooldown", "Cooldown_FinalScreen");
        builder.setStatusText("Cleaned");
        builder.setAnimated(true);
        builder.show();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FinalScreenActivity.class.getName(), started.getComponent().getClassName());
        // A start from an Application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the builder has to set it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ActivityController<FinalScreenActivity> controller = Robolectric.buildActivity(FinalScreenActivity.class, started).setup();
        FinalScreenActivity screen = controller.get();
        assertEquals("CPU Cooler", ((TextView) screen.findViewById(R.id.final_title)).getText().toString());
        assertEquals("Cooled", ((TextView) screen.findViewById(R.id.final_subtitle)).getText().toString());
        // The status line shows the text given to setStatusText, checked alongside the title and
        // subtitle from the constructor.
        assertEquals("Cleaned", ((TextView) screen.findViewById(R.id.final_status)).getText().toString());

        screen.findViewById(R.id.final_done).performClick();
        // The target is the builder's second argument, a class name, and the done button starts
        // exactly that class before finishing.
        assertEquals("com.example.Target", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
