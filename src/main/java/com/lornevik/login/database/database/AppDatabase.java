/*
 * Declares the Room database with the single iptv_entity table at schema version 3 and hands out
 * one shared instance, along with its IPTVDao.
 */
package com.lornevik.login.database.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.base2.BaseApplication;

import com.lornevik.login.database.dao.IPTVDao;
import com.lornevik.login.database.entity.IPTVEntity;

@Database(entities = {IPTVEntity.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase getDatabase() {
        return Holder.instance;
    }

    public abstract IPTVDao getIPTVDao();

    public static class Holder {
        /**
         * Built the first time Holder is touched; the class loader runs this initializer once, so
         * every caller of getDatabase shares one instance.
         */
        public static final AppDatabase instance = Room
                .databaseBuilder(BaseApplication.getApp(), AppDatabase.class, "snaca")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
}
