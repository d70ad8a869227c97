/*
 * Implements ChannelDao directly against a RoomDatabase. Inserts go through a prepared INSERT OR
 * REPLACE statement bound from the entity's two fields, inside a transaction that is marked
 * successful only if the insert does not throw. Lookups bind the key, run the query, and map the
 * cursor's first row to a ChannelEntity, or return null when no row matches.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.ChannelEntity;

public final class ChannelDaoImpl implements ChannelDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  public ChannelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter prepares the SQL from createQuery, and bind() fills placeholder 1 with req_key
    // and placeholder 2 with json, binding NULL for null values.
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `live_channel_list`(`req_key`,`json`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEntity value) {
        if (value.getReqKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReqKey());
        }
        if (value.getJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson());
        }
      }
    };
  }

  @Override
  public long insert(ChannelEntity channelEntity) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only when insertAndReturnId returns; if it throws,
    // endTransaction in finally ends the transaction without committing.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfChannelEntity.insertAndReturnId(channelEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChannelEntity findByReqKey(String reqKey) {
    final String _sql = "SELECT * FROM live_channel_list where req_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and since `= NULL` never matches, the lookup then returns null.
    if (reqKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reqKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfReqKey = CursorUtil.getColumnIndexOrThrow(_cursor, "req_key");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final ChannelEntity _result;
      // Only the first row is read; req_key is the primary key, so at most one row can match.
      if (_cursor.moveToFirst()) {
        final String _tmpReqKey;
        _tmpReqKey = _cursor.getString(_cursorIndexOfReqKey);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result = new ChannelEntity(_tmpReqKey,_tmpJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
