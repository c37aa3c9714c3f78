/*
 * Keeps a SQLite table of packages behind one SQLiteOpenHelper shared by every instance, with
 * three flags per package stored as 0 or 1. Launcher entries go in with all flags clear, and a
 * package already present is skipped. After that, each flag is written alone through update and
 * read alone through flag. A package with no row reads false for every flag, and updates to it
 * change nothing. getAllCommLockInfos builds one CommLockInfo per row from packageName, isLocked
 * and isFaviterApp.
 */
package lib.feature.module.applock.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rc.features.applock.models.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The lock table: one row per launcher app with its lock state, and whether it was unlocked with
 * the pattern since it last came to the front.
 */
public final class CommLockInfoManager {
    /**
     * The shared helper and the context it was opened with; both change only inside the
     * synchronized openHelper.
     */
    private static SQLiteOpenHelper sharedHelper;
    private static Context helperContext;

    private final SQLiteOpenHelper helper;

    public CommLockInfoManager(Context context) {
        // LitePal needs a context before its first use, whichever class comes first.
        LitePal.initialize(context);
        // Passing the application context gives every manager the same object, so they all reach
        // the shared helper.
        helper = openHelper(context.getApplicationContext());
    }

    /** One helper (one connection pool) for the whole app, so every manager sees the others' writes at once. */
    private static synchronized SQLiteOpenHelper openHelper(Context appContext) {
        // Reuse depends on reference equality: a different application context object, such as a
        // new test application, gets a new helper, which replaces the shared one.
        if (sharedHelper != null && helperContext == appContext) return sharedHelper;
        helperContext = appContext;
        sharedHelper = new SQLiteOpenHelper(appContext, "applock.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs once, the first time a database is requested and the file is missing;
                // packageName as primary key lets every insert, update and delete address exactly
                // one row.
                db.execSQL("CREATE TABLE commlockinfo (packageName TEXT PRIMARY KEY, isLocked INTEGER NOT NULL, "
                        + "isFaviterApp INTEGER NOT NULL, isSetUnLock INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
        return sharedHelper;
    }

    public List<CommLockInfo> getAllCommLockInfos() {
        List<CommLockInfo> infos = new ArrayList<>();
        // try-with-resources closes the cursor even if building an entry throws; any nonzero
        // integer counts as true.
        try (Cursor c = helper.getReadableDatabase().query("commlockinfo", new String[]{"packageName", "isLocked", "isFaviterApp"},
                null, null, null, null, null)) {
            while (c.moveToNext()) infos.add(new CommLockInfo(c.getString(0), c.getInt(1) != 0, c.getInt(2) != 0));
        }
        return infos;
    }

    /** Adds each app unlocked; an app already in the table keeps its row. */
    public void addCommLockInfos(List<ResolveInfo> resolveInfos) throws PackageManager.NameNotFoundException {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (ResolveInfo info : resolveInfos) {
            ContentValues values = new ContentValues();
            values.put("packageName", info.activityInfo.packageName);
            values.put("isLocked", 0);
            values.put("isFaviterApp", 0);
            values.put("isSetUnLock", 0);
            // CONFLICT_IGNORE skips an existing primary key, so a package listed twice in
            // resolveInfos yields one row.
            db.insertWithOnConflict("commlockinfo", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public void deleteCommLockInfos(List<CommLockInfo> infos) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One delete statement per package; a package with no row deletes nothing.
        for (CommLockInfo info : infos) db.delete("commlockinfo", "packageName = ?", new String[]{info.getPackageName()});
    }

    /**
     * column is used as a name, so it must be one of the three column names the methods below
     * pass.
     */
    private void update(String packageName, String column, boolean value) {
        ContentValues values = new ContentValues();
        values.put(column, value ? 1 : 0);
        helper.getWritableDatabase().update("commlockinfo", values, "packageName = ?", new String[]{packageName});
    }

    public void lockCommApplication(String packageName) {
        update(packageName, "isLocked", true);
    }

    public void unlockCommApplication(String packageName) {
        update(packageName, "isLocked", false);
    }

    public void setUnlocked(String packageName, boolean unlocked) {
        update(packageName, "isSetUnLock", unlocked);
    }

    /**
     * False both for a 0 and for a package with no row: a package never added reads as not locked
     * and not unlocked.
     */
    private boolean flag(String packageName, String column) {
        try (Cursor c = helper.getReadableDatabase().query("commlockinfo", new String[]{column}, "packageName = ?",
                new String[]{packageName}, null, null, null)) {
            return c.moveToFirst() && c.getInt(0) != 0;
        }
    }

    public boolean isLockedPackageName(String packageName) {
        return flag(packageName, "isLocked");
    }

    public boolean isUnlocked(String packageName) {
        return flag(packageName, "isSetUnLock");
    }
}
