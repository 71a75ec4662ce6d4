/*
 * Stores the equipment list and its tags for EquipmentSync in two Room tables and reads them back.
 * Each write runs in its own transaction, so a list is kept whole or not at all. storeEquipment
 * upserts by name, so rows missing from a newer list stay until clearEquipment deletes them all.
 * The tags always land in the same row, replacing the previous ones, and getEquipmentTags returns
 * null until they have been written once. One Gson instance and the two TypeTokens serve both the
 * writing adapter and the reading query, so both sides use the same JSON shape.
 */
package workoutdao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.equipment4.EquipmentSync;
import app.training.model.Equipment;
import app.training.model.EquipmentTags;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The workout database's DAO: the facility's equipment in the Equipment table and its tags in the
 * one row of the EquipmentTags table. An equipment's fields lie on the table's columns in their
 * order (name is the key, column id; minWeight and maxWeight are nAttr and equipmentLabel; itemCode,
 * itemUsageType, brand, model and imageUrl are equipmentTypeName, equipmentUsageTypes, name,
 * pictureThumbUrl and pictureUrl; isFavourite, isPrimary and isPlanned are isInFacility, addQrCode
 * and isCardio). The tags' lists by tag are the tags column and their codes the
 * strengthEqCodesWithActiveNFC column, both as JSON text; lastUpdate stays null, as the app's tags
 * carry no time.
 */
public final class RoomEquipmentSync extends EquipmentSync {
  /**
   * Gson needs the full generic types here: with a bare Map or List class, the numbers in the
   * lists would be parsed as Double rather than Integer.
   */
  private static final Type LISTS_BY_TAGS = new TypeToken<Map<String, List<Integer>>>() {}.getType();
  private static final Type TAGS = new TypeToken<List<String>>() {}.getType();
  /** The EquipmentTags table holds a single row, under this id. */
  private static final long TAGS_ROW_ID = 0;

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Equipment> __insertionAdapterOfEquipment;

  private final EntityInsertionAdapter<EquipmentTags> __insertionAdapterOfEquipmentTags;

  private final SharedSQLiteStatement __preparedStmtOfClearEquipment;

  private final Gson __gson = new Gson();

  /**
   * Builds the two insert adapters and the delete statement once, for reuse by every call.
   */
  public RoomEquipmentSync(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEquipment = new EntityInsertionAdapter<Equipment>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes an equipment whose name is already stored overwrite that row
        // instead of failing, so a resync can store the whole list again.
        return "INSERT OR REPLACE INTO `Equipment` (`id`,`nAttr`,`equipmentLabel`,`equipmentTypeName`,`equipmentUsageTypes`,`name`,`pictureThumbUrl`,`pictureUrl`,`isInFacility`,`addQrCode`,`isCardio`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Equipment value) {
        // Binds in the column order of the query above; a field moved here must move there too.
        // For example, maxWeight at position 3 goes to equipmentLabel.
        stmt.bindString(1, value.getName());
        stmt.bindLong(2, value.getMinWeight());
        stmt.bindLong(3, value.getMaxWeight());
        stmt.bindString(4, value.getItemCode());
        stmt.bindString(5, value.getItemUsageType());
        stmt.bindString(6, value.getBrand());
        stmt.bindString(7, value.getModel());
        stmt.bindString(8, value.getImageUrl());
        // Booleans are stored as 1 or 0; getEquipment reads any non-zero value back as true.
        stmt.bindLong(9, value.isFavourite() ? 1 : 0);
        stmt.bindLong(10, value.isPrimary() ? 1 : 0);
        stmt.bindLong(11, value.isPlanned() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfEquipmentTags = new EntityInsertionAdapter<EquipmentTags>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `EquipmentTags` (`id`,`tags`,`strengthEqCodesWithActiveNFC`,`lastUpdate`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final EquipmentTags value) {
        // The fixed id makes each write replace the single tags row, which getEquipmentTags reads
        // back under the same id.
        stmt.bindLong(1, TAGS_ROW_ID);
        // Serialized with the same type that getEquipmentTags parses with, so a map such as
        // {"chest":[3,7]} reads back as the same map of integer lists.
        stmt.bindString(2, __gson.toJson(value.getListsByTags(), LISTS_BY_TAGS));
        stmt.bindString(3, __gson.toJson(value.getTags(), TAGS));
        stmt.bindNull(4);
      }
    };
    this.__preparedStmtOfClearEquipment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Equipment";
      }
    };
  }

  /**
   * Room's list of type converters for this DAO is empty, because the two JSON columns are
   * converted through the Gson field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void storeEquipment(final List<Equipment> equipment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If one insert throws, endTransaction runs without
      // the success mark and none of the list is kept.
      __insertionAdapterOfEquipment.insert(equipment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setEquipmentTags(final EquipmentTags equipmentTags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEquipmentTags.insert(equipmentTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearEquipment() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEquipment.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every equipment row; the tags row is in another table and stays.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearEquipment.release(_stmt);
    }
  }

  @Override
  public EquipmentTags getEquipmentTags() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EquipmentTags WHERE id = ?", 1);
    _statement.bindLong(1, TAGS_ROW_ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row means setEquipmentTags hasn't stored any tags yet, and the caller gets null instead
      // of an empty object.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Map<String, List<Integer>> _listsByTags = __gson.fromJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "tags")), LISTS_BY_TAGS);
      final List<String> _tags = __gson.fromJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "strengthEqCodesWithActiveNFC")), TAGS);
      return new EquipmentTags(_listsByTags, _tags);
    } finally {
      // Closes the cursor and returns the query object to Room on every path, including the early
      // null return.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Equipment> getEquipment() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Equipment", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so reading works whatever order
      // SELECT * returns the columns in. A missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNAttr = CursorUtil.getColumnIndexOrThrow(_cursor, "nAttr");
      final int _cursorIndexOfEquipmentLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentLabel");
      final int _cursorIndexOfEquipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentTypeName");
      final int _cursorIndexOfEquipmentUsageTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentUsageTypes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _cursorIndexOfIsInFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "isInFacility");
      final int _cursorIndexOfAddQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addQrCode");
      final int _cursorIndexOfIsCardio = CursorUtil.getColumnIndexOrThrow(_cursor, "isCardio");
      // Sized from the row count; an empty table gives an empty list, not null.
      final List<Equipment> _result = new ArrayList<Equipment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each column goes back to the field it was written from, e.g. column 3, equipmentLabel,
        // carries maxWeight.
        _result.add(new Equipment(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfNAttr),
            _cursor.getInt(_cursorIndexOfEquipmentLabel),
            _cursor.getString(_cursorIndexOfEquipmentTypeName),
            _cursor.getString(_cursorIndexOfEquipmentUsageTypes),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfPictureThumbUrl),
            _cursor.getString(_cursorIndexOfPictureUrl),
            _cursor.getInt(_cursorIndexOfIsInFacility) != 0,
            _cursor.getInt(_cursorIndexOfAddQrCode) != 0,
            _cursor.getInt(_cursorIndexOfIsCardio) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
