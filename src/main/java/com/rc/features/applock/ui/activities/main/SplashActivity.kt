/*
 * Acts as the launcher step for the lock feature: it starts AppLockService when locking is enabled
 * and the service is not running, then routes the user. Without usage access the user goes to
 * PermissionGrantingActivity; with access after the first run, to MainActivity; on the first run,
 * to a usage-access prompt or straight to pattern creation. onActivityResult continues the flow
 * when the user returns from usage-access settings.
 */
package com.rc.features.applock.ui.activities.main

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import com.rc.features.applock.services.AppLockManager
import com.rc.features.applock.services.AppLockService
import com.rc.features.applock.ui.activities.patterncreation.CreateNewPatternActivity
import com.rc.features.applock.ui.activities.permission.PermissionGrantingActivity
import lib.features.shared.applock.databinding.ApplockActivitySplashBinding
import lib.features.shared.applock.dialogs.UsageAccessDialog
import lib.feature.applock.shared.ui.base.BaseLockActivity
import lib.feature.module.applock.settings.AppLockSettings
import lib.features.shared.applock.utils.AppLogger
import lib.features.shared.applock.utils.LockNavigator
import lib.features.shared.applock.utils.UsageAccessChecker

public class SplashActivity : BaseLockActivity() {
    private lateinit var binding: ApplockActivitySplashBinding
    override fun createContentView(): View {
        binding = ApplockActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun beforeInitialize() {

    }

    /**
     * The service start depends only on the enabled setting; the routing below runs either way.
     */
    override fun initialize() {
        val settings = AppLockSettings
        if (settings.isAppLockEnabled()) {
            var lockService: AppLockManager = AppLockManager.getInstance()
            lockService.init(this)
            if (!lockService.isServiceRunning(AppLockService::class.java)) {
                val serviceStarter: AppLockManager = AppLockManager.getInstance()
                serviceStarter.init(this)
                serviceStarter.startService(AppLockService::class.java)
            }
        }

        val intent: Intent
        if (hasUsageAccess()) {
            // On the first run the activity stays open here; requestUsageAccess or
            // onActivityResult finishes it later.
            if (settings.isFirstTime) {
                requestUsageAccess()
            } else {
                intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else {
            intent = Intent(this, PermissionGrantingActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun afterInitialize(savedInstanceState: Bundle?) {

    }


    /**
     * The extra marks pattern creation as the first-time flow; finish() keeps the back button from
     * returning to the splash screen.
     */
    private fun openCreatePattern() {
        val intent = Intent(this@SplashActivity, CreateNewPatternActivity::class.java)
        intent.putExtra(
            "create_new_pattern_form",
            "create_pattern_first_time"
        )
        startActivity(intent)
        finish()
    }

    private fun hasUsageAccess(): Boolean {
        // Below API 23 usage access is treated as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Both conditions must hold: the checker must report usage access as available, and the
        // usage-stats app op must be MODE_ALLOWED for this uid and package; MODE_DEFAULT or
        // MODE_IGNORED returns false.
        if ((UsageAccessChecker.isUsageAccessAvailable(this)
                    && appOps.checkOpNoThrow(
                "android:get_usage_stats",
                Process.myUid(), packageName
            ) == AppOpsManager.MODE_ALLOWED)
        ) {
            return true
        }
        return false
    }

    private fun requestUsageAccess() {
        // The dialog is shown only when access is missing and can be requested; otherwise pattern
        // creation opens directly.
        if (!LockNavigator.isUsageAccessGranted(this) && LockNavigator.canRequestUsageAccess(this)) {
            val usageAccessDialog =
                UsageAccessDialog(
                    this
                )
            usageAccessDialog.show()
            usageAccessDialog.setListener(object :
                UsageAccessDialog.Listener {
                override fun onAllowClicked() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val intent: Intent =
                            Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        // Request code 1 is the one onActivityResult checks to resume the flow.
                        startActivityForResult(intent, 1)
                    }
                }
            })
        } else {
            openCreatePattern()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the settings screen, the grant is checked again: if granted, pattern creation
        // follows; otherwise the splash closes.
        if (requestCode == 1) {
            if (LockNavigator.isUsageAccessGranted(this)) {
                openCreatePattern()
            } else {
                AppLogger.log("Permission denied")
                finish()
            }
        }
        // Request code 3 opens pattern creation whatever the result code.
        if (3 == requestCode) {
            openCreatePattern()
        }
    }

}
