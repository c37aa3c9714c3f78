/*
 * Keeps two parallel lists of lock entries: savedLockInfos mirrors the state last loaded or saved,
 * and workingLockInfos holds the user's pending edits. loadAppInfo refreshes through AppLoader and
 * then runs LoadAppInfoTask, whose background step reads every entry, drops packages that cannot
 * be resolved or have no icon, and counts locked ones. On the main thread, onPostExecute publishes
 * the list and fills both lists with separate copies sorted by package name. lockAll and
 * updateLockState edit only the working list and post a flag computed by hasUnsavedChanges.
 * saveChanges writes each changed entry through lockRepository, then copies the working list into
 * the saved one.
 */
package com.rc.features.applock.ui.activities.main

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rc.features.applock.models.CommLockInfo
import com.rc.features.applock.services.AppLoader
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.feature.module.applock.data.CommLockInfoManager
import lib.feature.module.applock.settings.AppLockSettings
import lib.features.shared.common.analytics.AnalyticsTracker
import app.res.feature.apps.AppIdentifier

class MainViewModel(application: Application) : AndroidViewModel(application) {
    val packageManager: PackageManager = application.getPackageManager()
    /**
     * Used only for reading in LoadAppInfoTask; the writes in saveChanges go through
     * lockRepository, a separate instance built from the application.
     */
    val lockInfoManager = CommLockInfoManager(application.baseContext)
    private val appLoader = AppLoader(application)
    private val lockRepository = CommLockInfoManager(application)
    val appListLiveData: MutableLiveData<List<CommLockInfo>> =
        MutableLiveData()
    /**
     * Must have at least as many entries as workingLockInfos and stay index-aligned with it,
     * because saveChanges reads savedLockInfos[index] for each working index.
     */
    val savedLockInfos: MutableList<CommLockInfo> =
        arrayListOf()
    val workingLockInfos: MutableList<CommLockInfo> =
        arrayListOf()
    val loadingLiveData = MutableLiveData<Boolean>()
    val unsavedChangesLiveData = MutableLiveData<Boolean>()
    val allLockedLiveData = MutableLiveData<Boolean>()
    val loadedLiveData = MutableLiveData<Boolean>()
    /**
     * Assigned only inside the coroutine that loadAppInfo launches.
     */
    private lateinit var loadAppInfo: LoadAppInfoTask

    init {
        // Set with value rather than postValue, so observers see loading at once; this assumes
        // construction on the main thread.
        loadingLiveData.value = true
        unsavedChangesLiveData.setValue(false)
        loadedLiveData.setValue(false)
        allLockedLiveData.setValue(false)
    }

    /**
     * For example, with saved [a:false, b:true] and working [a:true, b:true], only
     * lockCommApplication("a") is called. The package-name check skips any index where the two
     * lists have drifted out of line.
     */
    fun saveChanges() {
        AnalyticsTracker.FeatureUsage.trackFeature(AppIdentifier.APPLOCK.key)
        val appLockSettings: AppLockSettings = AppLockSettings
        appLockSettings.setFirstLaunch(false)
        appLockSettings.setLastSavedTime(Date().time)
        for ((index, value) in workingLockInfos.withIndex()) {
            if (value.isLocked) {
                if (savedLockInfos[index].isLocked != value.isLocked) {
                    if (savedLockInfos[index].packageName == value.packageName) {
                        lockRepository.lockCommApplication(value.packageName)
                    }
                }
            } else {
                if (savedLockInfos[index].isLocked != value.isLocked) {
                    if (savedLockInfos[index].packageName == value.packageName) {
                        lockRepository.unlockCommApplication(value.packageName)
                    }
                }
            }
        }
        // Rebuilt from new CommLockInfo objects so that later setLocked calls on working entries
        // leave the saved snapshot untouched; after this the unsaved check compares equal states.
        savedLockInfos.clear()
        for (lockInfo in workingLockInfos) {
            val commLockInfo: CommLockInfo = CommLockInfo(
                lockInfo.packageName,
                lockInfo.isLocked,
                lockInfo.isFaviterApp
            )
            savedLockInfos.add(commLockInfo)
        }
        unsavedChangesLiveData.postValue(hasUnsavedChanges())
        loadedLiveData.postValue(true)
    }

