package app.activity.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.user.LeaderboardItem;
import app.user.LeaderboardSumUp;

import f2.b_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import uy.t_2;

import yy.d_2;

/**
 * Stores a single leaderboard summary. The people list is kept as one string column rather than a
 * separate table.
 */
public final class LeaderboardDao extends LeaderboardDataSource {
  private final RoomDatabase __db;

  private final d2.j_2<LeaderboardSumUp> __insertionAdapterOfLeaderboardSumUp;

  private final ActivityConverters __activityConverters = new ActivityConverters();

  public LeaderboardDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaderboardSumUp = new d2.j_2<LeaderboardSumUp>(__db) {
      @Override
      protected String e() {
        // OR REPLACE overwrites an existing row with the same key, so saving again replaces the
        // stored summary.
        return "INSERT OR REPLACE INTO `LeaderboardSumUp` (`primaryId`,`people`,`userPosition`) VALUES (?,?,?)";
      }

      @Override
      protected void i(final SupportSQLiteStatement stmt, final LeaderboardSumUp value) {
        stmt.bindLong(1, value.getPrimaryId());
        // The converter turns the whole people list into one string; a null string is stored as
        // NULL.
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
      final d_2<? super t_2> $completion) {
    return d2.f_2.b(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfLeaderboardSumUp.k(leaderboard);
          __db.F();
          return t_2.a;
        } finally {
          __db.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLeaderboard(final d_2<? super LeaderboardSumUp> $completion) {
    // There is no WHERE or ORDER BY and only the first row is read, so with several stored rows
    // the one returned is not fixed.
    final String _sql = "SELECT * FROM LeaderboardSumUp";
    final d2.r _statement = d2.r.h(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return d2.f_2.a(__db, false, _cancellationSignal, new Callable<LeaderboardSumUp>() {
      @Override
      public LeaderboardSumUp call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = f2.a_2.e(_cursor, "primaryId");
          final int _cursorIndexOfPeople = f2.a_2.e(_cursor, "people");
          final int _cursorIndexOfUserPosition = f2.a_2.e(_cursor, "userPosition");
          final LeaderboardSumUp _result;
          if (_cursor.moveToFirst()) {
            final int _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getInt(_cursorIndexOfPrimaryId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPeople)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPeople);
            }
            // A NULL people column passes null to the converter.
            final List<LeaderboardItem> _tmpPeople = __activityConverters.stringToLeaderboardItems(_tmp);
            final int _tmpUserPosition;
            _tmpUserPosition = _cursor.getInt(_cursorIndexOfUserPosition);
            _result = new LeaderboardSumUp(_tmpPrimaryId,_tmpPeople,_tmpUserPosition);
          } else {
            // An empty table gives null.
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
