/*
 * Stores searched words in one SQLite table keyed by supplier id, through a single shared instance
 * and its SQLiteOpenHelper. getHis reads a supplier's words newest first, insertHis adds one row,
 * and removeHis and removeAll delete by word or by supplier.
 */
package com.lornevik.vod.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lornevik.vod.database.entity.HistorySearchEntity;

import app.base2.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Local search history of the VOD module, one list per IPTV supplier, newest first.
 */
public class DbManager {

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call,
     * which the JVM does thread-safely.
     */
    public static class Holder {
        public static final DbManager instance = new DbManager();
    }

    public static DbManager getInstance() {
        return Holder.instance;
    }

    /**
     * The table is created by onCreate the first time a readable or writable database is
     * requested.
     */
    public final SQLiteOpenHelper helper = new SQLiteOpenHelper(BaseApplication.getApp(), "vod_search", null, 1) {
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS search_history (id INTEGER PRIMARY KEY AUTOINCREMENT, supplier_id TEXT, word TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    public List<HistorySearchEntity> getHis(String supplierId) {
        List<HistorySearchEntity> list = new ArrayList<>();
        // Rows come back in descending id; AUTOINCREMENT ids only grow, so the latest insert comes
        // first. The try-with-resources closes the cursor.
        try (Cursor cursor = helper.getReadableDatabase().query("search_history", new String[]{"word"},
                "supplier_id = ?", new String[]{String.valueOf(supplierId)}, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                list.add(new HistorySearchEntity(supplierId, cursor.getString(0)));
            }
        }
        return list;
    }

    public void insertHis(HistorySearchEntity entity) {
        ContentValues values = new ContentValues();
        // String.valueOf turns a null id into the text null, the same conversion that getHis and
        // the deletes apply.
        values.put("supplier_id", String.valueOf(entity.supplierId));
        values.put("word", entity.word);
        // There is no duplicate check: the same word inserted twice becomes two rows, and getHis
        // returns both.
        helper.getWritableDatabase().insert("search_history", null, values);
    }

    public void removeHis(String supplierId, String word) {
        helper.getWritableDatabase().delete("search_history", "supplier_id = ? AND word = ?",
                new String[]{String.valueOf(supplierId), String.valueOf(word)});
    }

    public void removeAll(String supplierId) {
        helper.getWritableDatabase().delete("search_history", "supplier_id = ?", new String[]{String.valueOf(supplierId)});
    }

    private DbManager() {
    }
}
