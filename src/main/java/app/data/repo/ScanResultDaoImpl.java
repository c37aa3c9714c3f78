/*
 * Implements ScanResultDao with Room over the application_scan_result table. The constructor
 * prepares a reusable insert adapter and two shared update statements. Each write method acquires
 * its statement, binds arguments, runs it inside a transaction and releases it in finally. Each
 * read method builds a RoomSQLiteQuery and gives a Callable to the invalidation tracker, which
 * runs it again after writes to the table and maps each cursor row to a NotificationAppFile. All
 * nine columns are read by name, so the column order in the table does not affect the reads.
 */
package app.data.repo;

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
import java.util.concurrent.Callable;

import app.notification.model.NotificationAppFile;

public final class ScanResultDaoImpl implements ScanResultDao {

    /**
     * The database every statement runs against; it also provides the transaction calls and the
     * invalidation tracker that the read methods use.
     */
    private final RoomDatabase __db;
    /**
     * Writes entities with INSERT OR REPLACE, so a row that conflicts with an existing one
     * replaces it instead of raising an error.
     */
    private final EntityInsertionAdapter<NotificationAppFile> __insertionAdapterOfNotificationAppFile;
    /**
     * Shared UPDATE keyed by package name; SharedSQLiteStatement hands out one compiled statement
     * between acquire and release and reuses it across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCountNotification;
    /**
     * Shared UPDATE keyed by id, reused in the same acquire and release pattern as the count
     * statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateEnabledState;

    /**
     * Only builds the statement objects; SharedSQLiteStatement compiles its SQL on first use, not
     * here.
     */
    public ScanResultDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The INSERT OR IGNORE adapter is built but never kept or used.
        new EntityInsertionAdapter<NotificationAppFile>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `application_scan_result` (`isChecked`,`showDetail`,`isEnable`,`id`,`name`,`namePackage`,`countNotification`,`lastModified`,`threeNotif`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                               final NotificationAppFile entity) {
                statement.bindLong(1, entity.isAllSelected() ? 1L : 0L);
                statement.bindLong(2, entity.isExpanded() ? 1L : 0L);
                statement.bindLong(3, entity.isEnabled() ? 1L : 0L);
                statement.bindLong(4, (long) entity.getId());
                if (entity.getAppName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAppName());
                }
                if (entity.getNamePackage() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNamePackage());
                }
                statement.bindLong(7, (long) entity.getNotifCount());
                statement.bindLong(8, entity.getLastModified());
                if (entity.getNotifIds() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getNotifIds());
                }
            }
        };
        // The column order in this query fixes the bind indexes below: 1 isChecked, 2 showDetail,
        // 3 isEnable, 4 id, 5 name, 6 namePackage, 7 countNotification, 8 lastModified, 9
        // threeNotif.
        this.__insertionAdapterOfNotificationAppFile = new EntityInsertionAdapter<NotificationAppFile>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in place of an id of 0 and any other id unchanged, so
                // an entity with id 0 is inserted with a NULL id, while one with id 7 is written
                // as 7 and, through OR REPLACE, replaces a row that conflicts with it.
                return "INSERT OR REPLACE INTO `application_scan_result` (`isChecked`,`showDetail`,`isEnable`,`id`,`name`,`namePackage`,`countNotification`,`lastModified`,`threeNotif`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                               final NotificationAppFile entity) {
                // Booleans are stored as 1 or 0; the read methods turn any nonzero value back into
                // true.
                statement.bindLong(1, entity.isAllSelected() ? 1L : 0L);
                statement.bindLong(2, entity.isExpanded() ? 1L : 0L);
                statement.bindLong(3, entity.isEnabled() ? 1L : 0L);
                // The raw id is bound as a number; the nullif in the SQL decides whether it is
                // stored as NULL.
                statement.bindLong(4, (long) entity.getId());
                // bindString does not accept null, so each nullable string is bound explicitly
                // with bindNull.
                if (entity.getAppName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAppName());
                }
                if (entity.getNamePackage() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNamePackage());
                }
                // The int count is widened to long for bindLong; lastModified is already a long.
                statement.bindLong(7, (long) entity.getNotifCount());
                statement.bindLong(8, entity.getLastModified());
                if (entity.getNotifIds() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getNotifIds());
                }
            }
        };
        // Sets both the count and the timestamp on every row with the given package name; if no
        // row has that package, nothing is changed and no row is added.
        this.__preparedStmtOfUpdateCountNotification = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE application_scan_result SET countNotification = ?, lastModified = ? WHERE namePackage = ?";
            }
        };
        // Sets isEnable on the rows whose id matches; an unknown id changes nothing.
        this.__preparedStmtOfUpdateEnabledState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE application_scan_result SET isEnable = ? WHERE id = ?";
            }
        };
    }

    /**
     * The whole batch is written in one transaction, so if one element fails, endTransaction rolls
     * back the rows already inserted in that call; an empty array runs an empty transaction.
     */
    @Override
    public void insertResults(final NotificationAppFile... results) {
        // If the write throws, setTransactionSuccessful() is skipped, but endTransaction() in finally
        // still runs.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert binds and executes the replace statement once for each element, in array
            // order.
            __insertionAdapterOfNotificationAppFile.insert(results);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Example: updateCountNotification("a.b", 3, t) sets countNotification 3 and lastModified t on
     * every a.b row, which also moves those rows in the getAllResults order, since that list is
     * sorted by lastModified.
     */
    @Override
    public void updateCountNotification(final String namePackage, final int count,
                                        final long lastModified) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCountNotification.acquire();
        _stmt.bindLong(1, count);
        _stmt.bindLong(2, lastModified);
        // A null package binds NULL, and because namePackage = NULL is never true in SQL, no row
        // matches and the update changes nothing.
        if (namePackage == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, namePackage);
        }
        // Arguments are bound before the transaction begins, so only the execution itself runs
        // inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally returns the shared statement even when the update throws, so
            // later calls can reuse the compiled statement.
            __preparedStmtOfUpdateCountNotification.release(_stmt);
        }
    }

    /**
     * The int is stored as given; the reads and the ordering in getSortedResults treat any nonzero
     * value, such as 2, as enabled and only 0 as disabled.
     */
    @Override
    public void updateEnabledState(final int id, final int isEnable) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnabledState.acquire();
        _stmt.bindLong(1, isEnable);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEnabledState.release(_stmt);
        }
    }

    /**
     * Returns a LiveData whose value is the whole table, newest lastModified first; Room runs the
     * query off the main thread while the LiveData is observed and runs it again after writes to
     * application_scan_result.
     */
    @Override
    public LiveData<List<NotificationAppFile>> getAllResults() {
        final String _sql = "SELECT * FROM application_scan_result ORDER BY lastModified DESC";
        // The query has no bind arguments; the Callable keeps this pooled query for as long as the
        // LiveData exists and releases it in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs the query outside a transaction; the table-name array tells the tracker which
        // table's writes make the result stale.
        return __db.getInvalidationTracker().createLiveData(new String[]{"application_scan_result"}, false, new Callable<List<NotificationAppFile>>() {
            @Override
            public List<NotificationAppFile> call() throws Exception {
                // No cancellation signal is passed; the cursor is closed in finally even when
                // mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if the column is missing, so renaming a table column
                    // breaks this mapping when it is read rather than at construction.
                    final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                    final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
                    final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "namePackage");
                    final int _cursorIndexOfCountNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "countNotification");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final int _cursorIndexOfThreeNotif = CursorUtil.getColumnIndexOrThrow(_cursor, "threeNotif");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    final List<NotificationAppFile> _result = new ArrayList<NotificationAppFile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NotificationAppFile _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpNamePackage;
                        _tmpNamePackage = _cursor.getString(_cursorIndexOfNamePackage);
                        final int _tmpCountNotification;
                        _tmpCountNotification = _cursor.getInt(_cursorIndexOfCountNotification);
                        final long _tmpLastModified;
                        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                        final String _tmpThreeNotif;
                        _tmpThreeNotif = _cursor.getString(_cursorIndexOfThreeNotif);
                        // The constructor takes id, name, package, count, lastModified and
                        // threeNotif; the three flags are not constructor arguments and are set
                        // afterwards through setters.
                        _item = new NotificationAppFile(_tmpId, _tmpName, _tmpNamePackage, _tmpCountNotification, _tmpLastModified, _tmpThreeNotif);
                        final boolean _tmpIsChecked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                        // Any nonzero stored value becomes true; for example, a stored 2 reads as
                        // true.
                        _tmpIsChecked = _tmp != 0;
                        _item.setAllSelected(_tmpIsChecked);
                        final boolean _tmpShowDetail;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShowDetail);
                        _tmpShowDetail = _tmp_1 != 0;
                        _item.setExpanded(_tmpShowDetail);
                        final boolean _tmpIsEnable1;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
                        _tmpIsEnable1 = _tmp_2 != 0;
                        _item.setEnabled(_tmpIsEnable1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when the Callable is garbage collected, because
            // the LiveData may run it many times over its life.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same row mapping as getAllResults but in display order: enabled rows first, then by name
     * ignoring case.
     */
    @Override
    public LiveData<List<NotificationAppFile>> getSortedResults() {
        // isEnable == 0 evaluates to 0 for enabled rows and 1 for disabled ones, so ascending
        // order puts enabled rows first. For example, (enabled, "b"), (disabled, "A") and
        // (enabled, "C") come out as b, C, A, and a NULL name sorts before any text within its
        // group.
        final String _sql = "SELECT * FROM application_scan_result ORDER BY isEnable == 0, name COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"application_scan_result"}, false, new Callable<List<NotificationAppFile>>() {
            @Override
            public List<NotificationAppFile> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                    final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
                    final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "namePackage");
                    final int _cursorIndexOfCountNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "countNotification");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final int _cursorIndexOfThreeNotif = CursorUtil.getColumnIndexOrThrow(_cursor, "threeNotif");
                    final List<NotificationAppFile> _result = new ArrayList<NotificationAppFile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NotificationAppFile _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpNamePackage;
                        _tmpNamePackage = _cursor.getString(_cursorIndexOfNamePackage);
                        final int _tmpCountNotification;
                        _tmpCountNotification = _cursor.getInt(_cursorIndexOfCountNotification);
                        final long _tmpLastModified;
                        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                        final String _tmpThreeNotif;
                        _tmpThreeNotif = _cursor.getString(_cursorIndexOfThreeNotif);
                        // Rows are mapped exactly as in getAllResults, so a change to the entity's
                        // columns or constructor has to be made in both methods.
                        _item = new NotificationAppFile(_tmpId, _tmpName, _tmpNamePackage, _tmpCountNotification, _tmpLastModified, _tmpThreeNotif);
                        final boolean _tmpIsChecked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                        _tmpIsChecked = _tmp != 0;
                        _item.setAllSelected(_tmpIsChecked);
                        final boolean _tmpShowDetail;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShowDetail);
                        _tmpShowDetail = _tmp_1 != 0;
                        _item.setExpanded(_tmpShowDetail);
                        final boolean _tmpIsEnable1;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
                        _tmpIsEnable1 = _tmp_2 != 0;
                        _item.setEnabled(_tmpIsEnable1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in getAllResults, the query goes back to the pool only when this Callable is
                // collected.
                _statement.release();
            }
        });
    }
}
