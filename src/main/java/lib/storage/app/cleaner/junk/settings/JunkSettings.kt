/*
 * Keeps four junk sizes as ints and a last-clean time in the junk_settings preferences, reading
 * and writing them on every access. hasSizes looks only at the cache key, so it turns true once
 * cache is set and false after resetSizes.
 */
package lib.storage.app.cleaner.junk.settings

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * The junk cleaner's stored state: the junk sizes found (in MB), kept once drawn until the next
 * clean, and when it last cleaned.
 */
class JunkSettings(context: Context) {
    private val prefs = context.getSharedPreferences("junk_settings", Context.MODE_PRIVATE)

    /**
     * A missing size reads as 0; hasSizes tells a size that was never stored from a stored 0.
     */
    var cache: Int
        get() = prefs.getInt("cache", 0)
        set(value) = prefs.edit().putInt("cache", value).apply()

    var temporary: Int
        get() = prefs.getInt("temporary", 0)
        set(value) = prefs.edit().putInt("temporary", value).apply()

    var residual: Int
        get() = prefs.getInt("residual", 0)
        set(value) = prefs.edit().putInt("residual", value).apply()

    var trash: Int
        get() = prefs.getInt("trash", 0)
        set(value) = prefs.edit().putInt("trash", value).apply()

    val hasSizes: Boolean
        get() = prefs.contains("cache")

    /** True when cleaning is due: never cleaned, or the last clean lies 8 hours back or more. */
    val isCleaningDue: Boolean
        get() = System.currentTimeMillis() - prefs.getLong("cleaned_at", 0L) >= TimeUnit.HOURS.toMillis(8)

    /**
     * Stamps the time isCleaningDue counts from: after a clean at 10:00 it is due again from
     * 18:00, and with no stamp the default 0 makes the gap the whole time since 1970, so cleaning
     * is due.
     */
    fun markCleaned() {
        prefs.edit().putLong("cleaned_at", System.currentTimeMillis()).apply()
    }

    fun resetSizes() {
        // Removes the keys rather than writing zeros, which is what turns hasSizes false again.
        prefs.edit().remove("cache").remove("temporary").remove("residual").remove("trash").apply()
    }
}
