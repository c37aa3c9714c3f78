/*
 * Runs a timed scan screen: a background timer shows one installed app's source path every 80 ms,
 * while main-thread posts add and remove one list row at one-second steps, with each row taking a
 * random app's icon and data directory. At eight seconds the scan ends and an interstitial ad is
 * shown, unless the back-press dialog has paused it. The flags scanning, scanCancelled and
 * scanTimeUp are shared between the timed end and that dialog, so exactly one of them ends the
 * scan. The summary shows sizes kept in JunkSettings, and these are random numbers when none are
 * stored. Every ad event then opens the final screen, schedules a reminder alarm and resets the
 * stored state.
 */
package com.obrelio.cleaner.activities.junkcleaner

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.rc.features.common.finalscreen.FinalScreenBuilder
import com.obrelio.cleaner.R
import com.obrelio.cleaner.RocketCleanerApplication
import com.obrelio.cleaner.activities.home.MainActivity
import com.obrelio.cleaner.activities.junkcleaner.adapters.DividerItemDecoration
import com.obrelio.cleaner.activities.junkcleaner.adapters.JunkAppAdapter
import com.obrelio.cleaner.billing.PaywallActivity
import com.obrelio.cleaner.databinding.JunkCleanerBinding
import com.obrelio.cleaner.misc.AppStatePrefs
import com.obrelio.cleaner.misc.screens.ScreenConfig
import com.obrelio.cleaner.model.IconTitle
import com.obrelio.cleaner.receivers.AlarmJunkReceiver
import com.obrelio.cleaner.utils.common.CleanerUtils
import androidx.core.content.ContextCompat
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import lib.features.shared.common.analytics.AnalyticsTracker
import app.res.feature.ids.provider.AdIdProvider
import lib.storage.app.cleaner.junk.settings.JunkSettings
import org.smartsdk.ads.AdEvent
import org.smartsdk.ads.AdListener
import org.smartsdk.ads.BannerAdCallback
import org.smartsdk.ads.BannerAdLoader
import org.smartsdk.ads.services.InterstitialAdManager
import org.smartsdk.tracking.Analytics

import java.util.Random
import java.util.Timer
import java.util.TimerTask

import kotlin.math.max

/**
 * The activity passes itself to the interstitial manager as its AdListener, so every ad event from
 * that manager arrives in onAdEvent.
 */
class JunkCleanerActivity : AppCompatActivity(), AdListener {
    private lateinit var binding: JunkCleanerBinding
    private lateinit var settings: JunkSettings

    /**
     * Stays empty until loadInstalledApps runs; addJunkItem draws a random index from it, and
     * random() on an empty range throws.
     */
    private var installedApps: List<ApplicationInfo> = ArrayList()
    /**
     * Position of the next package the ticker shows; startScan resets it to 0.
     */
    private var appIndex = 0
    private var active = true
    /**
     * True from startScan until the scan ends or an ad event arrives; while true, back press asks
     * for confirmation instead of leaving.
     */
    private var scanning = false
    /**
     * Set while the stop dialog is open; it freezes the ticker and stops the eight-second end from
     * finishing the scan.
     */
    private var scanCancelled = false
    /**
     * Set by the eight-second post even while the dialog is open, so the dialog's resume branch
     * knows it must end the scan itself.
     */
    private var scanTimeUp = false
    private val junkItems = mutableListOf<IconTitle>()
    private lateinit var cleanerAdapter: JunkAppAdapter
    /**
     * Chooses the red layout with sizes (true) or the green layout with zeros (false) in
     * updateSummary.
     */
    private var hasProblems = false

    private lateinit var adService: InterstitialAdManager
    /**
     * A new Timer is made in each startScan; it is only cancelled after startScan has set it,
     * because every cancel path needs scanning or a pending post from startScan.
     */
    private lateinit var packageSwitchTimer: Timer

    /////////////////////////////////////////////////////////////////////////////////////////

