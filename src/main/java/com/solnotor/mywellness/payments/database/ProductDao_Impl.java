/*
 * Product rows are mapped to and from SQLite here, as the body of PaymentDatabase.ProductDao.
 * Writes go through an INSERT OR REPLACE adapter whose bind sets 25 positional parameters, while
 * getProduct reads the same columns back by name. Gson links the two: nested objects and lists
 * become JSON text on write and are parsed back with the matching Class or TypeToken on read. The
 * suspend methods run their work through CoroutinesRoom.execute, or through withTransaction for
 * replaceProducts. Each write is wrapped in its own transaction.
 */
package com.solnotor.mywellness.payments.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing.Duration;
import app.billing.ImageItem;
import app.billing.PackageRate;
import app.billing.Permission;
import app.billing.Price;
import app.billing.Product;
import app.billing.SelectedGroup;
import app.billing.Tax;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the Product table. Nested values (duration, price, tax, package rate and the
 * lists) are stored as JSON text; booleans as 0/1.
 */
public final class ProductDao_Impl extends PaymentDatabase.ProductDao {
  /**
   * The database that every statement, transaction and query here runs on.
   */
  private final RoomDatabase __db;

  /**
   * It builds the INSERT statement once and rebinds it for each product in a list.
   */
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  /**
   * A shared DELETE statement that deleteAllProducts borrows and then hands back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  /**
   * This single Gson instance serializes on write and parses on read, so the JSON format matches
   * in both directions.
   */
  private final Gson __gson = new Gson();

