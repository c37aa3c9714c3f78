/*
 * Runs the SQL behind ScanItemDao against a RoomDatabase. Writes go through an insertion adapter
 * for whole rows and two SharedSQLiteStatement holders for the flag, each inside a transaction, so
 * a failure leaves the table as it was. Reads either count on the calling thread or return
 * LiveData built by query, which reruns its SQL whenever Room reports a change to
 * notification_scan_result; every list is ordered newest first by lastModified.
 */
package app.features.notifications.manager.data.repo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.data.repo.ScanItemDao;
import app.notification.model.NotificationFile;

/**
 * Room access to the notification_scan_result table, on the pattern of ScanResultDaoImpl. The table
 * has one flag, isChecked (the selection): updateSelectedByPackage and updateSelected write it for
 * a package or one row, getItemsBySelected reads rows by it and getTrashItems reads the selected
 * rows.
 */
public final class ScanItemDaoImpl implements ScanItemDao {

    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by insertItems for every batch.
     */
    private final EntityInsertionAdapter<NotificationFile> __insertionAdapterOfNotificationFile;
    /**
     * Each holder keeps one compiled UPDATE, which update acquires and releases around every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedByPackage;
    private final SharedSQLiteStatement __preparedStmtOfUpdateSelected;

    public ScanItemDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationFile = new EntityInsertionAdapter<NotificationFile>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the bind positions used in bind, from 1 isChecked through
                // 6 lastModified. nullif(?, 0) writes an id of 0 as NULL, which lets SQLite pick a
                // new id when id is the integer primary key; OR REPLACE overwrites a row that
                // clashes on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `notification_scan_result` (`isChecked`,`id`,`name`,`namePackage`,`text`,`lastModified`) VALUES (?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final NotificationFile entity) {
                // Selection is written as 1 or 0, and query reads any non-zero value back as
                // selected.
                statement.bindLong(1, entity.isSelected() ? 1L : 0L);
                statement.bindLong(2, entity.getId());
                statement.bindString(3, entity.getMedia());
                statement.bindString(4, entity.getNamePackage());
                statement.bindString(5, entity.getMessage());
                statement.bindLong(6, entity.getTime());
            }
        };
        this.__preparedStmtOfUpdateSelectedByPackage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE notification_scan_result SET isChecked = ? WHERE namePackage = ?";
            }
        };
        this.__preparedStmtOfUpdateSelected = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE notification_scan_result SET isChecked = ? WHERE id = ?";
            }
        };
    }

    @Override
    public void insertItem(final NotificationFile scanItem) {
        // Goes through insertItems with one element, so a single insert gets the same transaction.
        insertItems(scanItem);
    }

    @Override
    public void insertItems(final NotificationFile... items) {
        // Room's check that this blocking call isn't made inside a coroutine transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // All items share one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        try {
            __insertionAdapterOfNotificationFile.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSelectedByPackage(final String namePackage, final int isChecked) {
        update(__preparedStmtOfUpdateSelectedByPackage, isChecked, namePackage);
    }

    @Override
    public void updateSelected(final int id, final int isChecked) {
        update(__preparedStmtOfUpdateSelected, isChecked, id);
    }

    /**
     * Both updates share this path, with value bound to position 1 (SET isChecked) and key to
     * position 2 (WHERE). key must be an Integer or a String: updateSelected's int id is boxed to
     * Integer and bound as a long, and anything else is cast to String, so another type would
     * throw ClassCastException.
     */
    private void update(final SharedSQLiteStatement holder, final int value, final Object key) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = holder.acquire();
        _stmt.bindLong(1, value);
        if (key instanceof Integer) {
            _stmt.bindLong(2, (Integer) key);
        } else {
            _stmt.bindString(2, (String) key);
        }
        __db.beginTransaction();
        try {
            // Matching no rows is not an error; nothing changes.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally, so a failed update still hands the statement back for reuse.
            holder.release(_stmt);
        }
    }

    @Override
    public LiveData<List<NotificationFile>> getAllItems() {
        return query("SELECT * FROM notification_scan_result ORDER BY lastModified DESC", null);
    }

    @Override
    public LiveData<List<NotificationFile>> getItemsBySelected(final int isChecked) {
        return query("SELECT * FROM notification_scan_result WHERE isChecked = ? ORDER BY lastModified DESC", isChecked);
    }

    @Override
    public LiveData<List<NotificationFile>> getTrashItems() {
        return query("SELECT * FROM notification_scan_result WHERE isChecked = ? ORDER BY lastModified DESC", 1);
    }

    @Override
    public int countByPackage(final String namePackage) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notification_scan_result WHERE namePackage = ?", 1);
        _statement.bindString(1, namePackage);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) returns one row even when nothing matches, so an unknown package gives 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<NotificationFile>> getItemsByPackage(final String namePackage) {
        return query("SELECT * FROM notification_scan_result WHERE namePackage = ? ORDER BY lastModified DESC", namePackage);
    }

    @Override
    public LiveData<List<NotificationFile>> getItemsByName(final String name) {
        return query("SELECT * FROM notification_scan_result WHERE name = ? ORDER BY lastModified DESC", name);
    }

    /** A live list for one query with at most one argument (an Integer or a String). */
    private LiveData<List<NotificationFile>> query(final String _sql, final Object arg) {
        // The argument count must match the ? marks: getAllItems passes null for none, and every
        // other caller passes one value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, arg == null ? 0 : 1);
        // An Integer binds as a long, and any other non-null value is cast to String.
        if (arg instanceof Integer) {
            _statement.bindLong(1, (Integer) arg);
        } else if (arg != null) {
            _statement.bindString(1, (String) arg);
        }
        // Room runs this callable when the LiveData becomes active and again whenever
        // notification_scan_result is invalidated, reusing the same bound statement; false keeps
        // the read outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notification_scan_result"}, false, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Columns are found by name, so the column order of SELECT * doesn't matter, but a
                // missing column throws.
                final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfNamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "namePackage");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                // An empty result gives an empty list, never null.
                final List<NotificationFile> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NotificationFile _item = new NotificationFile(_cursor.getInt(_cursorIndexOfId),
                            _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfNamePackage),
                            _cursor.getString(_cursorIndexOfText), _cursor.getLong(_cursorIndexOfLastModified));
                    _item.setSelected(_cursor.getInt(_cursorIndexOfIsChecked) != 0);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }
}
