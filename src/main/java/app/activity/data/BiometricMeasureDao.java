/*
 * Reads and writes BiometricMeasure rows in the Room database passed to the constructor, and every
 * method shares it through __db. Writes go through an insertion adapter built once in the
 * constructor. Its bind step turns the entity into fourteen statement arguments, converting dates
 * to long timestamps through the shared ActivityConverters and the calculated flag to 1 or 0.
 * Reads select by type and map the first cursor row back into a BiometricMeasure with the reverse
 * conversions, returning null when nothing matches. Both methods run their work in a Callable
 * handed to CoroutinesRoom.execute, which passes its result to the suspending caller.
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

import app.user.BiometricMeasure;

import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class BiometricMeasureDao extends BiometricDataSource {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BiometricMeasure> __insertionAdapterOfBiometricMeasure;

  /**
   * One converter instance serves both the insert binding and the query mapping, so both
   * directions of the date conversion go through the same object.
   */
  private final ActivityConverters __activityConverters = new ActivityConverters();

  public BiometricMeasureDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBiometricMeasure = new EntityInsertionAdapter<BiometricMeasure>(__db) {
      @Override
      protected String createQuery() {
        // A row that conflicts with a stored one on a unique or primary key replaces it instead of
        // failing. The fourteen placeholders are numbered in this column order, and every index
        // used in bind below must match it; reordering one side alone writes values into the wrong
        // columns.
        return "INSERT OR REPLACE INTO `BiometricMeasure` (`userMeasurementId`,`measureDescriptorId`,`measuredOn`,`storedValue`,`value`,`displayValue`,`unitOfMeasure`,`biometricDescriptorId`,`name`,`type`,`category`,`subCategory`,`calculated`,`lastUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BiometricMeasure value) {
        // Each nullable string field is bound as SQL NULL when absent rather than passed to
        // bindString. The same pattern repeats for columns 2 and 6 through 12.
        if (value.getUserMeasurementId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserMeasurementId());
        }
        if (value.getMeasureDescriptorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeasureDescriptorId());
        }
        // Column 3 holds measuredOn as the Long the converter returns. A null result is stored as
        // NULL, which the query reads back as a null Long and hands to timestampToDate.
        final Long _tmp = __activityConverters.dateToTimestamp(value.getMeasuredOn());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // storedValue and value are bound without a null check, so columns 4 and 5 get a number on
        // every insert.
        stmt.bindDouble(4, value.getStoredValue());
        stmt.bindDouble(5, value.getValue());
        if (value.getDisplayValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayValue());
        }
        if (value.getUnitOfMeasure() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnitOfMeasure());
        }
        if (value.getBiometricDescriptorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBiometricDescriptorId());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategory());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubCategory());
        }
        // SQLite has no boolean type, so calculated is stored as an integer: true binds 1 and
        // false binds 0. The reader treats any nonzero value as true.
        final int _tmp_1 = value.getCalculated() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // lastUpdate goes through the same timestamp conversion and NULL handling as measuredOn,
        // in column 14.
        final Long _tmp_2 = __activityConverters.dateToTimestamp(value.getLastUpdate());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
      }
    };
  }

  /**
   * Returns an empty list; the conversions this class needs come from the ActivityConverters field
   * it creates itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertBiometricMeasures(final List<BiometricMeasure> measures,
      final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom.execute to run the Callable as a write inside a
    // transaction. The Callable's Unit result completes the suspending call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // The finally block makes __db.endTransaction() run even if an insert throws; __db.setTransactionSuccessful() is reached only
        // after the whole list has been inserted.
        try {
          // All measures go through one call, so a failure partway skips __db.setTransactionSuccessful(). An empty list
          // inserts nothing and still returns Unit.INSTANCE.
          __insertionAdapterOfBiometricMeasure.insert(measures);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getBiometricMeasure(final String type,
      final Continuation<? super BiometricMeasure> $completion) {
    // With a null type the argument is bound as NULL, and in SQL the test type = NULL is never
    // true. A null type therefore finds no row, and the method returns null.
    final String _sql = "SELECT * FROM BiometricMeasure WHERE type = ?";
    // The pooled statement holds one argument slot. It is released in the finally block after the
    // cursor closes, so it goes back even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // abort the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read that does not need its own transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BiometricMeasure>() {
      @Override
      public BiometricMeasure call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. If the table
          // lacks one of these columns, getColumnIndexOrThrow throws and no row is mapped.
          final int _cursorIndexOfUserMeasurementId = CursorUtil.getColumnIndexOrThrow(_cursor, "userMeasurementId");
          final int _cursorIndexOfMeasureDescriptorId = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDescriptorId");
          final int _cursorIndexOfMeasuredOn = CursorUtil.getColumnIndexOrThrow(_cursor, "measuredOn");
          final int _cursorIndexOfStoredValue = CursorUtil.getColumnIndexOrThrow(_cursor, "storedValue");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDisplayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "displayValue");
          final int _cursorIndexOfUnitOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasure");
          final int _cursorIndexOfBiometricDescriptorId = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricDescriptorId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
          final int _cursorIndexOfCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "calculated");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final BiometricMeasure _result;
          // Only the first row is used. The query has no ORDER BY, so when several rows share a
          // type, SQLite decides which one comes back.
          if (_cursor.moveToFirst()) {
            final String _tmpUserMeasurementId;
            if (_cursor.isNull(_cursorIndexOfUserMeasurementId)) {
              _tmpUserMeasurementId = null;
            } else {
              _tmpUserMeasurementId = _cursor.getString(_cursorIndexOfUserMeasurementId);
            }
            final String _tmpMeasureDescriptorId;
            if (_cursor.isNull(_cursorIndexOfMeasureDescriptorId)) {
              _tmpMeasureDescriptorId = null;
            } else {
              _tmpMeasureDescriptorId = _cursor.getString(_cursorIndexOfMeasureDescriptorId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfMeasuredOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfMeasuredOn);
            }
            // A NULL measuredOn reaches the converter as a null Long, and its Date result goes
            // straight into the constructor.
            final Date _tmpMeasuredOn = __activityConverters.timestampToDate(_tmp);
            final double _tmpStoredValue;
            _tmpStoredValue = _cursor.getDouble(_cursorIndexOfStoredValue);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            final String _tmpDisplayValue;
            if (_cursor.isNull(_cursorIndexOfDisplayValue)) {
              _tmpDisplayValue = null;
            } else {
              _tmpDisplayValue = _cursor.getString(_cursorIndexOfDisplayValue);
            }
            final String _tmpUnitOfMeasure;
            if (_cursor.isNull(_cursorIndexOfUnitOfMeasure)) {
              _tmpUnitOfMeasure = null;
            } else {
              _tmpUnitOfMeasure = _cursor.getString(_cursorIndexOfUnitOfMeasure);
            }
            final String _tmpBiometricDescriptorId;
            if (_cursor.isNull(_cursorIndexOfBiometricDescriptorId)) {
              _tmpBiometricDescriptorId = null;
            } else {
              _tmpBiometricDescriptorId = _cursor.getString(_cursorIndexOfBiometricDescriptorId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpSubCategory;
            if (_cursor.isNull(_cursorIndexOfSubCategory)) {
              _tmpSubCategory = null;
            } else {
              _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            }
            final boolean _tmpCalculated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCalculated);
            // Any nonzero stored value counts as true: 1 gives true and 0 gives false.
            _tmpCalculated = _tmp_1 != 0;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmpLastUpdate = __activityConverters.timestampToDate(_tmp_2);
            // The arguments follow the same column order the insert statement writes, from
            // userMeasurementId through lastUpdate.
            _result = new BiometricMeasure(_tmpUserMeasurementId,_tmpMeasureDescriptorId,_tmpMeasuredOn,_tmpStoredValue,_tmpValue,_tmpDisplayValue,_tmpUnitOfMeasure,_tmpBiometricDescriptorId,_tmpName,_tmpType,_tmpCategory,_tmpSubCategory,_tmpCalculated,_tmpLastUpdate);
          } else {
            // When no row matched, the suspend call resumes with null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, on both the normal
          // and the exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
