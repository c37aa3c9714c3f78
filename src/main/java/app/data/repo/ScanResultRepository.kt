package app.data.repo

import androidx.lifecycle.LiveData
import app.notification.model.NotificationFile

class ScanResultRepository(private val dao: ScanItemDao) {
    init {
        dao.getTrashItems()
    }

    val allResults: LiveData<List<NotificationFile>>
        get() = dao.getAllItems()
    /**
     * The getter calls the DAO on every read with the fixed category 1, rather than caching one
     * result.
     */
    val activeResults: LiveData<List<NotificationFile>>
        get() = dao.getItemsByCategory(1)

    fun insertResults(results: List<NotificationFile>) = dao.insertItems(*results.toTypedArray())

    fun countByPackage(packageName: String): Int = dao.countByPackage(packageName)

    fun getResultsByPackage(packageName: String): LiveData<List<NotificationFile>> =
        dao.getItemsByPackage(packageName)

    fun getLatestResultsByPackage(packageName: String): LiveData<List<NotificationFile>> =
        dao.getItemsByName(packageName)

    fun insertResult(result: NotificationFile) = dao.insertItem(result)

    /**
     * Writes the flag as 1 or 0 through updateCount, keyed by package name.
     */
    fun setPackageEnabled(packageName: String, enabled: Boolean) =
        dao.updateCount(packageName, if (enabled) 1 else 0)

    /**
     * Active maps to 1 and inactive to 0 for the row with this id.
     */
    fun setResultActive(id: Int, active: Boolean) =
        dao.updateEnabledState(id, if (active) 1 else 0)
}
