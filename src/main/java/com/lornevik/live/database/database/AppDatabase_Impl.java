package com.lornevik.live.database.database;

import a.w.g_2;
import a.w.k_2;
import a.w.s.f_2;
import a.y.a.d_2;

import app.cache.dao.ChannelDao;
import app.cache.dao.ChannelDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in channelDao sees a fully constructed DAO.
   */
  public volatile ChannelDao _channelDao;

  @Override
  public d_2 createOpenHelper(a.w.a_2 configuration) {
    // Version 1 must match the version declared on AppDatabase.
    final k_2 _openCallback = new k_2(configuration, new k_2.a_2(1) {
      @Override
      public void createAllTables(a.y.a.c_2 _db) {
        _db.b("CREATE TABLE IF NOT EXISTS `live_channel_list` (`req_key` TEXT NOT NULL, `json` TEXT, PRIMARY KEY(`req_key`))");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first hash passed to the open callback constructor.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '467a0db39d64f9a86e2dfd0a201b1ad0')");
      }

      @Override
      public void dropAllTables(a.y.a.c_2 _db) {
        _db.b("DROP TABLE IF EXISTS `live_channel_list`");
      }

      @Override
      public void onCreate(a.y.a.c_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(a.y.a.c_2 _db) {
        // Stored before the invalidation tracker and callbacks run, so they work on the opened
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(a.y.a.c_2 _db) {
        a.w.s.b_2.a(_db);
      }

      @Override
      public void onPostMigrate(a.y.a.c_2 _db) {
      }

      @Override
      public void validateMigration(a.y.a.c_2 _db) {
        // Expected shape of live_channel_list: req_key is the primary key and json may be null.
        // Any difference throws, listing both the expected and found schemas.
        final HashMap<String, f_2.a_2> _columnsliveChannelList = new HashMap<String, f_2.a_2>(2);
        _columnsliveChannelList.put("req_key", new f_2.a_2("req_key", "TEXT", true, 1));
        _columnsliveChannelList.put("json", new f_2.a_2("json", "TEXT", false, 0));
        final HashSet<f_2.b_2> _foreignKeysliveChannelList = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesliveChannelList = new HashSet<f_2.d_2>(0);
        final f_2 _infoliveChannelList = new f_2("live_channel_list", _columnsliveChannelList, _foreignKeysliveChannelList, _indicesliveChannelList);
        final f_2 _existingliveChannelList = f_2.a(_db, "live_channel_list");
        if (!_infoliveChannelList.equals(_existingliveChannelList)) {
          throw new IllegalStateException("Migration didn't properly handle live_channel_list(com.lornevik.live.database.entity.LiveListEntity).\n"
                  + " Expected:\n" + _infoliveChannelList + "\n"
                  + " Found:\n" + _existingliveChannelList);
        }
      }
    }, "467a0db39d64f9a86e2dfd0a201b1ad0", "aef184444bea2fdb06b1c81429ca5ae7");
    final d_2.b_2 _sqliteConfig = d_2.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public g_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only live_channel_list is observed; there are no shadow tables or views.
    return new g_2(this, _shadowTablesMap, _viewTables, "live_channel_list");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final a.y.a.c_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.b("DELETE FROM `live_channel_list`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction always ends, and the checkpoint and vacuum step follow
      // even when the delete fails.
      super.endTransaction();
      _db.d("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.P()) {
        _db.b("VACUUM");
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads never create separate DAOs.
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }
}