    private fun isFinishingOrDestroyed(): Boolean {
        // isDestroyed needs API 17, so older versions rely on isFinishing and active alone.
        return isFinishing || !active || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed)
    }

    private fun setToolbarColor(colorId: Int) {
        // Needs setupToolbar to have run first, or the !! throws.
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, colorId)))
    }

    private fun updateSummary() {
        // All three layouts are hidden first, so exactly one is visible afterwards.
        binding.cachedLayout.visibility = View.INVISIBLE
        binding.cleanedLayout.visibility = View.INVISIBLE
        binding.scanningLayout.visibility = View.INVISIBLE
        if (hasProblems) {
            binding.cachedLayout.visibility = View.VISIBLE
            setToolbarColor(R.color.junkCleanerCachedRed)
            binding.mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.junkCleanerCachedRed))
            // Sizes are only drawn once and stay stored until resetSizes runs, so reopening the
            // screen shows the same numbers. nextInt(n)+k gives k..k+n-1, for example cache 5–24
            // MB, temporary 10–24, residual 15–44 and system 10–34.
            if (!settings.hasSizes) {
                val cache = Random().nextInt(20) + 5
                val temporary = Random().nextInt(15) + 10
                val residual = Random().nextInt(30) + 15
                val system = Random().nextInt(25) + 10
                // The largest value is used only in the log line.
                val max = max(max(max(cache, temporary), residual), system)
                Log.d("RCleaner-Junk", "refreshProblemsState $max cache $cache tmp $temporary residual $residual system $system")
                settings.cache = cache
                settings.temporary = temporary
                settings.residual = residual
                // The value named system is stored in the trash field.
                settings.trash = system
            }
            binding.tvCache.text = "${settings.cache} MB"
            binding.tvTemporary.text = "${settings.temporary} MB"
            binding.tvResidual.text = "${settings.residual} MB"
            binding.tvTrash.text = "${settings.trash} MB"
        } else {
            binding.cleanedLayout.visibility = View.VISIBLE
            setToolbarColor(R.color.junkCleanerCleanedGreen)
            binding.mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.junkCleanerCleanedGreen))
            // The green layout only shows zeros; the stored sizes are left untouched.
            binding.tvCache.text = "0 MB"
            binding.tvTemporary.text = "0 MB"
            binding.tvResidual.text = "0 MB"
            binding.tvTrash.text = "0 MB"
        }
    }

    private fun addJunkItem(position: Int) {
        // Any installed app can be picked, and the same app can come up again; with 3 apps the
        // index is 0, 1 or 2.
        val i: Int = (installedApps.indices).random()
        val item = IconTitle()
        item.icon = CleanerUtils.getAppIcon(this, installedApps[i].packageName)
        item.title = installedApps[i].dataDir
        // Inserting at the given position and then notifying lets the item animator slide the row
        // in.
        junkItems.add(position, item)
        cleanerAdapter.notifyItemInserted(position)
    }

    private fun removeJunkItem(position: Int) {
        // Only emptiness is checked, so callers pass 0, which is valid whenever the list has a
        // row.
        if (junkItems.size > 0) {
            junkItems.removeAt(position)
            cleanerAdapter.notifyItemRemoved(position)
        }
    }

    private fun startScan(source: String) {
        Log.d("RCleaner-Junk", "Start scanning process")
        appIndex = 0
        scanning = true
        Analytics.trackScreen(this, source)
        binding.cleanedLayout.visibility = View.INVISIBLE
        binding.cachedLayout.visibility = View.INVISIBLE
        binding.scanningLayout.visibility = View.VISIBLE
        setToolbarColor(R.color.junkCleanerScanningBlue)
        binding.mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.junkCleanerScanningBlue))
        packageSwitchTimer = Timer()
        // The task runs on the timer's own thread, so view updates are sent to the UI thread. At
        // 80 ms a tick, 200 apps would take 16 s, longer than the scan, so the eight-second post
        // cancels the timer; with fewer apps the task cancels it once appIndex reaches the list
        // size.
        packageSwitchTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (appIndex < installedApps.size) {
                        // While the dialog is open, appIndex stays put, so the ticker resumes
                        // where it stopped.
                        if (!scanCancelled) {
                            binding.tvScanningFiles.text = "" + installedApps[appIndex].sourceDir
                            appIndex++
                        }
                    } else {
                        packageSwitchTimer.cancel()
                        packageSwitchTimer.purge()
                    }
                }
            }
        }, 80L, 80L)
        cleanerAdapter = JunkAppAdapter(junkItems)
        val llm = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.apply {
            layoutManager = llm
            // This replaces the SlideInLeftAnimator set in setupListAndButtons for the length of
            // the scan.
            itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))
            computeHorizontalScrollExtent()
            adapter = cleanerAdapter
            cleanerAdapter.notifyDataSetChanged()
        }
        // Adds at 1, 3, 5 and 7 s and removes at 2, 4, 6 and 8 s, so the list holds at most one
        // row and is empty after the eight-second step. The adds and removes skip their work once
        // the activity is finishing.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishingOrDestroyed()) {
                addJunkItem(0)
            }
            Log.d("RCleaner-Junk", "Looper 1")
        }, 1000)
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishingOrDestroyed()) {
                removeJunkItem(0)
            }
            Log.d("RCleaner-Junk", "Looper 2")
        }, 2000)
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishingOrDestroyed()) {
                addJunkItem(0)
            }
            Log.d("RCleaner-Junk", "Looper 3")
        }, 3000)
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishingOrDestroyed()) {
                removeJunkItem(0)
            }
            Log.d("RCleaner-Junk", "Looper 4")
        }, 4000)
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishingOrDestroyed()) {
                addJunkItem(0)
            }
            Log.d("RCleaner-Junk", "Looper 5")
        }, 5000)
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishingOrDestroyed()) {
                removeJunkItem(0)
            }
            Log.d("RCleaner-Junk", "Looper 6")
        }, 6000)
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishingOrDestroyed()) {
                addJunkItem(0)
            }
            Log.d("RCleaner-Junk", "Looper 7")
        }, 7000)
        Handler(Looper.getMainLooper()).postDelayed({
            // Set before any checks, so the resume branch of the dialog can tell that this step
            // has already passed.
            scanTimeUp = true
            if (!scanCancelled) {
                scanning = false
            }
            // If the dialog is open, nothing is shown here and scanning stays true; the dialog's
            // buttons finish the scan instead.
            if (!isFinishingOrDestroyed() && !scanCancelled) {
                removeJunkItem(0)
                packageSwitchTimer.cancel()
                packageSwitchTimer.purge()
                // The ad flow continues in onAdEvent, which clears scanning and opens the final
                // screen.
                adService.show("junk_clean", AdIdProvider.getAdId(), "CleanJunk_Interstitial")
                Log.d("RCleaner-Junk", "Show Ads after scanning Process")
            }
            Log.d("RCleaner-Junk", "Looper 8")
        }, 8000)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_navigation)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    private fun loadInstalledApps() {
        // Runs outside the try, so the app list is filled even if building the settings throws.
        installedApps = packageManager.getInstalledApplications(0)
        try {
            settings = JunkSettings(this)
            // forceJunk sends the screen to the red path whatever the cleaning schedule says.
            hasProblems = settings.isCleaningDue || RocketCleanerApplication.forceJunk
            updateSummary()
        } catch (ignored: Exception) {
        }
    }

    private fun setupBannerAd() {
        // Created before the scan is posted, because both the eight-second end and the dialog call
        // show on it.
        adService = InterstitialAdManager(this, true, this)
        BannerAdLoader(this, "RCleaner-Junk",
                resources.getColor(R.color.transparent), AdSize.BANNER, "junk_clean",
                AdIdProvider.getAdId(), "CleanJunkMain_Banner", object : BannerAdCallback {
            override fun onAdLoaded(adView: AdView?) {
                val adParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // A null banner is ignored, so the ads area stays empty.
                if (adView == null) return
                binding.adsLayout.addView(adView, adParams)
                adView.visibility = View.VISIBLE
            }
        })
    }

    private fun setupListAndButtons() {
        binding.recyclerView.itemAnimator = SlideInLeftAnimator()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this))
        binding.btnRescan.visibility = View.GONE
        binding.btnClean.visibility = View.GONE
        binding.root.findViewById<View>(R.id.btn_pro).setOnClickListener {
            startActivity(Intent(this, PaywallActivity::class.java))
        }
        // The 100 ms delay runs the scan after onCreate has returned. The screen name sent to
        // analytics is CleanJunk when cleaning is due or forced and RescanJunk otherwise.
        Handler(Looper.getMainLooper()).postDelayed({
            startScan(if (settings.isCleaningDue || RocketCleanerApplication.forceJunk) "CleanJunk" else "RescanJunk")
        }, 100L)
    }

    /////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the binding comes before the toolbar, the toolbar before updateSummary
        // colours it, and the settings and ad manager before the delayed scan uses them.
        super.onCreate(savedInstanceState)
        binding = JunkCleanerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        loadInstalledApps()
        setupBannerAd()
        setupListAndButtons()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow goes through the same back handling, so a running scan
                // still asks for confirmation.
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A running scan keeps its layout; the result shows once it has ended.
        if (!scanning) updateSummary()
    }

    override fun onBackPressed() {
        if (!scanning) {
            val mainActivity = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP returns to a MainActivity already on the stack instead of
            // stacking a new one.
            mainActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(mainActivity)
            finish()
        } else {
            scanning = true
            // Pauses the ticker and blocks the eight-second end while the dialog is open.
            scanCancelled = true
            CleanerUtils.showConfirmDialog(this,
                    getString(R.string.stop_scanning),
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        if (adService != null) {
                            // Confirming stops the scan at once: it clears the row, stops the
                            // ticker and shows the ad, and onAdEvent then finishes the flow.
                            removeJunkItem(0)
                            packageSwitchTimer.cancel()
                            packageSwitchTimer.purge()
                            adService.show("junk_clean", AdIdProvider.getAdId(), "CleanJunk_Interstitial")
                            Log.d("RCleaner-Junk", "Show Ads after scanning Process")
                        } else {
                            val mainActivity = Intent(this, MainActivity::class.java)
                            mainActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(mainActivity)
                            finish()
                        }
                    }, DialogInterface.OnClickListener { dialog, which ->
                scanCancelled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    // Before the eight seconds are up the scan's own end shows the ad.
                    if (!scanTimeUp) return@postDelayed
                    if (!scanCancelled) {
                        scanning = false
                    }
                    // Reached only after the eight seconds have passed, so this step stands in for
                    // the timed end that the dialog held back.
                    if (!isFinishingOrDestroyed() && !scanCancelled) {
                        packageSwitchTimer.cancel()
                        packageSwitchTimer.purge()
                        adService.show("junk_clean", AdIdProvider.getAdId(), "CleanJunk_Interstitial")
                        Log.d("RCleaner-Junk", "Show Ads after scanning Process")
                    }
                    Log.d("RCleaner-Junk", "Looper 8")
                }, 1000)
            })
        }
    }

    /**
     * The event's params are not read, so any event from the ad manager runs the whole completion
     * path.
     */
    override fun onAdEvent(params: AdEvent) {
        AnalyticsTracker.FeatureUsage.trackFeature(ScreenConfig.id)
        AppStatePrefs(this).onJunkCleaned()
        Handler(Looper.getMainLooper()).postDelayed({
            // Schedule the next junk reminder 8 hours from now
            val intent = Intent(this, AlarmJunkReceiver::class.java)
            // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions;
            // FLAG_ONE_SHOT lets the broadcast fire only once.
            val broadcast = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 28800000, broadcast)
        }, 1000)
        Log.d("RCleaner-Junk", "Open Final Screen")
        // The total is read before resetSizes clears the sizes; for example 12 + 18 + 30 + 20
        // gives "80 MB".
        val totalSize = settings.cache + settings.temporary + settings.residual + settings.trash
        val finalScreen = FinalScreenBuilder(this, MainActivity::class.java.name, ScreenConfig.id,
                getString(R.string.junk_cleaner),
                "$totalSize MB",
                "junk_clean", "CleanJunk_FinalScreen")
        finalScreen.setAnimated(true)
        finalScreen.setColor(R.color.colorFinalScreenJunkCleaner)
        finalScreen.setStatusText(getString(R.string.cleaned))
        finalScreen.show()
        // Clearing the flags puts the screen into its cleaned state; because scanning is false, a
        // later onResume redraws the summary in green.
        hasProblems = false
        scanning = false
        settings.markCleaned()
        settings.resetSizes()
        // The interstitial manager is released here, once the final screen has been opened.
        adService.destroy()
    }
}
