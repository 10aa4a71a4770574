/*
 * Stores analytics records in the analytics_track table through Room, which handles inserting,
 * counting, reading the oldest rows by ascending id, and deleting by id. Each method first checks
 * that it is not called inside a suspending transaction. Writes run in a transaction that commits
 * only after setTransactionSuccessful. Reads close their cursor and release their pooled query in
 * finally blocks, even when mapping fails.
 */
package com.ixsafen.blazesdk.analytics;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsTrackRoomDao extends AnalyticsTrackDao {
  /**
   * Database that every query, statement and transaction in this DAO runs against.
   */
  public final RoomDatabase __db;

  /**
   * Reused by insert to write rows and collect their generated ids.
   */
  public final AnalyticsTrackInsertAdapter __insertAdapter;


  public AnalyticsTrackRoomDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new AnalyticsTrackInsertAdapter(__db);
    new AnalyticsTrackUpdateStatement(__db);
    new AnalyticsTrackDeleteStatement(__db);
  }

  @Override
  public List<Long> insert(AnalyticsTrackLocal... analytics) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns one row id per argument, in argument order. The surrounding transaction makes the
      // whole batch commit together or not at all.
      List<Long> _result = this.__insertAdapter.insertAndReturnIdsList(analytics);
      // Without this call, endTransaction in the finally block rolls back every insert.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(id) FROM analytics_track";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      // COUNT yields a single row, so the 0 fallback only covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<AnalyticsTrackLocal> getBatch(int limit) {
    // Ascending id gives the lowest ids first; with limit 80 and 200 stored rows, ids in the first
    // 80 positions are returned.
    final String _sql = "SELECT * FROM analytics_track ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Presized to the row count so adding rows does not grow the list.
      final ArrayList<AnalyticsTrackLocal> _result = new ArrayList<AnalyticsTrackLocal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticsTrackLocal _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRequest;
        // SQL NULL in request, response or type maps to a null string instead of going through
        // getString.
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item = new AnalyticsTrackLocal(_tmpId,_tmpRequest,_tmpResponse,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(List ids) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per id is appended, so three ids build "DELETE FROM analytics_track WHERE id
    // IN (?,?,?)".
    _stringBuilder.append("DELETE FROM analytics_track WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (Object _item : ids) {
      // Each element is cast to Long, so a list holding any other type fails here with
      // ClassCastException before anything is deleted.
      _stmt.bindLong(_argIndex, (Long) _item);
      _argIndex++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
