/*
 * Room database implementation holding one CalendarEventFilter table at schema version 3.
 * createOpenHelper gives RoomOpenHelper a delegate that creates, drops, validates and opens that
 * table and stores an identity hash, so schema mismatches are caught whenever the file is opened.
 * getFiltersDao lazily builds a single DAO that every caller shares. clearAllTables empties the
 * table and compacts the file. The invalidation tracker watches the same table, so observers learn
 * of writes made through the DAO.
 */
package com.solnotor.mywellness.v2.data.calendar.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.calendar.dao.CalendarEventFilterDaoImpl;
import app.calendar.dao.CalendarFilterRepository;

import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FiltersDatabase_Impl extends FiltersDatabase {
  /**
   * Volatile so that a DAO published under the lock by one thread is seen fully built by threads
   * reading it on the unlocked fast path.
   */
  private volatile CalendarFilterRepository calendarEventFilterDao;

  @Override
  public CalendarFilterRepository getFiltersDao() {
    // Double-checked locking: the unlocked read skips synchronization once the DAO exists, and the
    // second check inside the lock stops two racing threads from each building one, so all callers
    // get the same instance.
    if (calendarEventFilterDao != null) {
      return calendarEventFilterDao;
    } else {
      synchronized(this) {
        if(calendarEventFilterDao == null) {
          calendarEventFilterDao = new CalendarEventFilterDaoImpl(this);
        }
        return calendarEventFilterDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room's check fails on the main thread unless main-thread queries were allowed, since the
    // delete, checkpoint and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside Room's transaction, so the invalidation tracker sees the change
      // when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CalendarEventFilter`");
      super.setTransactionSuccessful();
    } finally {
      // Clean-up sits in finally so it follows even a failed delete. The full checkpoint moves WAL
      // contents into the main file before VACUUM rebuilds it to release freed pages.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses to
      // vacuum inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No FTS shadow tables or views exist, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CalendarEventFilter");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper compares version 3 with the file's stored version to decide whether
    // migrations or destructive recreation must run.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All twelve columns are NOT NULL and id is the primary key; any change here must also be
        // made in onValidateSchema, or validation rejects the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarEventFilter` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isEditable` INTEGER NOT NULL, `lastAppliedDate` INTEGER NOT NULL, `_facilitiesId` TEXT NOT NULL, `facilitiesId` TEXT NOT NULL, `classes` TEXT NOT NULL, `trainers` TEXT NOT NULL, `rooms` TEXT NOT NULL, `_times` TEXT NOT NULL, `times` TEXT NOT NULL, `virtualType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which later opens compare with the hash given to
        // RoomOpenHelper to spot a schema changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c5cdf6379fdf7ebddd7a396cd1c9f8c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when a destructive migration recreates the schema; callbacks are told only after
        // the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `CalendarEventFilter`");
        if (FiltersDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FiltersDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FiltersDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (FiltersDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FiltersDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FiltersDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle and tracker are set up before user onOpen callbacks run, so those callbacks
        // can already query and observe tables.
        FiltersDatabase_Impl.this.mDatabase = _db;
        FiltersDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (FiltersDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FiltersDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FiltersDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrating; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCalendarEventFilter = new HashMap<String, TableInfo.Column>(12);
        // Arguments are name, type, not-null flag, primary key position (1 for id, 0 elsewhere),
        // default value and a source marker.
        _columnsCalendarEventFilter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCalendarEventFilter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFilter.put("lastAppliedDate", new TableInfo.Column("lastAppliedDate", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFilter.put("_facilitiesId", new TableInfo.Column("_facilitiesId", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("facilitiesId", new TableInfo.Column("facilitiesId", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("classes", new TableInfo.Column("classes", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("trainers", new TableInfo.Column("trainers", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("rooms", new TableInfo.Column("rooms", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("_times", new TableInfo.Column("_times", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("times", new TableInfo.Column("times", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("virtualType", new TableInfo.Column("virtualType", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEventFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarEventFilter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarEventFilter = new TableInfo("CalendarEventFilter", _columnsCalendarEventFilter, _foreignKeysCalendarEventFilter, _indicesCalendarEventFilter);
        final TableInfo _existingCalendarEventFilter = TableInfo.read(_db, "CalendarEventFilter");
        // TableInfo.read reflects the live table; any difference in columns, types, nullability,
        // keys or indices returns an invalid result showing both layouts, and RoomOpenHelper then
        // refuses to open the database.
        if (! _infoCalendarEventFilter.equals(_existingCalendarEventFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "CalendarEventFilter(com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter).\n"
                  + " Expected:\n" + _infoCalendarEventFilter + "\n"
                  + " Found:\n" + _existingCalendarEventFilter);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0c5cdf6379fdf7ebddd7a396cd1c9f8c", "6cf19627dd9bc8adb2e053fceaf49716");
    // The file name comes from the configuration, whose helper factory builds the SQLite helper
    // around the RoomOpenHelper callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so each version step needs a supplied migration or
    // destructive recreation.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to the converter classes its implementation lists, so Room can check when
    // the database is built that each one was provided.
    _typeConvertersMap.put(CalendarFilterRepository.class, CalendarEventFilterDaoImpl.getDependencies());
    return _typeConvertersMap;
  }
}
