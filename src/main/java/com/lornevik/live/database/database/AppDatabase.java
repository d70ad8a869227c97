/*
 * Defines the Room database for the channel cache, with one entity table, and hands out one shared
 * instance for the whole process through a nested holder class. It also carries a migration from
 * version 1 to 2 that creates two extra cache tables.
 */
package com.lornevik.live.database.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.base2.BaseApplication;
import app.cache.dao.ChannelDao;
import app.cache.entity.ChannelEntity;

@Database(entities =  {ChannelEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase getDatabase() {
        return DatabaseHolder.getInstance();
    }

    public static class DatabaseHolder {
        /**
         * Built once, when DatabaseHolder is first initialised, which the JVM does lazily and
         * thread-safely; queries may run on the main thread, and a version change with no matching
         * migration drops and recreates the tables.
         */
        public final static AppDatabase INSTANCE = Room.databaseBuilder(BaseApplication.getApp(), AppDatabase.class, "live")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();

        public static AppDatabase getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 迁移
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both statements use IF NOT EXISTS, so running this twice leaves an existing table
            // untouched.
            String mediaCacheTable = "CREATE TABLE IF NOT EXISTS media_cache" +
                    "(requestUrl text PRIMARY KEY NOT NULL,json text NOT NULL)";
            String bannerCacheTable = "CREATE TABLE IF NOT EXISTS banner_vod" +
                    "(int pos PRIMARY KEY NOT NULL,url text NOT NULL)";
            database.execSQL(mediaCacheTable);
            database.execSQL(bannerCacheTable);
        }
    };

    public abstract ChannelDao channelDao();
}
