/*
 * Implements the IPTV DAO with direct SQL against the Room database held in __db. Writes go
 * through two reusable statements built once in the constructor, an insert-or-replace adapter and
 * a shared delete, each run inside its own transaction that commits only if the statement
 * completes. Reads acquire a pooled query, run it through DBUtil, map rows by column name into
 * IPTVEntity objects, and close the cursor and release the query in a finally block. The three
 * entity readers share one mapping: ten values go to the constructor, then id, iptv_id, categoryId
 * and liveId are set afterward.
 */
package com.lornevik.login.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.lornevik.login.database.entity.IPTVEntity;

import java.util.ArrayList;
import java.util.List;

public final class IPTVDao_Impl implements IPTVDao {
  /**
   * The database that every statement and query here runs against, and the source of the
   * transactions wrapped around insert and delete.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused for every insert; createQuery supplies the SQL and bind fills its
   * fourteen parameters from one entity.
   */
  public final EntityInsertionAdapter<IPTVEntity> __insertionAdapterOfIPTVEntity;

  /**
   * Reusable delete statement; each call acquires it before binding and releases it afterward so
   * later calls can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIPTVEntity;

  public IPTVDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIPTVEntity = new EntityInsertionAdapter<IPTVEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is
        // written without that id. On a conflict with an existing key, INSERT OR REPLACE removes
        // the old row and writes the new one instead of failing. The column order here fixes the
        // parameter indexes that bind uses.
        return "INSERT OR REPLACE INTO `iptv_entity`(`id`,`name`,`image`,`url`,`iptv_id`,`sort`,`is_live`,`is_vod`,`is_short_tv`,`is_web`,`payment_method`,`domain_name`,`categoryId`,`liveId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IPTVEntity value) {
        // Parameter indexes follow the column list in createQuery: id is 1, sort is 6, the four
        // is_ flags are 7 to 10 and payment_method is 11. Each string field is checked first, so a
        // null field goes through bindNull and is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getIptvId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIptvId());
        }
        stmt.bindLong(6, value.getSort());
        stmt.bindLong(7, value.getIs_live());
        stmt.bindLong(8, value.getIs_vod());
        stmt.bindLong(9, value.getIs_short_tv());
        stmt.bindLong(10, value.getIs_web());
        stmt.bindLong(11, value.getPayment_method());
        if (value.getDomainName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDomainName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryId());
        }
        if (value.getLiveId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLiveId());
        }
      }
    };
    // The delete SQL has a single placeholder, filled with the iptv id on each call.
    this.__preparedStmtOfDeleteIPTVEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From iptv_entity where iptv_id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert inside a transaction and returns the row id reported by
   * insertAndReturnId.
   */
  @Override
  public long insert(final IPTVEntity iptvEntity) {
    // Room's guard against calling this blocking method from inside a suspending transaction; it
    // runs before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfIPTVEntity.insertAndReturnId(iptvEntity);
      // Marking success before endTransaction is what commits the insert; if insertAndReturnId
      // throws, this line is skipped and endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIPTVEntity(final String iptvId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and handed back with release in the finally block
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIPTVEntity.acquire();
    // A null id is bound as NULL; since iptv_id = NULL is never true in SQL, such a call deletes
    // no rows.
    if (iptvId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, iptvId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an id that is not stored finishes
      // without any signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and also on failure, so the statement goes back for
      // reuse whether or not the delete succeeded.
      __preparedStmtOfDeleteIPTVEntity.release(_stmt);
    }
  }

