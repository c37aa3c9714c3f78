/*
 * Declares the storage contract for per-app scan summaries: batch insert, updates to the enabled
 * flag and to the notification count, and two LiveData list queries that differ only in ordering.
 */
package app.data.repo;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.notification.model.NotificationAppFile;

public interface ScanResultDao {

    void insertResults(NotificationAppFile... results);

    void updateEnabledState(int id, int isEnable);

    void updateCountNotification(String namePackage, int count, long lastModified);

    LiveData<List<NotificationAppFile>> getAllResults();

    LiveData<List<NotificationAppFile>> getSortedResults();

}
