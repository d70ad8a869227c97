/*
 * Implements the abstract database on Room's open helper. Room calls createOpenHelper, and the
 * RoomOpenHelper checks the stored version and identity hash before calling the delegate's hooks.
 * Those hooks create or drop the live_channel_list table, check its shape after a migration, and
 * attach the invalidation tracker when the database opens. The class also empties the table on
 * request and builds one ChannelDao lazily.
 */
package com.lornevik.live.database.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.dao.ChannelDao;
import app.cache.dao.ChannelDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked first read in channelDao sees a fully built instance.
   */
  public volatile ChannelDao _channelDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database annotation; the two trailing strings are the identity hash
    // and legacy hash that RoomOpenHelper compares with room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_channel_list` (`req_key` TEXT NOT NULL, `json` TEXT, PRIMARY KEY(`req_key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 with INSERT OR REPLACE keeps exactly one hash row, which later opens
        // read back to confirm the schema is unchanged.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '467a0db39d64f9a86e2dfd0a201b1ad0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `live_channel_list`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker and callbacks run so they work against this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers before migrations touch the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape: req_key is TEXT, not null and primary-key position 1; json is nullable
        // TEXT with position 0, meaning it is not in the key. TableInfo.read gives the actual
        // table, and any difference throws with both descriptions.
        final HashMap<String, TableInfo.Column> _columnsliveChannelList = new HashMap<String, TableInfo.Column>(2);
        _columnsliveChannelList.put("req_key", new TableInfo.Column("req_key", "TEXT", true, 1));
        _columnsliveChannelList.put("json", new TableInfo.Column("json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysliveChannelList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesliveChannelList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoliveChannelList = new TableInfo("live_channel_list", _columnsliveChannelList, _foreignKeysliveChannelList, _indicesliveChannelList);
        final TableInfo _existingliveChannelList = TableInfo.read(_db, "live_channel_list");
        if (!_infoliveChannelList.equals(_existingliveChannelList)) {
          throw new IllegalStateException("Migration didn't properly handle live_channel_list(com.lornevik.live.database.entity.LiveListEntity).\n"
                  + " Expected:\n" + _infoliveChannelList + "\n"
                  + " Found:\n" + _existingliveChannelList);
        }
      }
    }, "467a0db39d64f9a86e2dfd0a201b1ad0", "aef184444bea2fdb06b1c81429ca5ae7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only live_channel_list is watched for changes; there are no FTS shadow tables or views to
    // map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_channel_list");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `live_channel_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, in the finally block. VACUUM is
      // skipped when an outer transaction is still open, because SQLite refuses to VACUUM inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    // Double-checked locking: the fast path skips the lock once set, and the second check under
    // the lock stops two threads from each creating a ChannelDaoImpl.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }
}
