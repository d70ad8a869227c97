package com.lornevik.live.database.database;

import a.w.i_2;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.base2.BaseApplication;
import app.cache.dao.ChannelDao;
import app.cache.entity.ChannelEntity;

@Database(entities =  {ChannelEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase getDatabase() {
        return DatabaseHolder.getInstance();
    }

    // The instance is built when this holder class is first loaded, on the first getDatabase call,
    // and class initialization makes that happen once across threads. BaseApplication.getApp()
    // must already return the application by then.
    public static class DatabaseHolder {
        public final static AppDatabase INSTANCE = i_2.a(BaseApplication.getApp(), AppDatabase.class, "live")
                .a()
                .d()
                .b();

        public static AppDatabase getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 迁移
     */
    public static final a.w.q.a_2 MIGRATION_1_2 = new a.w.q.a_2(1, 2) {
        @Override
        public void a(a.y.a.c_2 database) {
            String mediaCacheTable = "CREATE TABLE IF NOT EXISTS media_cache" +
                    "(requestUrl text PRIMARY KEY NOT NULL,json text NOT NULL)";
            String bannerCacheTable = "CREATE TABLE IF NOT EXISTS banner_vod" +
                    "(int pos PRIMARY KEY NOT NULL,url text NOT NULL)";
            database.b(mediaCacheTable);
            database.b(bannerCacheTable);
        }
    };

    public abstract ChannelDao channelDao();
}
