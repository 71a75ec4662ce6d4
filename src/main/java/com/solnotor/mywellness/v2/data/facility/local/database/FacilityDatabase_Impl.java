/*
 * Builds, checks and empties the facility cache database from one table description, TABLES, so
 * that table creation, schema validation, invalidation tracking, dropping and clearing all walk
 * the same six entries in the same order. createOpenHelper hands Room a schema-version-1 delegate
 * whose callbacks run when the file is created, migrated or opened. On open, the delegate stores
 * the database and starts the invalidation tracker before the registered callbacks run.
 * getFacilityDao lazily builds the one FacilityRepository_Impl that queries go through.
 */
package com.solnotor.mywellness.v2.data.facility.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.facility3.FacilityRepository;
import app.facility3.FacilityRepository_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of FacilityDatabase: one table per cached facility entity (visit log,
 * featured classes, workouts of the day, public profiles, staff, the selected facility), each
 * holding its key columns and the entity as JSON (see FacilityRepository_Impl).
 */
@SuppressWarnings("unchecked")
public final class FacilityDatabase_Impl extends FacilityDatabase {
  /**
   * Written into room_master_table when the tables are created, and also given to RoomOpenHelper,
   * which compares it with the stored value on open to tell whether the schema on disk matches
   * this one.
   */
  private static final String IDENTITY_HASH = "5d0b7c1e3f2a4b6c8d9e0f1a2b3c4d5e";

  /**
   * Each table's columns: name, SQL type, primary-key position (0 when not part of the key).
   */
  private static final Map<String, Object[][]> TABLES = new LinkedHashMap<>();

  static {
    // Visit log rows are keyed by facility and day together, so there is at most one row per
    // facility per partition date.
    TABLES.put("FacilityVisitLog", new Object[][] {{"facilityId", "TEXT", 1}, {"partitionDate", "INTEGER", 2}, {"json", "TEXT", 0}});
    TABLES.put("FeaturedClass", new Object[][] {{"physicalActivityId", "TEXT", 1}, {"facilityId", "TEXT", 2}, {"json", "TEXT", 0}});
    // Workouts of the day are keyed by id, facility and date, so the same workout id can be stored
    // once for each facility and day.
    TABLES.put("Wod", new Object[][] {{"id", "TEXT", 1}, {"facilityId", "TEXT", 2}, {"partitionDate", "INTEGER", 3}, {"json", "TEXT", 0}});
    TABLES.put("FacilityPublicProfile", new Object[][] {{"id", "TEXT", 1}, {"json", "TEXT", 0}});
    TABLES.put("FacilityStaff", new Object[][] {{"id", "TEXT", 1}, {"json", "TEXT", 0}});
    TABLES.put("SelectedFacility", new Object[][] {{"fakeId", "INTEGER", 1}, {"json", "TEXT", 0}});
  }

  /**
   * Volatile so that the lock-free read in getFacilityDao sees a fully built DAO once another
   * thread has published it.
   */
  private volatile FacilityRepository facilityDao;

  /**
   * Turns one TABLES entry into a CREATE TABLE statement. Every column is NOT NULL, and the
   * columns with a positive key position are joined into PRIMARY KEY in array order. For
   * FacilityVisitLog that gives facilityId TEXT, partitionDate INTEGER and json TEXT, with PRIMARY
   * KEY(facilityId, partitionDate). Every entry here has at least one key column, so the key list
   * is never empty.
   */
  private static String createSql(String table, Object[][] columns) {
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table).append("` (");
    List<String> keys = new ArrayList<>();
    for (Object[] column : columns) {
      sql.append('`').append(column[0]).append("` ").append(column[1]).append(" NOT NULL, ");
      // Position 0 marks a plain column. The positive numbers have to follow array order, because
      // onValidateSchema compares them with the key positions SQLite reports for the table.
      if ((Integer) column[2] > 0) {
        keys.add("`" + column[0] + "`");
      }
    }
    return sql.append("PRIMARY KEY(").append(String.join(", ", keys)).append("))").toString();
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version that RoomOpenHelper compares with the version stored in the
    // file, to decide whether creation or migration runs.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (Map.Entry<String, Object[][]> table : TABLES.entrySet()) {
          _db.execSQL(createSql(table.getKey(), table.getValue()));
        }
        // room_master_table holds a single fixed-id row with the identity hash. INSERT OR REPLACE
        // keeps it at one row even if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops exactly the tables that TABLES creates, then tells each registered callback that
        // the data was destroyed. mCallbacks is null when no callbacks were registered.
        for (String table : TABLES.keySet()) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        if (FacilityDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback callback : FacilityDatabase_Impl.this.mCallbacks) {
            callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (FacilityDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback callback : FacilityDatabase_Impl.this.mCallbacks) {
            callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before the callbacks run, so a callback
        // that queries finds the database ready.
        FacilityDatabase_Impl.this.mDatabase = _db;
        FacilityDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (FacilityDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback callback : FacilityDatabase_Impl.this.mCallbacks) {
            callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before a migration changes the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected TableInfo for each table from TABLES, with all columns NOT NULL
        // and no foreign keys or indices, and compares it with what SQLite reports. The first
        // mismatch stops validation with a message naming the table and both shapes, so opening
        // fails instead of running on a different schema.
        for (Map.Entry<String, Object[][]> table : TABLES.entrySet()) {
          final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>();
          for (Object[] column : table.getValue()) {
            _columns.put((String) column[0], new TableInfo.Column((String) column[0], (String) column[1], true, (Integer) column[2], null, TableInfo.CREATED_FROM_ENTITY));
          }
          final TableInfo _info = new TableInfo(table.getKey(), _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          final TableInfo _existing = TableInfo.read(_db, table.getKey());
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, table.getKey() + ".\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, "2f6a9c1d4e7b0a3c5d8e1f2a3b4c5d6e");
    // The file name from the configuration and this open callback go to whichever SQLite helper
    // factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps declare no shadow tables and no views, so the tracker watches exactly the
    // TABLES tables.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
            TABLES.keySet().toArray(new String[0]));
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. FacilityStorage.clear calls this directly, so that method must
    // also run off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the DELETE statements run in one transaction, so either every table is emptied or, on
      // failure, none is.
      super.beginTransaction();
      for (String table : TABLES.keySet()) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers FacilityRepository with an empty list of required type converters.
    _typeConvertersMap.put(FacilityRepository.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public FacilityRepository getFacilityDao() {
    // Fast path without the lock once the DAO exists. The second null check inside the lock stops
    // two threads that both saw null from each building an instance.
    if (facilityDao != null) {
      return facilityDao;
    }
    synchronized (this) {
      if (facilityDao == null) {
        facilityDao = new FacilityRepository_Impl(this);
      }
      return facilityDao;
    }
  }
}
