/*
 * Hosts the home screen: it lays out the activity, colours the status bar, sets up the navigation
 * drawer and starts the notification service when its preference is on. The floating button drives
 * a two-state cycle kept in isHomeState. Each click first calls navigateHomeOrBack, which reads
 * the current state, then toggleTheme, which recolours the bars and flips the state. onBackPressed
 * runs toggleTheme before the default back handling, so the colours and the flag return to the
 * home state.
 */
package com.obrelio.cleaner.activities.home

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.findNavController
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rc.features.applock.services.AppLockManager
import com.rc.features.notificationmanager.base.ui.NavigationHelper
import com.rc.features.notificationmanager.service.NotificationViewService
import com.obrelio.cleaner.R
import com.obrelio.cleaner.activities.home.fragments.NavigationDrawerFragment
import app.notification.NotificationManagerHolder

class MainActivity : AppCompatActivity() {

    /**
     * True while the primary-coloured home look is shown. navigateHomeOrBack reads it and only
     * toggleTheme changes it.
     */
    private var isHomeState = true

    private fun setupNavigationDrawer() {
        // The cast throws if the layout has no NavigationDrawerFragment under this id.
        val drawerFragment = supportFragmentManager.findFragmentById(
                R.id.fragment_navigation_drawer) as NavigationDrawerFragment
        drawerFragment.run {
            // Inside run, findViewById still resolves to this activity, while setupDrawer is
            // called on the drawer fragment.
            findViewById<DrawerLayout>(R.id.root_layout).setDrawerShadow(
                    R.drawable.material_drawer_shadow_bottom, Gravity.START)
            setupDrawer(findViewById(R.id.root_layout), findViewById(R.id.toolbar))
        }
    }

    private fun startNotificationServiceIfEnabled() {
        // Nothing is started or registered when the preference is off.
        if (NotificationManagerHolder.notificationComponent
                        .preferences.isEnabled) {
            startService(Intent(this, NotificationViewService::class.java))
            // The lock manager is initialised with this activity before the service class is
            // registered with it.
            AppLockManager.getInstance().run {
                init(this@MainActivity)
                register(NotificationViewService::class.java)
            }
        }
    }

    /**
     * Relies on setContentView having run, since every lookup here is by view id.
     */
    private fun initUi() {
        setStatusBarColor(R.color.colorPrimaryNew)
        // navigateHomeOrBack must run before toggleTheme because it reads isHomeState before the
        // toggle flips it. For example, from the home state a click navigates to the list, then
        // turns the bars white and sets the state to false.
        findViewById<FloatingActionButton>(R.id.fab_menu).setOnClickListener {
            navigateHomeOrBack()
            toggleTheme()
        }
        setupNavigationDrawer()
    }

    fun navigateHomeOrBack() {
        // The !! throws if no fragment with this id exists in the activity.
        if (isHomeState) {
            NavigationHelper.navigateSafely(supportFragmentManager.findFragmentById(R.id.nav_main_3_security_scanner)!!.view, R.id.action_HomeFragment_to_HomeFragmentList, Bundle())
        } else {
            // Only IllegalArgumentException from popping is caught and logged. Other failures
            // propagate.
            try {
                supportFragmentManager.findFragmentById(R.id.nav_main_3_security_scanner)!!.findNavController().popBackStack()
            } catch (e: IllegalArgumentException) {
                Log.e(NavigationHelper::class.java.simpleName, "Multiple navigation attempts handled.")
            }
        }
    }

    fun toggleTheme() {
        // The true branch switches to the white toolbar with black title and icons. The false
        // branch restores the primary colour and white title.
        if (isHomeState) {
            setStatusBarColor(R.color.common_white)
            findViewById<TextView>(R.id.toolbar_title).setTextColor(resources.getColor(R.color.common_black))
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.common_white))
            findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_menu_bar_black)
            findViewById<FloatingActionButton>(R.id.fab_menu).setImageResource(R.drawable.ic_float_second_menu)
        } else {
            setStatusBarColor(R.color.colorPrimaryNew)
            findViewById<TextView>(R.id.toolbar_title).setTextColor(resources.getColor(R.color.common_white))
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.colorPrimaryNew))
            findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_menu_bar)
            findViewById<FloatingActionButton>(R.id.fab_menu).setImageResource(R.drawable.ic_float_first_menu)
        }
        isHomeState = !isHomeState
    }

    fun setStatusBarColor(colorId: Int) {
        // Below Lollipop, or when colorId is 0, the call does nothing.
        if (SDK_INT >= LOLLIPOP && colorId != 0) {
            window.run {
                // The window applies statusBarColor only with system-bar background drawing on and
                // translucent status off.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = resources.getColor(colorId)
            }
        }
    }

    override fun onBackPressed() {
        // Restores the home colours and sets isHomeState back to true before the default back
        // handling.
        if (!isHomeState) toggleTheme()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initUi, whose findViewById calls need it.
        setContentView(R.layout.activity_main)
        initUi()
        startNotificationServiceIfEnabled()
    }

}
