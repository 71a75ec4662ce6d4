package app.activity.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.user.BiometricMeasure;

import f2.b_2;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import uy.t_2;

import yy.d_2;

/**
 * Each column is bound by its position in the INSERT column list (1 to 14). Adding, removing or
 * reordering a column means changing the SQL text and every bind index together.
 */
public final class BiometricMeasureDao extends BiometricDataSource {
  private final RoomDatabase __db;

  private final d2.j_2<BiometricMeasure> __insertionAdapterOfBiometricMeasure;

  private final ActivityConverters __activityConverters = new ActivityConverters();

  public BiometricMeasureDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBiometricMeasure = new d2.j_2<BiometricMeasure>(__db) {
      @Override
      protected String e() {
        // OR REPLACE overwrites a row that collides on the table's key instead of failing, so
        // inserting the same measure again updates it.
        return "INSERT OR REPLACE INTO `BiometricMeasure` (`userMeasurementId`,`measureDescriptorId`,`measuredOn`,`storedValue`,`value`,`displayValue`,`unitOfMeasure`,`biometricDescriptorId`,`name`,`type`,`category`,`subCategory`,`calculated`,`lastUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final SupportSQLiteStatement stmt, final BiometricMeasure value) {
        // Nullable text fields are bound as SQL NULL, because bindString does not accept null.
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
        // Dates are stored as Long through ActivityConverters; a null converted value is stored as
        // NULL.
        final Long _tmp = __activityConverters.dateToTimestamp(value.getMeasuredOn());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // storedValue and value are primitives, so they are always bound and never stored as NULL.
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
        // The boolean is stored as 1 or 0; on read, any non-zero value comes back as true.
        final int _tmp_1 = value.isCalculated() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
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
   * No extra type converters are needed; ActivityConverters is created directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertBiometricMeasures(final List<BiometricMeasure> measures,
      final d_2<? super t_2> $completion) {
    return d2.f_2.b(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        __db.e();
        // The finally block makes __db.j() run even if an insert throws; __db.F() is reached only
        // after the whole list has been inserted.
        try {
          // All measures go through one call, so a failure partway skips __db.F(). An empty list
          // inserts nothing and still returns t_2.a.
          __insertionAdapterOfBiometricMeasure.j(measures);
          __db.F();
          return t_2.a;
        } finally {
          __db.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object getBiometricMeasure(final String type,
      final d_2<? super BiometricMeasure> $completion) {
    // A null type is bound as NULL. In SQL, "type = NULL" never matches, so a null type always
    // yields a null result.
    final String _sql = "SELECT * FROM BiometricMeasure WHERE type = ?";
    final d2.r _statement = d2.r.h(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return d2.f_2.a(__db, false, _cancellationSignal, new Callable<BiometricMeasure>() {
      @Override
      public BiometricMeasure call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order returned by SELECT * does not matter.
          final int _cursorIndexOfUserMeasurementId = f2.a_2.e(_cursor, "userMeasurementId");
          final int _cursorIndexOfMeasureDescriptorId = f2.a_2.e(_cursor, "measureDescriptorId");
          final int _cursorIndexOfMeasuredOn = f2.a_2.e(_cursor, "measuredOn");
          final int _cursorIndexOfStoredValue = f2.a_2.e(_cursor, "storedValue");
          final int _cursorIndexOfValue = f2.a_2.e(_cursor, "value");
          final int _cursorIndexOfDisplayValue = f2.a_2.e(_cursor, "displayValue");
          final int _cursorIndexOfUnitOfMeasure = f2.a_2.e(_cursor, "unitOfMeasure");
          final int _cursorIndexOfBiometricDescriptorId = f2.a_2.e(_cursor, "biometricDescriptorId");
          final int _cursorIndexOfName = f2.a_2.e(_cursor, "name");
          final int _cursorIndexOfType = f2.a_2.e(_cursor, "type");
          final int _cursorIndexOfCategory = f2.a_2.e(_cursor, "category");
          final int _cursorIndexOfSubCategory = f2.a_2.e(_cursor, "subCategory");
          final int _cursorIndexOfCalculated = f2.a_2.e(_cursor, "calculated");
          final int _cursorIndexOfLastUpdate = f2.a_2.e(_cursor, "lastUpdate");
          final BiometricMeasure _result;
          // Only the first row is read. With several rows of the same type and no ORDER BY, which
          // one is returned is not fixed.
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
            _tmpCalculated = _tmp_1 != 0;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmpLastUpdate = __activityConverters.timestampToDate(_tmp_2);
            _result = new BiometricMeasure(_tmpUserMeasurementId,_tmpMeasureDescriptorId,_tmpMeasuredOn,_tmpStoredValue,_tmpValue,_tmpDisplayValue,_tmpUnitOfMeasure,_tmpBiometricDescriptorId,_tmpName,_tmpType,_tmpCategory,_tmpSubCategory,_tmpCalculated,_tmpLastUpdate);
          } else {
            // With no matching row the result is null, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the statement are released in finally, even if building the measure
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
