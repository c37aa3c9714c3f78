/*
 * Converts an epoch time in milliseconds into elapsed hours, truncating, so 119 minutes ago gives
 * 1.
 */
package com.obrelio.cleaner.misc;

import java.util.concurrent.TimeUnit;

public final class DateUtils {
    private DateUtils() {}

    /** Whole hours since the given time; a time in the future gives 0. */
    public static Long getTimeAgo(long epochMillis) {
        return TimeUnit.MILLISECONDS.toHours(Math.max(0, System.currentTimeMillis() - epochMillis));
    }
}
