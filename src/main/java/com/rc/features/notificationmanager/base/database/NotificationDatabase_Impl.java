/*
 * Room implementation of the notification database, holding two tables of scan results for single
 * notifications and for applications. Room calls createOpenHelper when opening. Its delegate
 * creates or drops tables and checks that the on-disk schema matches the expected columns. It also
 * wires the invalidation tracker and forwards lifecycle events to registered callbacks. The DAO
 * accessors lazily create one DAO per database and cache it; clearAllTables empties both tables in
 * one transaction and then compacts the file.
 */
package com.rc.features.notificationmanager.base.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.data.repo.ScanItemDao;
import app.features.notifications.manager.data.repo.ScanItemDaoImpl;
import app.data.repo.ScanResultDao;
import app.data.repo.ScanResultDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDatabase_Impl extends NotificationDatabase {
  // Volatile so the unlocked read in the accessor sees a DAO that was fully constructed under the
  // lock.
  private volatile ScanResultDao scanResultDao;

  private volatile ScanItemDao scanItemDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty; the listed table names are the ones
    // observers can watch for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_scan_result",
        "application_scan_result");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version compared with the version stored in the
    // database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column except the autoincrement id is NOT NULL, so inserts must supply every other
        // field.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_scan_result` (`isChecked` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `namePackage` TEXT NOT NULL, `text` TEXT NOT NULL, `lastModified` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `application_scan_result` (`isChecked` INTEGER NOT NULL, `showDetail` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `namePackage` TEXT NOT NULL, `countNotification` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `threeNotif` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash with fixed row id 42, which Room reads back on later
        // opens to confirm the file matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68c6979f14072e4486b5b0577ffef8a4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called on destructive migration; after dropping, registered callbacks are told so they
        // can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `notification_scan_result`");
        _db.execSQL("DROP TABLE IF EXISTS `application_scan_result`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker and the callbacks so both work on the opened
        // database.
        mDatabase = _db;
        // Starts change tracking on the opened database before any callback can run queries
        // against it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes sync triggers before migrating; this schema has no full-text tables, but the
        // call runs regardless.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns mirror the CREATE statement; the primary-key position 1 marks id as the
        // only key column and 0 marks the rest as non-key.
        final HashMap<String, TableInfo.Column> _columnsNotificationFile = new HashMap<String, TableInfo.Column>(6);
        _columnsNotificationFile.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationFile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationFile.put("namePackage", new TableInfo.Column("namePackage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationFile.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationFile.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationFile = new TableInfo("notification_scan_result", _columnsNotificationFile, _foreignKeysNotificationFile, _indicesNotificationFile);
        final TableInfo _existingNotificationFile = TableInfo.read(_db, "notification_scan_result");
        // Any difference in column name, type, nullability or key position fails validation, and
        // the message lists expected and found table info for diagnosis.
        if (! _infoNotificationFile.equals(_existingNotificationFile)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_scan_result(com.rc.features.notificationmanager.model.NotificationFile).\n"
                  + " Expected:\n" + _infoNotificationFile + "\n"
                  + " Found:\n" + _existingNotificationFile);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationAppFile = new HashMap<String, TableInfo.Column>(9);
        _columnsNotificationAppFile.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAppFile.put("showDetail", new TableInfo.Column("showDetail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAppFile.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAppFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAppFile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAppFile.put("namePackage", new TableInfo.Column("namePackage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAppFile.put("countNotification", new TableInfo.Column("countNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAppFile.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAppFile.put("threeNotif", new TableInfo.Column("threeNotif", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationAppFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationAppFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationAppFile = new TableInfo("application_scan_result", _columnsNotificationAppFile, _foreignKeysNotificationAppFile, _indicesNotificationAppFile);
        final TableInfo _existingNotificationAppFile = TableInfo.read(_db, "application_scan_result");
        if (! _infoNotificationAppFile.equals(_existingNotificationAppFile)) {
          return new RoomOpenHelper.ValidationResult(false, "application_scan_result(com.rc.features.notificationmanager.model.NotificationAppFile).\n"
                  + " Expected:\n" + _infoNotificationAppFile + "\n"
                  + " Found:\n" + _existingNotificationAppFile);
        }
        // Reached only when both tables match; the first mismatch returns early, so the second
        // table is not checked if the first fails.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "68c6979f14072e4486b5b0577ffef8a4", "aa9439671a56b2b6f24945cc38b2b7c6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the SQLite backend; this class only supplies the
    // name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notification_scan_result`");
      _db.execSQL("DELETE FROM `application_scan_result`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the write-ahead log is flushed into the main file
      // before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ScanResultDao scanResultDao() {
    // Unlocked fast path; the lock is taken only while the DAO is still null.
    if (scanResultDao != null) {
      return scanResultDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so concurrent first calls create a single DAO.
        if(scanResultDao == null) {
          scanResultDao = new ScanResultDaoImpl(this);
        }
        return scanResultDao;
      }
    }
  }

  @Override
  public ScanItemDao scanItemDao() {
    if (scanItemDao != null) {
      return scanItemDao;
    } else {
      synchronized(this) {
        if(scanItemDao == null) {
          scanItemDao = new ScanItemDaoImpl(this);
        }
        return scanItemDao;
      }
    }
  }
}
