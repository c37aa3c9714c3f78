/*
 * Forwards insert, update and query calls for NotificationAppFile rows to ScanResultDao, each
 * member making one dao call.
 */
package app.data.repo

import androidx.lifecycle.LiveData
import app.notification.model.NotificationAppFile

class PackageRepository(private val dao: ScanResultDao) {
    init {
        dao.getAllResults()
    }

    val sortedItems: LiveData<List<NotificationAppFile>>
        get() = dao.getSortedResults()

    /**
     * Spreads the list into the dao's vararg parameter, so an empty list passes no rows.
     */
    fun insertAll(items: List<NotificationAppFile>) = dao.insertResults(*items.toTypedArray())

    fun updatePackageState(packageName: String, count: Int, time: Long) =
        dao.updateCountNotification(packageName, count, time)


    /**
     * Stores the enabled flag as 1 or 0 against the row with result.id.
     */
    fun setResultEnabled(result: NotificationAppFile, enabled: Boolean) =
        dao.updateEnabledState(result.id, if (enabled) 1 else 0)
}
