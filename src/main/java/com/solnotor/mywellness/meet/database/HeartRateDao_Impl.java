/*
 * Reads and writes HeartRatePoint rows for Room. insert runs one INSERT OR REPLACE inside a
 * transaction. getByExternalId runs a query that returns all points of one externalId, sorted by
 * timer and then by timestamp. Both work as suspending calls: CoroutinesRoom.execute runs each
 * Callable for the given Continuation.
 */
package com.solnotor.mywellness.meet.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.heartrate.HeartRatePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the HeartRatePoint table: points are written one at a time and read back per
 * session (externalId) in the order they were taken.
 */
public final class HeartRateDao_Impl extends MeetDatabase.HeartRateDao {
  /**
   * The database that both queries run against and that owns the transactions.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it holds the insert statement and
   * binds one point's fields into it.
   */
  private final EntityInsertionAdapter<HeartRatePoint> __insertionAdapterOfHeartRatePoint;

  public HeartRateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartRatePoint = new EntityInsertionAdapter<HeartRatePoint>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with a stored one on a unique constraint replaces
        // it instead of making the insert fail.
        return "INSERT OR REPLACE INTO `HeartRatePoint` (`id`,`externalId`,`heartRate`,`userTimerMills`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final HeartRatePoint value) {
        // Placeholders are numbered from 1 in the column order of the statement above: id,
        // externalId, heartRate, userTimerMills, timestamp.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getExternalId());
        stmt.bindLong(3, value.getHeartRate());
        stmt.bindLong(4, value.getUserTimerMills());
        stmt.bindLong(5, value.getTimestamp());
      }
    };
  }

  /**
   * This table needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final HeartRatePoint heartRatePoint, final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the write as a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Only setTransactionSuccessful marks the write for commit; if insert throws,
        // endTransaction in the finally block rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHeartRatePoint.insert(heartRatePoint);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByExternalId(final String externalId,
      final Continuation<? super List<HeartRatePoint>> $completion) {
    // Sorted by userTimerMills, with timestamp breaking ties; points (2000, 10), (1000, 50) and
    // (1000, 20) come back as (1000, 20), (1000, 50), (2000, 10).
    final String _sql = "SELECT * FROM HeartRatePoint WHERE externalId = ? ORDER BY userTimerMills ASC, timestamp ASC";
    // Takes a query from Room's pool with one argument slot; release below hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, externalId);
    // Lets the query stop when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HeartRatePoint>>() {
      @Override
      public List<HeartRatePoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the table's column order does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfUserTimerMills = CursorUtil.getColumnIndexOrThrow(_cursor, "userTimerMills");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Sized from the cursor's row count; no matching rows gives an empty list, not null.
          final List<HeartRatePoint> _result = new ArrayList<HeartRatePoint>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new HeartRatePoint(
                _cursor.getString(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfExternalId),
                _cursor.getInt(_cursorIndexOfHeartRate),
                _cursor.getLong(_cursorIndexOfUserTimerMills),
                _cursor.getLong(_cursorIndexOfTimestamp)));
          }
          return _result;
        } finally {
          // Runs even if reading a row throws, so the cursor is always closed and the pooled query
          // always released.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