  public ProductDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      protected String createQuery() {
        // Each ? is filled by position in bind, so adding or reordering a column here requires the
        // same change to the indexes there. OR REPLACE makes a row that conflicts on a unique key
        // overwrite the stored one.
        return "INSERT OR REPLACE INTO `Product` (`allowPurchaseForGroups`,`allowPurchaseForStatus`,`description`,`duration`,`facilityId`,`groupId`,`hasImmediatePublication`,`hasMembershipAttributions`,`id`,`imageItems`,`images`,`isPackage`,`isTrial`,`name`,`price`,`selectedFacilities`,`selectedGroups`,`selectedStates`,`tax`,`permissions`,`cancelPolicySubDuration`,`packageRate`,`recurring`,`visibleOnlyCanPurchase`,`maxPurchasesCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Product value) {
        // Non-null booleans are stored as 1 or 0, and getProduct turns them back with != 0.
        stmt.bindLong(1, value.getAllowPurchaseForGroups() ? 1 : 0);
        stmt.bindLong(2, value.getAllowPurchaseForStatus() ? 1 : 0);
        stmt.bindString(3, value.getDescription());
        // Objects and lists pass through bindJson, so a null value is stored as NULL rather than
        // the text "null".
        bindJson(stmt, 4, value.getDuration());
        stmt.bindString(5, value.getFacilityId());
        stmt.bindLong(6, value.getGroupId());
        stmt.bindLong(7, value.getHasImmediatePublication() ? 1 : 0);
        stmt.bindLong(8, value.getHasMembershipAttributions() ? 1 : 0);
        stmt.bindString(9, value.getId());
        bindJson(stmt, 10, value.getImageItems());
        bindJson(stmt, 11, value.getImages());
        stmt.bindLong(12, value.isPackage() ? 1 : 0);
        stmt.bindLong(13, value.isTrial() ? 1 : 0);
        stmt.bindString(14, value.getName());
        bindJson(stmt, 15, value.getPrice());
        bindJson(stmt, 16, value.getSelectedFacilities());
        bindJson(stmt, 17, value.getSelectedGroups());
        bindJson(stmt, 18, value.getSelectedStates());
        bindJson(stmt, 19, value.getTax());
        bindJson(stmt, 20, value.getPermissions());
        // The last few columns are nullable boxed values. Their helpers bind NULL for null, so
        // getProduct can tell a missing value from 0 or false.
        bindInteger(stmt, 21, value.getCancelPolicySubDuration());
        bindJson(stmt, 22, value.getPackageRate());
        bindBoolean(stmt, 23, value.getRecurring());
        bindBoolean(stmt, 24, value.getVisibleOnlyCanPurchase());
        bindInteger(stmt, 25, value.getMaxPurchasesCount());
      }
    };
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Product";
      }
    };
  }

  /**
   * The list is empty because JSON conversion is handled by this class's own Gson helpers rather
   * than Room type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * A non-null value is stored as its Gson JSON, for example a list of two image URLs becomes one
   * JSON array string. readJson is the reverse step.
   */
  private void bindJson(final SupportSQLiteStatement stmt, final int index, final Object value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, __gson.toJson(value));
    }
  }

  /**
   * A null Integer binds NULL. Otherwise it is widened to a long, so 3 is stored as the integer 3.
   */
  private static void bindInteger(final SupportSQLiteStatement stmt, final int index, final Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  /**
   * This keeps three states: null is stored as NULL, true as 1, and false as 0.
   */
  private static void bindBoolean(final SupportSQLiteStatement stmt, final int index, final Boolean value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value ? 1 : 0);
    }
  }

  /**
   * The Type argument is needed because Gson cannot see the element type of a generic list at
   * runtime; callers pass a TypeToken for lists and a Class for single objects. NULL returns null
   * without calling Gson.
   */
  private <T> T readJson(final Cursor cursor, final int index, final Type type) {
    return cursor.isNull(index) ? null : __gson.<T>fromJson(cursor.getString(index), type);
  }

  @Override
  public Object insertProducts(final List<Product> activities,
      final Continuation<? super Unit> $completion) {
    // The true flag marks this as a transaction, and the Callable also opens one itself, so the
    // whole list is stored together or rolled back together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes its statement for each product in list order, so a
          // later duplicate replaces an earlier one where they conflict.
          __insertionAdapterOfProduct.insert(activities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceProducts(final List<Product> activities,
      final Continuation<? super Unit> $completion) {
    // The body defined in ProductDao runs inside one transaction, so all of its DAO calls commit
    // together or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProductDao_Impl.super.replaceProducts(activities, __cont), $completion);
  }

  @Override
  public Object deleteAllProducts(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction. It is released in the outer finally,
        // so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProducts.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllProducts.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getProduct(final String id, final Continuation<? super Product> $completion) {
    final String _sql = "SELECT * FROM Product WHERE id = ?";
    // One bind slot for the id, and the pooled query must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    // The signal lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        // The cursor comes from the query above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Product _result;
          // Only the first row is read.
          if (_cursor.moveToFirst()) {
            // The indexes of the nullable columns are looked up once because each is used twice,
            // first for isNull and then for the read. For example, a stored NULL in recurring
            // gives null, 1 gives true and 0 gives false.
            final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
            final int _cursorIndexOfVisibleOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleOnlyCanPurchase");
            final int _cursorIndexOfCancelPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelPolicySubDuration");
            final int _cursorIndexOfMaxPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPurchasesCount");
            // Constructor arguments follow the column order of the INSERT, but every value is
            // fetched by column name, so the position of a column in SELECT * does not matter.
            _result = new Product(
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "allowPurchaseForGroups")) != 0,
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "allowPurchaseForStatus")) != 0,
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
                ProductDao_Impl.this.<Duration>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "duration"), Duration.class),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "groupId")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hasImmediatePublication")) != 0,
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hasMembershipAttributions")) != 0,
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                ProductDao_Impl.this.<List<ImageItem>>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "imageItems"), new TypeToken<List<ImageItem>>() {}.getType()),
                ProductDao_Impl.this.<List<String>>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "images"), new TypeToken<List<String>>() {}.getType()),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isPackage")) != 0,
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial")) != 0,
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                ProductDao_Impl.this.<Price>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "price"), Price.class),
                ProductDao_Impl.this.<List<String>>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "selectedFacilities"), new TypeToken<List<String>>() {}.getType()),
                ProductDao_Impl.this.<List<SelectedGroup>>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "selectedGroups"), new TypeToken<List<SelectedGroup>>() {}.getType()),
                ProductDao_Impl.this.<List<String>>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStates"), new TypeToken<List<String>>() {}.getType()),
                ProductDao_Impl.this.<Tax>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "tax"), Tax.class),
                ProductDao_Impl.this.<List<Permission>>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "permissions"), new TypeToken<List<Permission>>() {}.getType()),
                _cursor.isNull(_cursorIndexOfCancelPolicy) ? null : _cursor.getInt(_cursorIndexOfCancelPolicy),
                ProductDao_Impl.this.<PackageRate>readJson(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "packageRate"), PackageRate.class),
                _cursor.isNull(_cursorIndexOfRecurring) ? null : _cursor.getInt(_cursorIndexOfRecurring) != 0,
                _cursor.isNull(_cursorIndexOfVisibleOnly) ? null : _cursor.getInt(_cursorIndexOfVisibleOnly) != 0,
                _cursor.isNull(_cursorIndexOfMaxPurchases) ? null : _cursor.getInt(_cursorIndexOfMaxPurchases));
          } else {
            // With no row for the id, the suspend call resumes with null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to its pool, and both happen on
          // success, on the no-row path and when an exception is thrown.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
