/*
 * Stores and loads PurchaseWithHistory rows through Room, turning the nested purchase and history
 * list into JSON with one shared Gson instance. insertPurchases writes a whole batch through the
 * insertion adapter inside one transaction on Room's coroutine executor. getPurchase runs a query
 * by id and rebuilds the object from the first row. The JSON that bind writes is what getPurchase
 * parses back, so the Purchase and PurchaseHistoryItem shapes must stay readable by Gson for rows
 * that are already stored.
 */
package com.solnotor.mywellness.payments.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing.Purchase;
import app.billing.PurchaseHistoryItem;
import app.billing.PurchaseWithHistory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the PurchaseWithHistory table: the purchase and its history list are stored as
 * JSON text, isPackage as 0/1 (null when unknown).
 */
public final class PurchaseDao_Impl extends PaymentDatabase.PurchaseDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO; with INSERT OR REPLACE, a row that clashes with an existing key replaces
   * it instead of failing the insert.
   */
  private final EntityInsertionAdapter<PurchaseWithHistory> __insertionAdapterOfPurchaseWithHistory;

  /**
   * Used both to write in bind and to read in getPurchase, so stored JSON round-trips through the
   * same Gson settings.
   */
  private final Gson __gson = new Gson();

  public PurchaseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseWithHistory = new EntityInsertionAdapter<PurchaseWithHistory>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PurchaseWithHistory` (`id`,`isPackage`,`purchase`,`historyItemList`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PurchaseWithHistory value) {
        stmt.bindString(1, value.getId());
        if (value.isPackage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.isPackage() ? 1 : 0);
        }
        if (value.getPurchase() == null) {
          stmt.bindNull(3);
        } else {
          // Written as a JSON object string that getPurchase parses back with Purchase.class.
          stmt.bindString(3, __gson.toJson(value.getPurchase()));
        }
        if (value.getHistoryItemList() == null) {
          stmt.bindNull(4);
        } else {
          // Written as a JSON array; reading it back needs the TypeToken below to keep the element
          // type.
          stmt.bindString(4, __gson.toJson(value.getHistoryItemList()));
        }
      }
    };
  }

  /**
   * Room asks for the converter classes this DAO depends on; the list is empty because Gson is
   * called inline here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertPurchases(final List<PurchaseWithHistory> activities,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the work on Room's transaction executor and suspends the caller until the
    // Callable returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the batch all-or-nothing. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row already
        // inserted. An empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPurchaseWithHistory.insert(activities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPurchase(final String id,
      final Continuation<? super PurchaseWithHistory> $completion) {
    final String _sql = "SELECT * FROM PurchaseWithHistory WHERE id = ?";
    // A pooled query with one argument slot; it has to be released, which is done in the finally
    // block, to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PurchaseWithHistory>() {
      @Override
      public PurchaseWithHistory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a schema that lacks one of these columns throws here
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackage");
          final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
          final int _cursorIndexOfHistoryItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "historyItemList");
          final PurchaseWithHistory _result;
          // Only the first row is read. With no matching id the result is null, which is how
          // callers see that the purchase is not stored.
          if (_cursor.moveToFirst()) {
            // Any non-zero integer reads as true: 1 gives true, 0 gives false, and NULL stays
            // null.
            final Boolean _isPackage = _cursor.isNull(_cursorIndexOfIsPackage) ? null : _cursor.getInt(_cursorIndexOfIsPackage) != 0;
            final Purchase _purchase = _cursor.isNull(_cursorIndexOfPurchase) ? null
                : __gson.fromJson(_cursor.getString(_cursorIndexOfPurchase), Purchase.class);
            // The anonymous TypeToken keeps the generic type, so Gson builds PurchaseHistoryItem
            // objects instead of plain maps.
            final List<PurchaseHistoryItem> _history = _cursor.isNull(_cursorIndexOfHistoryItemList) ? null
                : __gson.<List<PurchaseHistoryItem>>fromJson(_cursor.getString(_cursorIndexOfHistoryItemList),
                    new TypeToken<List<PurchaseHistoryItem>>() {}.getType());
            _result = new PurchaseWithHistory(_cursor.getString(_cursorIndexOfId), _isPackage, _purchase, _history);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released on both the normal path and the
          // exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