  @Override
  public long getCount() {
    final String _sql = "SELECT count(*) FROM iptv_entity";
    // The 0 is the number of bound arguments, matching a query with no placeholders; the pooled
    // query is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      // count(*) yields one row even on an empty table, so the 0L branch only covers a cursor that
      // returns no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one entity by iptv_id and returns null when no row matches; if several rows share the
   * id, only the first row the cursor returns is mapped.
   */
  @Override
  public IPTVEntity getIPTVEntity(final String iptvId) {
    final String _sql = "SELECT * FROM iptv_entity where iptv_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Null is bound as SQL NULL, which no iptv_id equals, so a null id always gives a null result.
    if (iptvId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, iptvId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before any row is read; getColumnIndexOrThrow
      // throws when the table lacks a named column, so a schema that differs from this mapping
      // fails here rather than reading wrong columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIptvId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptv_id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_live");
      final int _cursorIndexOfIsVod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vod");
      final int _cursorIndexOfIsShortTv = CursorUtil.getColumnIndexOrThrow(_cursor, "is_short_tv");
      final int _cursorIndexOfIsWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "liveId");
      final IPTVEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmp_live;
        _tmp_live = _cursor.getInt(_cursorIndexOfIsLive);
        final int _tmp_vod;
        _tmp_vod = _cursor.getInt(_cursorIndexOfIsVod);
        final int _tmp_short_tv;
        _tmp_short_tv = _cursor.getInt(_cursorIndexOfIsShortTv);
        final int _tmp_web;
        _tmp_web = _cursor.getInt(_cursorIndexOfIsWeb);
        final int _tmpPayment_method;
        _tmpPayment_method = _cursor.getInt(_cursorIndexOfPaymentMethod);
        final String _tmpDomainName;
        _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
        // The constructor order differs from the column order: domain name comes fourth, right
        // after url, followed by sort, the four flags and payment_method. Swapping two arguments
        // of the same type here would still compile but put values in the wrong fields.
        _result = new IPTVEntity(_tmpName,_tmpImage,_tmpUrl,_tmpDomainName,_tmpSort,_tmp_live,_tmp_vod,_tmp_short_tv,_tmp_web,_tmpPayment_method);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // id, iptv_id, categoryId and liveId are not constructor arguments, so they are set on the
        // built object; dropping one of these setters would leave that field unread from the row.
        _result.setId(_tmpId);
        final String _tmpIptvId;
        _tmpIptvId = _cursor.getString(_cursorIndexOfIptvId);
        _result.setIptvId(_tmpIptvId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpLiveId;
        _tmpLiveId = _cursor.getString(_cursorIndexOfLiveId);
        _result.setLiveId(_tmpLiveId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping throws, so a failure leaks
      // neither the cursor nor the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, highest sort first; an empty table yields an empty list, not null.
   */
  @Override
  public List<IPTVEntity> getIPTVEntityAll() {
    final String _sql = "SELECT * FROM iptv_entity order by sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIptvId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptv_id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_live");
      final int _cursorIndexOfIsVod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vod");
      final int _cursorIndexOfIsShortTv = CursorUtil.getColumnIndexOrThrow(_cursor, "is_short_tv");
      final int _cursorIndexOfIsWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "liveId");
      // Sized to the row count up front so the adds in the loop fit without growing the list.
      final List<IPTVEntity> _result = new ArrayList<IPTVEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, the
      // first included, and ends the loop after the last.
      while(_cursor.moveToNext()) {
        final IPTVEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmp_live;
        _tmp_live = _cursor.getInt(_cursorIndexOfIsLive);
        final int _tmp_vod;
        _tmp_vod = _cursor.getInt(_cursorIndexOfIsVod);
        final int _tmp_short_tv;
        _tmp_short_tv = _cursor.getInt(_cursorIndexOfIsShortTv);
        final int _tmp_web;
        _tmp_web = _cursor.getInt(_cursorIndexOfIsWeb);
        final int _tmpPayment_method;
        _tmpPayment_method = _cursor.getInt(_cursorIndexOfPaymentMethod);
        final String _tmpDomainName;
        _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
        _item = new IPTVEntity(_tmpName,_tmpImage,_tmpUrl,_tmpDomainName,_tmpSort,_tmp_live,_tmp_vod,_tmp_short_tv,_tmp_web,_tmpPayment_method);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIptvId;
        _tmpIptvId = _cursor.getString(_cursorIndexOfIptvId);
        _item.setIptvId(_tmpIptvId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpLiveId;
        _tmpLiveId = _cursor.getString(_cursorIndexOfLiveId);
        _item.setLiveId(_tmpLiveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the largest sort, or null on an empty table, which DbManager.getNextSort
   * reads as sort 0. When several rows share the top sort, SQL leaves open which of them comes
   * first.
   */
  @Override
  public IPTVEntity getLastEntity() {
    final String _sql = "SELECT * FROM iptv_entity ORDER BY sort DESC LIMIT 1; ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIptvId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptv_id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_live");
      final int _cursorIndexOfIsVod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vod");
      final int _cursorIndexOfIsShortTv = CursorUtil.getColumnIndexOrThrow(_cursor, "is_short_tv");
      final int _cursorIndexOfIsWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "liveId");
      final IPTVEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmp_live;
        _tmp_live = _cursor.getInt(_cursorIndexOfIsLive);
        final int _tmp_vod;
        _tmp_vod = _cursor.getInt(_cursorIndexOfIsVod);
        final int _tmp_short_tv;
        _tmp_short_tv = _cursor.getInt(_cursorIndexOfIsShortTv);
        final int _tmp_web;
        _tmp_web = _cursor.getInt(_cursorIndexOfIsWeb);
        final int _tmpPayment_method;
        _tmpPayment_method = _cursor.getInt(_cursorIndexOfPaymentMethod);
        final String _tmpDomainName;
        _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
        // Same mapping as getIPTVEntity, including the constructor order with domain name fourth
        // and the four fields set afterward.
        _result = new IPTVEntity(_tmpName,_tmpImage,_tmpUrl,_tmpDomainName,_tmpSort,_tmp_live,_tmp_vod,_tmp_short_tv,_tmp_web,_tmpPayment_method);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpIptvId;
        _tmpIptvId = _cursor.getString(_cursorIndexOfIptvId);
        _result.setIptvId(_tmpIptvId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpLiveId;
        _tmpLiveId = _cursor.getString(_cursorIndexOfLiveId);
        _result.setLiveId(_tmpLiveId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
