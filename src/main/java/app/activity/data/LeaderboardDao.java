/*
 * Saves and loads a LeaderboardSumUp in the Room database given to the constructor. Saving binds
 * the primary id, the people list turned into one string by ActivityConverters, and the user's
 * position, then inserts or replaces the row inside a write transaction. Loading selects every row
 * and maps only the first one back, turning the stored string into a LeaderboardItem list with the
 * same converter. It returns null for an empty table.
 */
package app.activity.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.user.LeaderboardItem;
import app.user.LeaderboardSumUp;

import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class LeaderboardDao extends LeaderboardDataSource {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LeaderboardSumUp> __insertionAdapterOfLeaderboardSumUp;

  private final ActivityConverters __activityConverters = new ActivityConverters();

  public LeaderboardDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaderboardSumUp = new EntityInsertionAdapter<LeaderboardSumUp>(__db) {
      @Override
      protected String createQuery() {
        // A row that conflicts with a stored one on a unique or primary key replaces it instead of
        // failing.
        return "INSERT OR REPLACE INTO `LeaderboardSumUp` (`primaryId`,`people`,`userPosition`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final LeaderboardSumUp value) {
        stmt.bindLong(1, value.getPrimaryId());
        // The whole people list is stored in one text column. If the converter returns null,
        // column 2 is NULL, and stringToLeaderboardItems receives that null when the row is read
        // back.
        final String _tmp = __activityConverters.leaderboardItemsToString(value.getPeople());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getUserPosition());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertLeaderboard(final LeaderboardSumUp leaderboard,
      final Continuation<? super Unit> $completion) {
    // Runs as a transactional write. endTransaction in the finally block rolls back the insert if
    // it throws before setTransactionSuccessful.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLeaderboardSumUp.insert(leaderboard);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLeaderboard(final Continuation<? super LeaderboardSumUp> $completion) {
    // With no WHERE clause, the query reads the whole table and keeps only the first row. If
    // several rows are stored, the one returned has no defined order.
    final String _sql = "SELECT * FROM LeaderboardSumUp";
    // There are no arguments to bind, and the pooled statement is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LeaderboardSumUp>() {
      @Override
      public LeaderboardSumUp call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
          final int _cursorIndexOfPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "people");
          final int _cursorIndexOfUserPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "userPosition");
          final LeaderboardSumUp _result;
          if (_cursor.moveToFirst()) {
            final int _tmpPrimaryId;
            // primaryId and userPosition are read with getInt, matching the bindLong values the
            // insert writes.
            _tmpPrimaryId = _cursor.getInt(_cursorIndexOfPrimaryId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPeople)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPeople);
            }
            final List<LeaderboardItem> _tmpPeople = __activityConverters.stringToLeaderboardItems(_tmp);
            final int _tmpUserPosition;
            _tmpUserPosition = _cursor.getInt(_cursorIndexOfUserPosition);
            _result = new LeaderboardSumUp(_tmpPrimaryId,_tmpPeople,_tmpUserPosition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
