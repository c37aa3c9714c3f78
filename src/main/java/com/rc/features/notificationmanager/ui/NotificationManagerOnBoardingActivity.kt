/*
 * Sends the user to the notification list once onboarding has been marked done; otherwise it shows
 * the onboarding layout, whose pages a navigation host drives. finishOnBoarding, called when the
 * pages end, marks onboarding done and opens the list. When notification listener access is
 * missing, it puts the system listener settings on top of the list, so backing out of the settings
 * lands on the list.
 */
package com.rc.features.notificationmanager.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.notification.NotificationManagerHolder
import app.notification2.NotificationListenerChecker
import com.obrelio.cleaner.R

/**
 * The feature's entry: the three onboarding pages the first time, the list once onboarding is done.
 */
class NotificationManagerOnBoardingActivity : AppCompatActivity() {

    /**
     * Read through the holder on each access instead of being kept in a field.
     */
    private val preferences get() = NotificationManagerHolder.getNotificationComponent().getPreferences()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (preferences.isEnabled) {
            startActivity(Intent(this, NotificationManagerActivity::class.java))
            // Finishing leaves only the list on the back stack.
            finish()
            return
        }
        setContentView(R.layout.activity_notification_onboarding)
    }

    override fun onSupportNavigateUp(): Boolean {
        val host = supportFragmentManager.findFragmentById(R.id.notification_nav_host) as NavHostFragment
        // On the first page there is nothing to go back to: Up leaves the onboarding.
        if (!host.navController.navigateUp()) finish()
        return true
    }

    /** Records that onboarding is done and opens the list, with the access settings on top while access is missing. */
    fun finishOnBoarding() {
        preferences.setEnabled(true)
        val list = Intent(this, NotificationManagerActivity::class.java)
        if (NotificationListenerChecker.isNotificationListenerEnabled(this)) {
            startActivity(list)
        } else {
            // The last intent in the array ends up on top, so the settings screen shows first and
            // the list sits under it.
            startActivities(arrayOf(list, Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)))
        }
        // The onboarding screen leaves the back stack on both paths.
        finish()
    }
}
