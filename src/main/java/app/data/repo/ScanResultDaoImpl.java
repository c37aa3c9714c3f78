package app.data.repo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.lib.features.notification.model.NotificationAppFile;

/**
 * Room access to the application_scan_result table. Every SQL string names the table directly, so
 * renaming it means editing each one.
 */
public final class ScanResultDaoImpl implements ScanResultDao {

    private final j_2 __db;
    private final androidx.room.c<NotificationAppFile> __insertionAdapterOfNotificationAppFile;
    private final q __preparedStmtOfUpdateCountNotification;
    private final q __preparedStmtOfUpdateEnabledState;

    public ScanResultDaoImpl(final j_2 __db) {
        this.__db = __db;
        // The INSERT OR IGNORE adapter is built but never kept or used.
        new androidx.room.c<NotificationAppFile>(__db) {
            @Override
            public String d() {
                return "INSERT OR IGNORE INTO `application_scan_result` (`isChecked`,`showDetail`,`isEnable`,`id`,`name`,`namePackage`,`countNotification`,`lastModified`,`threeNotif`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void g(final h.t.a.f statement,
                               final NotificationAppFile entity) {
                statement.O(1, entity.k() ? 1L : 0L);
                statement.O(2, entity.h() ? 1L : 0L);
                statement.O(3, entity.l() ? 1L : 0L);
                statement.O(4, (long) entity.c());
                if (entity.f() == null) {
                    statement.i0(5);
                } else {
                    statement.s(5, entity.f());
                }
                if (entity.g() == null) {
                    statement.i0(6);
                } else {
                    statement.s(6, entity.g());
                }
                statement.O(7, (long) entity.b());
                statement.O(8, entity.d());
                if (entity.j() == null) {
                    statement.i0(9);
                } else {
                    statement.s(9, entity.j());
                }
            }
        };
        // This is the adapter kept in the field and used by insertResults.
        this.__insertionAdapterOfNotificationAppFile = new androidx.room.c<NotificationAppFile>(__db) {
            @Override
            public String d() {
                // With OR REPLACE, a row that clashes on a unique key is deleted and the new one
                // written, so all nine columns are overwritten. nullif(?, 0) stores an id of 0 as
                // NULL, which lets SQLite assign a fresh rowid when id is an INTEGER PRIMARY KEY.
                // For example, id 0 gets a new id, while id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `application_scan_result` (`isChecked`,`showDetail`,`isEnable`,`id`,`name`,`namePackage`,`countNotification`,`lastModified`,`threeNotif`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void g(final h.t.a.f statement,
                               final NotificationAppFile entity) {
                // Placeholders 1 to 9 follow the column list in the SQL above, so reordering one
                // side means reordering the other. Booleans are written as 1 or 0.
                statement.O(1, entity.k() ? 1L : 0L);
                statement.O(2, entity.h() ? 1L : 0L);
                statement.O(3, entity.l() ? 1L : 0L);
                // The id is passed as is; the SQL itself maps 0 to NULL.
                statement.O(4, (long) entity.c());
                // Only the text columns 5, 6 and 9 branch on null. The int, long and boolean
                // columns cannot be null.
                if (entity.f() == null) {
                    statement.i0(5);
                } else {
                    statement.s(5, entity.f());
                }
                if (entity.g() == null) {
                    statement.i0(6);
                } else {
                    statement.s(6, entity.g());
                }
                statement.O(7, (long) entity.b());
                statement.O(8, entity.d());
                if (entity.j() == null) {
                    statement.i0(9);
                } else {
                    statement.s(9, entity.j());
                }
            }
        };
        this.__preparedStmtOfUpdateCountNotification = new q(__db) {
            @Override
            public String d() {
                // Affects every row with the given package name, and sets the count and timestamp
                // together.
                return "UPDATE application_scan_result SET countNotification = ?, lastModified = ? WHERE namePackage = ?";
            }
        };
        this.__preparedStmtOfUpdateEnabledState = new q(__db) {
            @Override
            public String d() {
                // Changes one row by id. An id with no matching row changes nothing.
                return "UPDATE application_scan_result SET isEnable = ? WHERE id = ?";
            }
        };
    }

    @Override
    public void insertResults(final NotificationAppFile... results) {
        // If the write throws, t() is skipped, but g() in finally still runs.
        this.__db.b();
        __db.c();
        try {
            // Under REPLACE, a repeated id keeps the values written last.
            __insertionAdapterOfNotificationAppFile.i(results);
            __db.t();
        } finally {
            __db.g();
        }
    }

    @Override
    public void updateCountNotification(final String namePackage, final int count,
                                        final long lastModified) {
        this.__db.b();
        // _stmt comes from the prepared-statement holder and is passed back to it in finally on
        // every path.
        final h.t.a.f _stmt = __preparedStmtOfUpdateCountNotification.a();
        // Placeholder 1 is count, 2 is lastModified and 3 is the package, in SQL order.
        _stmt.O(1, count);
        _stmt.O(2, lastModified);
        // In SQL, namePackage = NULL is never true, so a null name updates no rows.
        if (namePackage == null) {
            _stmt.i0(3);
        } else {
            _stmt.s(3, namePackage);
        }
        __db.c();
        try {
            _stmt.u();
            __db.t();
        } finally {
            __db.g();
            __preparedStmtOfUpdateCountNotification.f(_stmt);
        }
    }

