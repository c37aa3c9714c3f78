/*
 * Wraps one private SharedPreferences file named app_lock, opened by init from the application
 * context. Every property reads and writes that file directly and keeps no copy of its own. init
 * must run before any other member, because prefs is lateinit and reading it first throws
 * UninitializedPropertyAccessException. Writes use apply, so a read in the same process sees the
 * new value at once while the disk write finishes in the background.
 */
package lib.feature.module.applock.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The app lock's settings, one store for every screen, service and receiver of the feature.
 * A flag that the code writes and reads under two names keeps one key.
 */
object AppLockSettings {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE)
    }

    /**
     * A boolean never written reads false; isFirstTime passes true, so a fresh install reads as a
     * first launch until setFirstLaunch(false).
     */
    private fun flag(key: String, default: Boolean = false) = prefs.getBoolean(key, default)
    private fun setFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    var isFavoritesInitialized: Boolean
        get() = flag("favorites_initialized")
        set(value) = setFlag("favorites_initialized", value)

    var isLockListInitialized: Boolean
        get() = flag("lock_list_initialized")
        set(value) = setFlag("lock_list_initialized", value)

    /**
     * Setting null removes the key, and a missing key reads back as null.
     */
    var pattern: String?
        get() = prefs.getString("pattern", null)
        set(value) = prefs.edit().putString("pattern", value).apply()

    fun setLockEnabled(enabled: Boolean) = setFlag("lock_enabled", enabled)
    fun isAppLockEnabled() = flag("lock_enabled")

    fun setFirstLaunch(firstLaunch: Boolean) = setFlag("first_launch", firstLaunch)
    val isFirstTime: Boolean get() = flag("first_launch", true)

    fun setLastSavedTime(time: Long) = prefs.edit().putLong("last_saved_time", time).apply()
    fun setLockedAppCount(count: Int) = prefs.edit().putInt("locked_app_count", count).apply()
    fun setLastUnlockTime(time: Long) = prefs.edit().putLong("last_unlock_time", time).apply()
    fun setLastUnlockPackage(packageName: String?) = prefs.edit().putString("last_unlock_package", packageName).apply()
}
