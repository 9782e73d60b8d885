/*
 * Single Room database at schema version 2, holding users, user details, events, images and
 * medicine. It is reached through one lazily built shared instance, and its userDao serves every
 * table.
 */
package com.sm.fevertracker.datalayers.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

@Database(entities = {UsersModel.class, EventsModel.class, UserDetailsModel.class, ImagesModel.class, MedicineModel.class}, version = 2, exportSchema = false)
public abstract class UserDatabase extends RoomDatabase {

    private static UserDatabase instance;
    private static final String DB_NAME = "user_db";

    public abstract UserDao userDao();

    // Synchronized so concurrent first calls build only one database. Using the application
    // context stops the static field from holding on to an activity.
    public static synchronized UserDatabase getInstance(Context context) {
        if (instance == null) {
            // Main-thread queries are allowed. When a version changes and the builder has no
            // matching migration, Room drops and recreates the tables, losing stored rows.
            instance = Room
                    .databaseBuilder(context.getApplicationContext(), UserDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    // Upgrades a version 1 file. It creates the medicine, events and users tables when absent,
    // then adds the reminder and user_id columns, and existing user_details and images rows get
    // user_id 1 from the default.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE IF NOT EXISTS 'medicine' ('id' INTEGER PRIMARY KEY, 'medicine_name' TEXT, 'dose' TEXT, 'reminder_time' TEXT, 'is_reminder_on' BOOLEAN,'user_id' INTEGER )");

            database.execSQL("CREATE TABLE IF NOT EXISTS events ('id' INTEGER PRIMARY KEY, 'event_name' TEXT, 'event_dscrp' TEXT, 'date' LONG, 'time' TEXT , 'user_id' INTEGER)");

            database.execSQL("CREATE TABLE IF NOT EXISTS 'users' ('id' INTEGER PRIMARY KEY AUTOINCREMENT ,'user_name' TEXT, 'weight' INTEGER NOT NULL, 'dob' LONG NOT NULL)");
            database.execSQL("ALTER TABLE 'user_details'  ADD COLUMN 'reminder_date' LONG");
            database.execSQL("ALTER TABLE 'user_details'  ADD COLUMN 'reminder_tag' TEXT ");
            database.execSQL("ALTER TABLE 'user_details'  ADD COLUMN 'user_id' INTEGER NOT NULL DEFAULT 1");

            database.execSQL("ALTER TABLE 'images'  ADD COLUMN 'user_id' INTEGER NOT NULL DEFAULT 1");

        }
    };
}
