/*
 * Declares the Room database with two DAOs and hands out one shared instance per process. Static
 * fields hold the database file name and the built instance, reached through static getters and
 * setters. The nested Companion builds the database lazily with double-checked locking. It extends
 * the configured name with the module tag of the notification module before building. The first
 * successful call therefore fixes the file name the database is opened under.
 */
package com.rc.features.notificationmanager.base.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.repo.ScanItemDao;
import app.data.repo.ScanResultDao;
import app.notification.NotificationModule;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Application database for Room.
 */
abstract public class NotificationDatabase extends RoomDatabase {

    abstract public ScanResultDao scanResultDao();

    abstract public ScanItemDao scanItemDao();

    /**
     * The name is read when the builder is created, so changing it after the instance exists has
     * no effect on the open database.
     */
    private static  String databaseName = "notification_result_database";
    /**
     * Volatile so a thread reading it outside the lock sees a fully built instance published by
     * another thread.
     */
    private static volatile  NotificationDatabase INSTANCE;

    /**
     * Created with a null marker; the marker constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public static final String getDatabaseName() {
        return NotificationDatabase.databaseName;
    }

    public static final NotificationDatabase getInstance() {
        return NotificationDatabase.INSTANCE;
    }

    public static final void setDatabaseName(String databaseName) {
        NotificationDatabase.databaseName = databaseName;
    }

    public static final void setInstance(NotificationDatabase instance) {
        NotificationDatabase.INSTANCE = instance;
    }

    public static final class Companion {

        /**
         * Returns the shared instance of this database, building it on first use.
         * The module tag is appended to the database name on every call.
         *
         * @param context The context.
         * @return an instance of this database.
         */
        public final NotificationDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            NotificationDatabase instance = getInstance();
            // The tag is appended only once it has been set.
            String moduleTag = NotificationModule.INSTANCE.getModuleTag();
            setDatabaseName(getDatabaseName() + (moduleTag == null ? "" : moduleTag));
            // Fast path without locking once the database exists.
            if (instance != null)
                return instance;

            synchronized(this) {
                // Checked again under the lock so two threads that both saw null on the fast path
                // build only one database.
                if (getInstance() != null)
                    return getInstance();
                // The application context keeps the long-lived singleton from holding on to an
                // Activity.
                RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(),
                        NotificationDatabase.class, getDatabaseName());
                // When the stored schema version has no migration path, Room drops and recreates
                // the tables, so stored scan results are lost instead of the open failing.
                builder.fallbackToDestructiveMigration();
                RoomDatabase build = builder.build();
                Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(\n  \u2026uctiveMigration().build()");
                // The cast holds because the builder was given this class and Room returns its
                // generated subclass.
                NotificationDatabase ins = (NotificationDatabase) build;
                setInstance(ins);
                return ins;
            }
        }


        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
