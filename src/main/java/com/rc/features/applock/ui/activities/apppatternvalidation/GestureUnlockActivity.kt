/*
 * Shows a pattern-entry screen over a locked app and releases that app once the drawn pattern is
 * accepted. initialize reads the locked package and caller tag from the intent, binds the view
 * model's state, fills in the icon and label, and attaches the pattern listener. Each finished
 * pattern goes to the view model as a string, and its SUCCESS state leads to completeUnlock, which
 * either reopens MainActivity or records and broadcasts the unlock, then finishes. lockFrom also
 * decides where back navigation goes. A receiver registered in initialize closes the screen on
 * "finish_unlock_this_app" and is unregistered in onDestroy.
 */
package com.rc.features.applock.ui.activities.apppatternvalidation

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import com.rc.features.applock.ui.activities.main.MainActivity
import lib.features.applock.common.AppStrings
import lib.feature.applock.shared.databinding.UnlockBinding
import lib.feature.module.applock.data.CommLockInfoManager
import lib.feature.applock.shared.ui.base.BaseLockActivity
import lib.feature.module.applock.settings.AppLockSettings
import lib.features.shared.applock.utils.LockNavigator
import lib.feature.module.applock.settings.state.PatternValidationState

class GestureUnlockActivity(): BaseLockActivity(), View.OnClickListener {

    /**
     * Package of the app being unlocked, read from "lock_package_name" and used for the icon, the
     * broadcast and setUnlocked.
     */
    private var lockPackageName: String? = null
    /**
     * Caller tag from "lock_from", compared against "lock_from_lock_main_activity" and
     * "lock_from_finish" to pick the exit path.
     */
    private var lockFrom: String? = null
    private var lockHelper: CommLockInfoManager? = null

    private var appIcon: Drawable? = null
    private var appLabel: String? = null
    private var applicationInfo: ApplicationInfo? = null

    lateinit var binding : UnlockBinding
    lateinit var viewModel: AppPatternValidationViewModel
    private var unlockReceiver: UnlockFinishReceiver? = null


    private fun loadAppInfo() {
        try {
            // If the package is not found, the exception is caught and printed, and the icon,
            // label and tip keep whatever they showed before.
            val appInfo = packageManager.getApplicationInfo(lockPackageName!!, PackageManager.GET_UNINSTALLED_PACKAGES)
            applicationInfo = appInfo

            if (appInfo != null) {
                appIcon = packageManager.getApplicationIcon(appInfo)
                appLabel = packageManager.getApplicationLabel(appInfo).toString()

                binding.unlockIcon.setImageDrawable(appIcon)

                binding.unlockText.text = appLabel
                // The tip is reset to the default message on every load, including the reload in
                // onNewIntent.
                binding.unlockFailTip.text = getString(AppStrings.unlockTip)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun setupPatternListener() {
        val patternListener = object : PatternLockViewListener {
            override fun onComplete(pattern: List<PatternLockView.Dot>) {
                Log.d("AL_UnlockApp", "Pattern complete")

                // The dots are encoded with the view's own grid. checkPattern returns nothing
                // here, and its verdict arrives later through the state observer.
                val patternStr = PatternLockUtils.patternToString(binding.patternLockView, pattern)

                viewModel.checkPattern(patternStr)
            }

            override fun onProgress(progressPattern: List<PatternLockView.Dot>) {
                Log.d("AL_UnlockApp", "Pattern progress")
            }

            override fun onCleared() {
                Log.d("AL_UnlockApp", "Pattern has been cleared")
            }

            override fun onStarted() {
                Log.d("AL_UnlockApp", "Pattern drawing started")
            }
        }

        binding.patternLockView.addPatternLockListener(patternListener)

// Set back button click listener
        binding.backButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }

    private fun observeViewModel() {
        // The view model is scoped to this activity. It must exist before the pattern listener can
        // call checkPattern, which is why initialize calls this method first.
        viewModel = ViewModelProvider(this)[AppPatternValidationViewModel::class.java]

        viewModel.state.observe(this, object : Observer<PatternValidationState?>{
            override fun onChanged(state: PatternValidationState?) {
                if (state != null) {
                    when (state) {
                        PatternValidationState.INITIALIZE -> {
                            binding.unlockFailTip.text = getString(state.messageRes)
                        }

                        // SUCCESS and ERROR both clear the grid for the next attempt, but only
                        // SUCCESS goes on to completeUnlock.
                        PatternValidationState.SUCCESS -> {
                            binding.unlockFailTip.text = getString(state.messageRes)
                            binding.patternLockView.clearPattern()
                            completeUnlock()
                        }

                        PatternValidationState.ERROR -> {
                            binding.unlockFailTip.text = getString(state.messageRes)
                            binding.patternLockView.clearPattern()
                        }

                        else -> {

                        }
                    }
                }

            }

        })
    }

    private fun completeUnlock() {
        // With "lock_from_lock_main_activity", the app's own main screen was locked, so it is
        // reopened with nothing recorded. Any other value, including null, takes the else branch.
        if (lockFrom.equals("lock_from_lock_main_activity", ignoreCase = false)) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        } else {
            // The time and package are saved before the broadcast, so they are stored even if no
            // receiver handles UNLOCK_ACTION.
            AppLockSettings.setLastUnlockTime(System.currentTimeMillis())
            AppLockSettings.setLastUnlockPackage(lockPackageName)

            val intent = Intent("UNLOCK_ACTION")
            // setPackage restricts delivery of the broadcast to receivers in this app.
            intent.setPackage(packageName)
            intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis())
            intent.putExtra("LOCK_SERVICE_LASTAPP", lockPackageName)
            sendBroadcast(intent)

            // This relies on lockHelper having been created in initialize.
            lockHelper!!.setUnlocked(lockPackageName, true)
        }

        // Both branches end here, so the lock screen never stays open after a successful unlock.
        finish()
    }

    override fun onPause() {
        super.onPause()

        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Each time the screen is paused, it asks the system to bring its task back to the front.
        activityManager.moveTaskToFront(taskId, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(unlockReceiver)
    }

    override fun createContentView(): View {
        // Initialize view binding
        binding = UnlockBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun beforeInitialize() {

    }

    override fun initialize() {
        lockPackageName = intent.getStringExtra("lock_package_name")
        lockFrom = intent.getStringExtra("lock_from")

        lockHelper = CommLockInfoManager(this)

        observeViewModel()
        loadAppInfo()
        setupPatternListener()

        unlockReceiver = UnlockFinishReceiver()
        val filter = IntentFilter()
        filter.addAction("finish_unlock_this_app")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        registerReceiver(unlockReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    // The screen is single-task: a lock for another app reaches the open screen here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Only the package, tag and app info are refreshed here. The view model, listener and
        // receiver set up in initialize stay in place.
        lockPackageName = intent.getStringExtra("lock_package_name")
        lockFrom = intent.getStringExtra("lock_from")
        loadAppInfo()
    }

    override fun afterInitialize(savedInstanceState: Bundle?) {

    }


    override fun onClick(view: View) {

    }

    override fun onBackPressed() {
        // "lock_from_finish" hands back navigation to LockNavigator. The main-screen tag just
        // closes this screen, and any other value opens MainActivity without finishing.
        if (lockFrom == "lock_from_finish") {
            LockNavigator.navigateBack(this)
        } else if (lockFrom == "lock_from_lock_main_activity"){
            finish()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }

    private inner class UnlockFinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is checked again because the receiver's filter is built separately in
            // initialize.
            if ("finish_unlock_this_app" == intent.action) {
                this@GestureUnlockActivity.finish()
            }
        }
    }

}
