/*
 * Stores and reads equipment categories in one Room table. The insert and update adapters share
 * bindCategory for the nine column values; the update also binds a tenth value for its WHERE
 * clause. Each write runs as one transaction through CoroutinesRoom.execute, which suspends the
 * caller until the statements finish. Both fetch methods read every row through the same query,
 * turning the JSON columns back into lists.
 */
package equipment;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.equipment.EquipmentCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The CMS database's DAO: the equipment categories in the EquipmentAvailability table. A category's
 * name is the key (column id); its description, code, type and image are the name, subtitle,
 * eqDescription and eqImage columns; sortOrder and count are the equipments and equipmentAvailable
 * counts; its equipment codes and tags are kept as JSON text.
 */
public final class EquipmentSourceImpl extends EquipmentSource {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: a category whose name already keys a row replaces that row instead of
   * failing.
   */
  private final EntityInsertionAdapter<EquipmentCategory> __insertionAdapterOfEquipmentCategory;

  /**
   * UPDATE OR ABORT keyed by id: a category with no stored row under its name changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<EquipmentCategory> __updateAdapterOfEquipmentCategory;

  private final EquipmentConverters __equipmentConverters = new EquipmentConverters();

  public EquipmentSourceImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEquipmentCategory = new EntityInsertionAdapter<EquipmentCategory>(__db) {
      @Override
      protected String createQuery() {
        // The column order here matches bindCategory's indexes 1 to 9.
        return "INSERT OR REPLACE INTO `EquipmentAvailability` (`id`,`name`,`subtitle`,`eqDescription`,`eqImage`,`equipments`,`equipmentAvailable`,`equipmentCodes`,`tag`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final EquipmentCategory value) {
        bindCategory(stmt, value);
      }
    };
    this.__updateAdapterOfEquipmentCategory = new EntityDeletionOrUpdateAdapter<EquipmentCategory>(__db) {
      @Override
      protected String createQuery() {
        // Ten placeholders: nine SET values from bindCategory, then the WHERE id at index 10.
        return "UPDATE OR ABORT `EquipmentAvailability` SET `id` = ?,`name` = ?,`subtitle` = ?,`eqDescription` = ?,`eqImage` = ?,`equipments` = ?,`equipmentAvailable` = ?,`equipmentCodes` = ?,`tag` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final EquipmentCategory value) {
        bindCategory(stmt, value);
        // The WHERE key is the name, the same value as index 1, so the row found is the one stored
        // under the category's current name.
        stmt.bindString(10, value.getName());
      }
    };
  }

  /**
   * Shared by insert and update so both write the same columns at the same indexes.
   */
  private void bindCategory(final SupportSQLiteStatement stmt, final EquipmentCategory value) {
    stmt.bindString(1, value.getName());
    stmt.bindString(2, value.getDescription());
    stmt.bindString(3, value.getCode());
    stmt.bindString(4, value.getType());
    stmt.bindString(5, value.getImageUrl());
    // sortOrder and count may be null; they are stored as NULL rather than 0, so a read gives back
    // null.
    if (value.getSortOrder() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getSortOrder());
    }
    if (value.getCount() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.getCount());
    }
    // The lists are stored as JSON text; for example, ids 3 and 7 become [3,7].
    stmt.bindString(8, __equipmentConverters.codesToString(value.getIds()));
    stmt.bindString(9, __equipmentConverters.tagsToString(value.getTags()));
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public Object storeEquipment(final List<? extends EquipmentCategory> equipment,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor; the explicit transaction
    // below groups the whole batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every row of the batch.
        try {
          __insertionAdapterOfEquipmentCategory.insert(equipment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object uploadEquipment(final List<? extends EquipmentCategory> data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the update once per category. An aborted statement throws, so the whole batch
          // rolls back.
          __updateAdapterOfEquipmentCategory.handleMultiple(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object uploadItem(final EquipmentCategory equipment,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same as uploadEquipment for a single category.
          __updateAdapterOfEquipmentCategory.handle(equipment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchCached(final Continuation<? super List<? extends EquipmentCategory>> $completion) {
    return query($completion);
  }

  @Override
  public Object fetchRemote(final Continuation<? super List<? extends EquipmentCategory>> $completion) {
    // Reads the same local table as fetchCached.
    return query($completion);
  }

  /** Every stored category, in the table's order. */
  private Object query(final Continuation<? super List<? extends EquipmentCategory>> $completion) {
    // There is no ORDER BY clause, so SQLite decides the row order.
    final String _sql = "SELECT * FROM EquipmentAvailability";
    // The query has no arguments. The statement comes from Room's pool and is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EquipmentCategory>>() {
      @Override
      public List<EquipmentCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up once by name; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfEqDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "eqDescription");
          final int _cursorIndexOfEqImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eqImage");
          final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
          final int _cursorIndexOfEquipmentAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentAvailable");
          final int _cursorIndexOfEquipmentCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentCodes");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final List<EquipmentCategory> _result = new ArrayList<EquipmentCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EquipmentCategory _item = new EquipmentCategory();
            // The column-to-field mapping mirrors bindCategory's indexes, so a written category
            // reads back field for field.
            _item.setName(_cursor.getString(_cursorIndexOfId));
            _item.setDescription(_cursor.getString(_cursorIndexOfName));
            _item.setCode(_cursor.getString(_cursorIndexOfSubtitle));
            _item.setType(_cursor.getString(_cursorIndexOfEqDescription));
            _item.setImageUrl(_cursor.getString(_cursorIndexOfEqImage));
            // The isNull check keeps NULL as null, because getInt alone would return 0.
            _item.setSortOrder(_cursor.isNull(_cursorIndexOfEquipments) ? null : _cursor.getInt(_cursorIndexOfEquipments));
            _item.setCount(_cursor.isNull(_cursorIndexOfEquipmentAvailable) ? null : _cursor.getInt(_cursorIndexOfEquipmentAvailable));
            // The converters turn NULL text into an empty list, so ids and tags are never null
            // after a read.
            _item.setIds(__equipmentConverters.stringToCodes(_cursor.getString(_cursorIndexOfEquipmentCodes)));
            _item.setTags(__equipmentConverters.stringToTags(_cursor.getString(_cursorIndexOfTag)));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping a row throws, so the cursor is always closed and the statement
          // returned to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
