/*
 * A Room database with one table, HeartRatePoint, and one DAO. getHeartRateDao builds that DAO on
 * first use and returns the same instance after that. createOpenHelper hands SQLite a
 * RoomOpenHelper whose delegate creates, drops and checks the schema, and opens the database. Once
 * the database is open, the InvalidationTracker from createInvalidationTracker reports writes to
 * HeartRatePoint. clearAllTables empties the table, then compacts the file.
 */
package com.solnotor.mywellness.meet.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MeetDatabase_Impl extends MeetDatabase {
  /**
   * Marked volatile so that a DAO assigned inside the synchronized block is also seen by threads
   * that read the field without taking the lock.
   */
  private volatile MeetDatabase.HeartRateDao heartRateDao;

  @Override
  public MeetDatabase.HeartRateDao getHeartRateDao() {
    // Once the DAO exists, this check returns it without locking.
    if (heartRateDao != null) {
      return heartRateDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock. Two threads can both pass the first check; without
        // this one, the second thread would replace the first thread's HeartRateDao_Impl with a
        // new one.
        if(heartRateDao == null) {
          heartRateDao = new HeartRateDao_Impl(this);
        }
        return heartRateDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so the tracker watches only the HeartRatePoint
    // table named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HeartRatePoint");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread, unless that database allows
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HeartRatePoint`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the delete's transaction has ended, so the log's pages reach the
      // main file before VACUUM. VACUUM cannot run inside a transaction, so it is skipped while a
      // caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's 1 is the schema version. The hash written into room_master_table by
    // createAllTables must equal the first string passed after the delegate, because on open Room
    // compares the stored hash with it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the text primary key, and every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HeartRatePoint` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `heartRate` INTEGER NOT NULL, `userTimerMills` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1f4f7a0e5e64b0a9d3b2f6c8e7d1a90')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Once the table is dropped, each registered callback is told about the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `HeartRatePoint`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the invalidation tracker and the onOpen callbacks that
        // follow all see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS sync triggers are removed before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // This is the expected shape of the table. In each Column the 1 after the not-null flag
        // marks id as the first primary-key column, and 0 marks the others as not part of the key.
        final HashMap<String, TableInfo.Column> _columnsHeartRatePoint = new HashMap<String, TableInfo.Column>(5);
        _columnsHeartRatePoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHeartRatePoint.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
        _columnsHeartRatePoint.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, 1));
        _columnsHeartRatePoint.put("userTimerMills", new TableInfo.Column("userTimerMills", "INTEGER", true, 0, null, 1));
        _columnsHeartRatePoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRatePoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartRatePoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartRatePoint = new TableInfo("HeartRatePoint", _columnsHeartRatePoint, _foreignKeysHeartRatePoint, _indicesHeartRatePoint);
        final TableInfo _existingHeartRatePoint = TableInfo.read(_db, "HeartRatePoint");
        // Any difference from the table read from disk, such as a missing column or another type,
        // fails validation with both descriptions in the message.
        if (!_infoHeartRatePoint.equals(_existingHeartRatePoint)) {
          return new RoomOpenHelper.ValidationResult(false, "HeartRatePoint(app.heartrate.HeartRatePoint).\n"
                  + " Expected:\n" + _infoHeartRatePoint + "\n"
                  + " Found:\n" + _existingHeartRatePoint);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c1f4f7a0e5e64b0a9d3b2f6c8e7d1a90", "5b2e9c4d7f1a3e6b8c0d2f4a6e8b1c3d");
    // The helper opens the file called config.name, with the callback above driving its creation,
    // migration and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so only the migrations supplied through the configuration
    // apply.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters HeartRateDao_Impl declares are registered under the DAO interface.
    _typeConvertersMap.put(MeetDatabase.HeartRateDao.class, HeartRateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