    @Override
    public void updateEnabledState(final int id, final int isEnable) {
        this.__db.b();
        final h.t.a.f _stmt = __preparedStmtOfUpdateEnabledState.a();
        // isEnable binds to 1 and id to 2, the reverse of the parameter order. Swapping them would
        // write the id into isEnable.
        _stmt.O(1, isEnable);
        _stmt.O(2, id);
        __db.c();
        try {
            _stmt.u();
            __db.t();
        } finally {
            __db.g();
            __preparedStmtOfUpdateEnabledState.f(_stmt);
        }
    }

    @Override
    public LiveData<List<NotificationAppFile>> getAllResults() {
        // Newest lastModified first. Rows with equal timestamps come back in no defined order.
        final String _sql = "SELECT * FROM application_scan_result ORDER BY lastModified DESC";
        final m _statement = m.k(_sql, 0);
        return __db.i().d(new String[]{"application_scan_result"}, false, new Callable<List<NotificationAppFile>>() {
            @Override
            public List<NotificationAppFile> call() throws Exception {
                // The cursor is closed in finally, even if mapping a row throws.
                final Cursor _cursor = androidx.room.t.c.c(__db, _statement, false, null);
                try {
                    // Each column index is computed once from its name, before the row loop.
                    final int _cursorIndexOfIsChecked = androidx.room.t.b.b(_cursor, "isChecked");
                    final int _cursorIndexOfShowDetail = androidx.room.t.b.b(_cursor, "showDetail");
                    final int _cursorIndexOfIsEnable = androidx.room.t.b.b(_cursor, "isEnable");
                    final int _cursorIndexOfId = androidx.room.t.b.b(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.t.b.b(_cursor, "name");
                    final int _cursorIndexOfNamePackage = androidx.room.t.b.b(_cursor, "namePackage");
                    final int _cursorIndexOfCountNotification = androidx.room.t.b.b(_cursor, "countNotification");
                    final int _cursorIndexOfLastModified = androidx.room.t.b.b(_cursor, "lastModified");
                    final int _cursorIndexOfThreeNotif = androidx.room.t.b.b(_cursor, "threeNotif");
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
                        // Only six columns go to the constructor. The three flag columns are read
                        // after the item is built.
                        _item = new NotificationAppFile(_tmpId, _tmpName, _tmpNamePackage, _tmpCountNotification, _tmpLastModified, _tmpThreeNotif);
                        final boolean _tmpIsChecked;
                        final int _tmp;
                        // Flags are stored as integers, and any nonzero value reads as true, so 1
                        // and 2 both give true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                        _tmpIsChecked = _tmp != 0;
                        _item.m(_tmpIsChecked);
                        final boolean _tmpShowDetail;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShowDetail);
                        _tmpShowDetail = _tmp_1 != 0;
                        _item.p(_tmpShowDetail);
                        final boolean _tmpIsEnable1;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
                        _tmpIsEnable1 = _tmp_2 != 0;
                        _item.o(_tmpIsEnable1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.z();
            }
        });
    }

    @Override
    public LiveData<List<NotificationAppFile>> getSortedResults() {
        // isEnable == 0 gives 0 for enabled rows and 1 for disabled ones, so enabled rows come
        // first. Within each group, names sort A to Z with ASCII case ignored, so "apple" comes
        // before "Banana".
        final String _sql = "SELECT * FROM application_scan_result ORDER BY isEnable == 0, name COLLATE NOCASE ASC";
        final m _statement = m.k(_sql, 0);
        return __db.i().d(new String[]{"application_scan_result"}, false, new Callable<List<NotificationAppFile>>() {
            @Override
            public List<NotificationAppFile> call() throws Exception {
                // Row mapping matches getAllResults, so keep both in step when a column changes.
                final Cursor _cursor = androidx.room.t.c.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfIsChecked = androidx.room.t.b.b(_cursor, "isChecked");
                    final int _cursorIndexOfShowDetail = androidx.room.t.b.b(_cursor, "showDetail");
                    final int _cursorIndexOfIsEnable = androidx.room.t.b.b(_cursor, "isEnable");
                    final int _cursorIndexOfId = androidx.room.t.b.b(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.t.b.b(_cursor, "name");
                    final int _cursorIndexOfNamePackage = androidx.room.t.b.b(_cursor, "namePackage");
                    final int _cursorIndexOfCountNotification = androidx.room.t.b.b(_cursor, "countNotification");
                    final int _cursorIndexOfLastModified = androidx.room.t.b.b(_cursor, "lastModified");
                    final int _cursorIndexOfThreeNotif = androidx.room.t.b.b(_cursor, "threeNotif");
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
                        _item = new NotificationAppFile(_tmpId, _tmpName, _tmpNamePackage, _tmpCountNotification, _tmpLastModified, _tmpThreeNotif);
                        final boolean _tmpIsChecked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                        _tmpIsChecked = _tmp != 0;
                        _item.m(_tmpIsChecked);
                        final boolean _tmpShowDetail;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShowDetail);
                        _tmpShowDetail = _tmp_1 != 0;
                        _item.p(_tmpShowDetail);
                        final boolean _tmpIsEnable1;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
                        _tmpIsEnable1 = _tmp_2 != 0;
                        _item.o(_tmpIsEnable1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.z();
            }
        });
    }
}
