/*
 * Wraps ScanItemDao for callers and turns Kotlin types into what the DAO takes: a list becomes
 * varargs and a Boolean becomes 1 or 0. Reads come back as LiveData that Room refreshes when the
 * table changes, while countByPackage and the writes run on the calling thread.
 */
package app.data.repo

import androidx.lifecycle.LiveData
import app.notification.model.NotificationFile

class ScanItemRepository(private val dao: ScanItemDao) {
    init {
        dao.getTrashItems()
    }

    /**
     * This is a getter, so each read asks the DAO for a new LiveData.
     */
    val allResults: LiveData<List<NotificationFile>>
        get() = dao.getAllItems()
    /**
     * The getter calls the DAO on every read with isChecked fixed at 1, rather than caching one
     * result.
     */
    val selectedResults: LiveData<List<NotificationFile>>
        get() = dao.getItemsBySelected(1)

    /**
     * The list is spread into varargs, so all of its rows go in one DAO transaction.
     */
    fun insertResults(results: List<NotificationFile>) = dao.insertItems(*results.toTypedArray())

    fun countByPackage(packageName: String): Int = dao.countByPackage(packageName)

    fun getResultsByPackage(packageName: String): LiveData<List<NotificationFile>> =
        dao.getItemsByPackage(packageName)

    fun getLatestResultsByPackage(packageName: String): LiveData<List<NotificationFile>> =
        dao.getItemsByName(packageName)

    fun insertResult(result: NotificationFile) = dao.insertItem(result)

    /**
     * Writes the flag as 1 or 0 through updateSelectedByPackage, keyed by package name.
     */
    fun setPackageSelected(packageName: String, selected: Boolean) =
        dao.updateSelectedByPackage(packageName, if (selected) 1 else 0)

    /**
     * Selected maps to 1 and unselected to 0 for the row with this id.
     */
    fun setResultSelected(id: Int, selected: Boolean) =
        dao.updateSelected(id, if (selected) 1 else 0)
}
