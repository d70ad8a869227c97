/*
 * Implements the database's Room plumbing. On open, RoomOpenHelper uses the delegate to create,
 * validate or migrate the iptv_entity table. It then records the open connection and starts the
 * invalidation tracker, which watches that table for changes. The class also clears the table and
 * hands out a single lazily created IPTVDao that shares this database.
 */
package com.lornevik.login.database.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lornevik.login.database.dao.IPTVDao;
import com.lornevik.login.database.dao.IPTVDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so a DAO published by one thread under the lock is seen fully built by threads
  // reading it outside the lock.
  public volatile IPTVDao _iPTVDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed here must equal the @Database version; on open RoomOpenHelper compares it and
    // the stored identity hash to pick between creating, migrating and validating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the expectations built in
        // validateMigration, or opening after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `iptv_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image` TEXT, `url` TEXT, `iptv_id` TEXT, `sort` INTEGER NOT NULL, `is_live` INTEGER NOT NULL, `is_vod` INTEGER NOT NULL, `is_short_tv` INTEGER NOT NULL, `is_web` INTEGER NOT NULL, `payment_method` INTEGER NOT NULL, `domain_name` TEXT, `categoryId` TEXT, `liveId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash so a later open can tell whether the on-disk schema
        // still matches this class.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '840c062db378b16f2bc1c8132f0b4425')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `iptv_entity`");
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
        // The connection is stored before the tracker and callbacks run, because both may issue
        // queries through the database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of iptv_entity: each Column gets its name, type, NOT NULL flag and
        // primary-key position, where id has 1 (first key column) and every other column has 0
        // (not in the key).
        final HashMap<String, TableInfo.Column> _columnsIptvEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsIptvEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIptvEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsIptvEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsIptvEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsIptvEntity.put("iptv_id", new TableInfo.Column("iptv_id", "TEXT", false, 0));
        _columnsIptvEntity.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsIptvEntity.put("is_live", new TableInfo.Column("is_live", "INTEGER", true, 0));
        _columnsIptvEntity.put("is_vod", new TableInfo.Column("is_vod", "INTEGER", true, 0));
        _columnsIptvEntity.put("is_short_tv", new TableInfo.Column("is_short_tv", "INTEGER", true, 0));
        _columnsIptvEntity.put("is_web", new TableInfo.Column("is_web", "INTEGER", true, 0));
        _columnsIptvEntity.put("payment_method", new TableInfo.Column("payment_method", "INTEGER", true, 0));
        _columnsIptvEntity.put("domain_name", new TableInfo.Column("domain_name", "TEXT", false, 0));
        _columnsIptvEntity.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
        _columnsIptvEntity.put("liveId", new TableInfo.Column("liveId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIptvEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIptvEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIptvEntity = new TableInfo("iptv_entity", _columnsIptvEntity, _foreignKeysIptvEntity, _indicesIptvEntity);
        // Reads the live table's actual schema; any difference in columns, keys or indices from
        // the expected shape fails the open with both versions in the message.
        final TableInfo _existingIptvEntity = TableInfo.read(_db, "iptv_entity");
        if (! _infoIptvEntity.equals(_existingIptvEntity)) {
          throw new IllegalStateException("Migration didn't properly handle iptv_entity(com.lornevik.login.database.entity.IPTVEntity).\n"
                  + " Expected:\n" + _infoIptvEntity + "\n"
                  + " Found:\n" + _existingIptvEntity);
        }
      }
    }, "840c062db378b16f2bc1c8132f0b4425", "9c29f9fda97dd982846794076be91df5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the database name and the callback above decide
    // which file is opened and how it is set up.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only iptv_entity is tracked, with no shadow tables or views, so observers are notified only
    // on writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "iptv_entity");
  }

  @Override
  public void clearAllTables() {
    // Applies Room's main-thread rule before any writing starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `iptv_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the deleted rows are flushed from the write-ahead log;
      // VACUUM is skipped while an outer transaction is open because SQLite cannot vacuum inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IPTVDao getIPTVDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each creating a DAO.
    if (_iPTVDao != null) {
      return _iPTVDao;
    } else {
      synchronized(this) {
        if(_iPTVDao == null) {
          _iPTVDao = new IPTVDao_Impl(this);
        }
        return _iPTVDao;
      }
    }
  }
}
