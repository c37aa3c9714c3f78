// Stand-in for LitePal's DataSupport (org.litepal, not served): each model class is a table of "litepal.db" whose columns are its fields.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DataSupport {
    private static SQLiteOpenHelper helper;
    private static android.content.Context helperContext;

    private static synchronized SQLiteDatabase database() {
        if (helper == null || helperContext != LitePal.getContext()) {
            helperContext = LitePal.getContext();
            helper = new SQLiteOpenHelper(helperContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {}

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
            };
        }
        return helper.getWritableDatabase();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) fields.add(f);
        }
        return fields;
    }

    /** Creates the model's table when it is not there yet; returns its name. */
    private static String table(SQLiteDatabase db, Class<?> type) {
        String name = type.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) sql.append(", ").append(f.getName());
        db.execSQL(sql.append(")").toString());
        return name;
    }

    public static int deleteAll(Class<?> modelClass) {
        SQLiteDatabase db = database();
        return db.delete(table(db, modelClass), null, null);
    }

    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = database();
        for (T model : collection) {
            ContentValues values = new ContentValues();
            for (Field f : columns(model.getClass())) {
                try {
                    f.setAccessible(true);
                    Object value = f.get(model);
                    // Every value is stored as its toString text in an untyped column, and the new
                    // row id is not written back into the model; LitePal maps field types to typed
                    // columns and sets the id of a saved model.
                    values.put(f.getName(), value == null ? null : value.toString());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            db.insert(table(db, model.getClass()), null, values);
        }
    }
}
