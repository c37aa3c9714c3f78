/*
 * Main looper helper for tests whose screens load data on background threads and post the result
 * back.
 */
package com.obrelio.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

final class TestUtil {
    private TestUtil() {}

    /** Runs the main looper until the condition holds (work done on background threads posts back to it). */
    static void idleUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // The deadline is real time and is checked after the condition, so a condition met on
            // the last pass still succeeds.
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMs + " ms");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
