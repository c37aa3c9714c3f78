/*
 * Declares the data access contract for per-notification records: single and batch inserts,
 * updates to the selected flag by id or by package, a count by package, and several filtered lists
 * returned as LiveData.
 */
package app.data.repo;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.notification.model.NotificationFile;

public interface ScanItemDao {

    void insertItem(NotificationFile scanItem);

    // add all items at once
    void insertItems(NotificationFile... items);

    void updateSelectedByPackage(String namePackage, int isChecked);

    void updateSelected(int id, int isChecked);

    LiveData<List<NotificationFile>> getAllItems();

    LiveData<List<NotificationFile>> getItemsBySelected(int isChecked);

    LiveData<List<NotificationFile>> getTrashItems();

    /**
     * Returns a plain int synchronously, unlike the list queries here, which all return LiveData.
     */
    int countByPackage(String namePackage);

    LiveData<List<NotificationFile>> getItemsByPackage(String namePackage);

    LiveData<List<NotificationFile>> getItemsByName(String name);

}
