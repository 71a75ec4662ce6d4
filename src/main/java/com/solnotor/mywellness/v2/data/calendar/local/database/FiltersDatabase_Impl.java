package com.solnotor.mywellness.v2.data.calendar.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.calendar.dao.CalendarEventFilterDaoImpl;
import app.calendar.dao.CalendarFilterRepository;

import f2.b_2;
import f2.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database backed only by the CalendarEventFilter table. Any schema change must update the
 * CREATE statement, the validation map and both identity hash literals together.
 */
public final class FiltersDatabase_Impl extends FiltersDatabase {
  /**
   * Volatile so a thread that skips the lock still sees a fully constructed instance.
   */
  private volatile CalendarFilterRepository calendarEventFilterDao;

  @Override
  public CalendarFilterRepository getFiltersDao() {
    if (calendarEventFilterDao != null) {
      return calendarEventFilterDao;
    } else {
      // Checking again under the lock means concurrent first calls build only one DAO for this
      // database.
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
    super.c();
    final SupportSQLiteDatabase _db = super.o().getWritableDatabase();
    try {
      super.e();
      _db.execSQL("DELETE FROM `CalendarEventFilter`");
      super.F();
    } finally {
      super.j();
      // This runs in finally, so the write-ahead log is checkpointed even when the delete throws.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so the file is compacted only when none is
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only this table is observed. No views or shadow tables exist, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CalendarEventFilter");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 3.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarEventFilter` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isEditable` INTEGER NOT NULL, `lastAppliedDate` INTEGER NOT NULL, `_facilitiesId` TEXT NOT NULL, `facilitiesId` TEXT NOT NULL, `classes` TEXT NOT NULL, `trainers` TEXT NOT NULL, `rooms` TEXT NOT NULL, `_times` TEXT NOT NULL, `times` TEXT NOT NULL, `virtualType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below. A
        // mismatch on a later open means the stored schema counts as different.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c5cdf6379fdf7ebddd7a396cd1c9f8c')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // This drops the table and all its rows.
        _db.execSQL("DROP TABLE IF EXISTS `CalendarEventFilter`");
        if (FiltersDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FiltersDatabase_Impl.this.h.size(); _i < _size; _i++) {
            FiltersDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(SupportSQLiteDatabase _db) {
        if (FiltersDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FiltersDatabase_Impl.this.h.size(); _i < _size; _i++) {
            FiltersDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        FiltersDatabase_Impl.this.a = _db;
        FiltersDatabase_Impl.this.y(_db);
        if (FiltersDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FiltersDatabase_Impl.this.h.size(); _i < _size; _i++) {
            FiltersDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        b_2.b(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // This must mirror the CREATE statement column for column. true marks NOT NULL, and only
        // id carries 1, matching PRIMARY KEY(`id`). Any drift fails validation on open.
        final HashMap<String, e_2.a_2> _columnsCalendarEventFilter = new HashMap<String, e_2.a_2>(12);
        _columnsCalendarEventFilter.put("id", new e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsCalendarEventFilter.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("isEditable", new e_2.a_2("isEditable", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFilter.put("lastAppliedDate", new e_2.a_2("lastAppliedDate", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFilter.put("_facilitiesId", new e_2.a_2("_facilitiesId", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("facilitiesId", new e_2.a_2("facilitiesId", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("classes", new e_2.a_2("classes", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("trainers", new e_2.a_2("trainers", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("rooms", new e_2.a_2("rooms", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("_times", new e_2.a_2("_times", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("times", new e_2.a_2("times", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("virtualType", new e_2.a_2("virtualType", "TEXT", true, 0, null, 1));
        // The table has no foreign keys or indices, so both sets stay empty. An index added to the
        // CREATE statements must be added here as well.
        final HashSet<e_2.c_2> _foreignKeysCalendarEventFilter = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesCalendarEventFilter = new HashSet<e_2.e_3>(0);
        final e_2 _infoCalendarEventFilter = new e_2("CalendarEventFilter", _columnsCalendarEventFilter, _foreignKeysCalendarEventFilter, _indicesCalendarEventFilter);
        final e_2 _existingCalendarEventFilter = e_2.a(_db, "CalendarEventFilter");
        if (! _infoCalendarEventFilter.equals(_existingCalendarEventFilter)) {
          // The message puts the expected and found schemas side by side so a mismatch can be
          // diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "CalendarEventFilter(com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter).\n"
                  + " Expected:\n" + _infoCalendarEventFilter + "\n"
                  + " Found:\n" + _existingCalendarEventFilter);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0c5cdf6379fdf7ebddd7a396cd1c9f8c", "6cf19627dd9bc8adb2e053fceaf49716");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    final SupportSQLiteOpenHelper _helper = config.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<e2.b_2> getAutoMigrations(
      Map<Class<? extends e2.a_2>, e2.a_2> autoMigrationSpecsMap) {
    // No automatic migrations are registered, so the list is empty and no specs are required.
    return new ArrayList<e2.b_2>();
  }

  @Override
  public Set<Class<? extends e2.a_2>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends e2.a_2>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO interface is keyed to the dependency list its implementation reports.
    _typeConvertersMap.put(CalendarFilterRepository.class, CalendarEventFilterDaoImpl.getDependencies());
    return _typeConvertersMap;
  }
}