    /**
     * Returns false while either list is empty, which is the case before the first load finishes.
     */
    fun hasUnsavedChanges(): Boolean {
        Log.d(
            "AL_MainViewModel",
            "call UnsavedChanges() " + savedLockInfos.size + " and " + workingLockInfos.size
        )
        if (savedLockInfos.size == 0 || workingLockInfos.size == 0) {
            return false
        }
        // Sorts both lists in place by package name so that matching packages share an index; this
        // reorders the lists seen by every other method.
        savedLockInfos.sortWith(SavedListComparator())
        workingLockInfos.sortWith(WorkingListComparator())
        // Different totals of locked entries (3 vs 2) return true without the loop.
        val savedLockedCount = savedLockInfos.count {
            it.isLocked
        }
        val workingLockedCount = workingLockInfos.count {
            it.isLocked
        }
        if (savedLockedCount != workingLockedCount) {
            return true
        }
        // For each saved package that also appears in the working list, compares lock states at
        // the same index.
        for ((index, value) in savedLockInfos.withIndex()) {
            val workingLockInfo =
                workingLockInfos.firstOrNull { it.packageName == value.packageName }
            if (workingLockInfo != null) {
                if (value.isLocked != workingLockInfos[index].isLocked) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Refresh and task start run in order on the main thread, and the task begins only after
     * refreshLockList returns; THREAD_POOL_EXECUTOR lets the task run in parallel with other
     * AsyncTasks.
     */
    fun loadAppInfo(excludePackageName: String) {
        loadingLiveData.postValue(true)
        viewModelScope.launch(Dispatchers.Main) {
            appLoader.refreshLockList(excludePackageName)
            loadAppInfo = LoadAppInfoTask()
            loadAppInfo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    /**
     * Does not update allLockedLiveData; only the unsaved flag is posted.
     */
    fun lockAll(lockAll: Boolean) {
        for (lockInfo in workingLockInfos) {
            lockInfo.isLocked = lockAll
        }
        unsavedChangesLiveData.postValue(hasUnsavedChanges())
    }

    /**
     * Copies info.isLocked onto each working entry with the same package name.
     */
    fun updateLockState(isLocked: Boolean, info: CommLockInfo) {
        for (lockInfo in workingLockInfos) {
            if (lockInfo.packageName == info.packageName) {
                if (lockInfo.isLocked != info.isLocked) {
                    lockInfo.setLocked(info.isLocked)
                }
            }
        }
        // An empty list gives 0 == 0 and so reports all locked; with 3 of 3 locked it is true, and
        // with 2 of 3 it is false.
        val allLocked =
            workingLockInfos.count({ it.isLocked }) == workingLockInfos.size
        allLockedLiveData.postValue(allLocked)
        unsavedChangesLiveData.postValue(hasUnsavedChanges())
    }

    inner class LoadAppInfoTask() : AsyncTask<Void?, Void?, List<CommLockInfo>>() {

        override fun doInBackground(vararg params: Void?): List<CommLockInfo> {
            var lockCount = 0
            val appInfos = lockInfoManager.getAllCommLockInfos()

            //Start loading Appinformation
            val iterator = appInfos.iterator()
            while (iterator.hasNext()) {
                val appData = iterator.next()

                try {
                    // NameNotFoundException from this lookup falls to the catch block, which drops
                    // the entry.
                    val applicationInfo = packageManager.getApplicationInfo(
                        appData.packageName!!,
                        PackageManager.GET_UNINSTALLED_PACKAGES
                    )
                    if (applicationInfo == null || packageManager.getApplicationIcon(
                            applicationInfo
                        ) == null
                    ) {
                        iterator.remove()
                    } else {
                        appData.appInfo = applicationInfo
                        val categoryName: String
                        // Tests the FLAG_SYSTEM bit; topTitle then holds the category label shown
                        // for the entry.
                        if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                            appData.isSysApp = true
                            categoryName = "System Applications"
                        } else {
                            appData.isSysApp = false
                            categoryName = "User Application"
                        }
                        appData.topTitle = categoryName

                        if (appData.isLocked) {
                            lockCount++
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    iterator.remove()
                }
            }

            // Stores only the locked entries that survived filtering.
            AppLockSettings.setLockedAppCount(lockCount)
            return appInfos
        }

        override fun onPostExecute(commLockInfos: List<CommLockInfo>) {
            super.onPostExecute(commLockInfos)
            val loadedInfo: MutableList<CommLockInfo> = commLockInfos.toMutableList()
            // Publishes the filtered list in its loaded order, while the two tracking lists
            // receive sorted copies.
            appListLiveData.postValue(commLockInfos)
            if (loadedInfo.size > 1)
                loadedInfo.sortWith(PackageNameComparator())
            // Clearing both lists before refilling keeps them the same length and index-aligned.
            savedLockInfos.clear()
            workingLockInfos.clear()

            for (info in loadedInfo) {
                savedLockInfos.add(CommLockInfo(info.packageName, info.isLocked, info.isFaviterApp))
                workingLockInfos.add(CommLockInfo(info.packageName, info.isLocked, info.isFaviterApp))
            }
            // Posted last, so loading ends only after both lists are filled.
            loadingLiveData.postValue(false)
        }

        internal inner class PackageNameComparator : Comparator<CommLockInfo> {
            override fun compare(o1: CommLockInfo, o2: CommLockInfo): Int {
                // compareValues orders a null package name before any non-null one.
                return compareValues(o1.packageName, o2.packageName)
            }
        }
    }

    fun setLoaded(loaded: Boolean) {
        loadedLiveData.postValue(loaded)
    }


    /**
     * Uses the same ordering as WorkingListComparator, so sorting both lists leaves matching
     * packages at matching indices.
     */
    class SavedListComparator : Comparator<CommLockInfo> {
        override fun compare(o1: CommLockInfo, o2: CommLockInfo): Int {
            return compareValues(o1.packageName, o2.packageName)
        }
    }

    class WorkingListComparator : Comparator<CommLockInfo> {
        override fun compare(o1: CommLockInfo, o2: CommLockInfo): Int {
            return compareValues(o1.packageName, o2.packageName)
        }
    }
}
