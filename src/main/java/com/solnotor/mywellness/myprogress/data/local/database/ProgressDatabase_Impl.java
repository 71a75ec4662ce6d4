/*
 * Implements ProgressDatabase on Room with three tables: BiometricCategory, BiometricDescriptor
 * and MeasurementDescriptor. createOpenHelper supplies a RoomOpenHelper delegate that Room calls
 * to create, drop, open and validate the schema. The delegate's onOpen stores the database and
 * starts the invalidation tracker that createInvalidationTracker set up to watch those same three
 * tables. getProgressDao builds one ProgressDao_Impl lazily and shares it across threads, and
 * clearAllTables deletes every row from the three tables while keeping the schema.
 */
package com.solnotor.mywellness.myprogress.data.local.database;

import androidx.room.RoomOpenHelper;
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

import progress.ProgressDao;
import progress.ProgressDao_Impl;

public final class ProgressDatabase_Impl extends ProgressDatabase {

  /**
   * volatile, so a DAO published by one thread under the lock is seen fully built by threads that
   * read it without the lock.
   */
  private volatile ProgressDao biometricDao;

  @Override
  public ProgressDao getProgressDao() {
    // Double-checked locking: the unlocked check serves the common case, and the second check
    // inside synchronized stops two threads that both saw null from each building a DAO.
    if (biometricDao != null) {
      return biometricDao;
    } else {
      synchronized(this) {
        if(biometricDao == null) {
          biometricDao = new ProgressDao_Impl(this);
        }
        return biometricDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries,
    // because the deletes and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, if one
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BiometricCategory`");
      _db.execSQL("DELETE FROM `BiometricDescriptor`");
      _db.execSQL("DELETE FROM `MeasurementDescriptor`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even when a delete throws, so the transaction is always ended and
      // the cleanup steps still run.
      super.endTransaction();
      // A full WAL checkpoint writes logged changes back into the main database file before VACUUM
      // rebuilds it. The returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views, so the tracker watches
    // only the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "BiometricCategory","BiometricDescriptor","MeasurementDescriptor");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // 11 is the schema version. Room compares it with the stored database version to decide
    // whether migrations or a destructive rebuild are needed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BiometricCategory` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BiometricDescriptor` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `unit` TEXT NOT NULL, `category` TEXT, `increment` REAL NOT NULL, `pictureUrl` TEXT NOT NULL, `rangeMin` REAL NOT NULL, `rangeMax` REAL NOT NULL, `idealRangeMin` REAL, `idealRangeMax` REAL, `unitString` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MeasurementDescriptor` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `biometrics` TEXT NOT NULL, `category` TEXT, `pictureUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps one row, with id 42, holding the identity hash. On later opens
        // RoomOpenHelper compares it with the hash passed below, to catch a schema that changed
        // without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffbcb73ec4a83d7bc90f7caf7ccaf54b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration. After the drops, each registered
        // callback is told of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `BiometricCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `BiometricDescriptor`");
        _db.execSQL("DROP TABLE IF EXISTS `MeasurementDescriptor`");
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, and notifies callbacks in
        // registration order.
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the user callbacks run, so a
        // callback that queries or observes tables finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations change the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, NOT NULL flag, primary-key position and default.
        // For example, type is TEXT, NOT NULL, key position 1, matching PRIMARY KEY(`type`), while
        // name and pictureUrl use position 0 because they are not key columns.
        final HashMap<String, TableInfo.Column> _columnsBiometricCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsBiometricCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricCategory.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricCategory.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBiometricCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBiometricCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBiometricCategory = new TableInfo("BiometricCategory", _columnsBiometricCategory, _foreignKeysBiometricCategory, _indicesBiometricCategory);
        final TableInfo _existingBiometricCategory = TableInfo.read(_db, "BiometricCategory");
        // The first table whose expected info differs from what TableInfo.read finds ends
        // validation with false and an Expected/Found message, and later tables are not checked.
        if (! _infoBiometricCategory.equals(_existingBiometricCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "BiometricCategory(com.solnotor.mywellness.myprogress.data.local.model.measures.BiometricCategory).\n"
                  + " Expected:\n" + _infoBiometricCategory + "\n"
                  + " Found:\n" + _existingBiometricCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsBiometricDescriptor = new HashMap<String, TableInfo.Column>(11);
        _columnsBiometricDescriptor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricDescriptor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricDescriptor.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // category, idealRangeMin and idealRangeMax are the only nullable columns here, matching
        // the columns without NOT NULL in the CREATE statement.
        _columnsBiometricDescriptor.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricDescriptor.put("increment", new TableInfo.Column("increment", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricDescriptor.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricDescriptor.put("rangeMin", new TableInfo.Column("rangeMin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricDescriptor.put("rangeMax", new TableInfo.Column("rangeMax", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricDescriptor.put("idealRangeMin", new TableInfo.Column("idealRangeMin", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricDescriptor.put("idealRangeMax", new TableInfo.Column("idealRangeMax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricDescriptor.put("unitString", new TableInfo.Column("unitString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBiometricDescriptor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBiometricDescriptor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBiometricDescriptor = new TableInfo("BiometricDescriptor", _columnsBiometricDescriptor, _foreignKeysBiometricDescriptor, _indicesBiometricDescriptor);
        final TableInfo _existingBiometricDescriptor = TableInfo.read(_db, "BiometricDescriptor");
        if (! _infoBiometricDescriptor.equals(_existingBiometricDescriptor)) {
          return new RoomOpenHelper.ValidationResult(false, "BiometricDescriptor(com.solnotor.mywellness.myprogress.data.local.model.measures.BiometricDescriptor).\n"
                  + " Expected:\n" + _infoBiometricDescriptor + "\n"
                  + " Found:\n" + _existingBiometricDescriptor);
        }
        final HashMap<String, TableInfo.Column> _columnsMeasurementDescriptor = new HashMap<String, TableInfo.Column>(5);
        _columnsMeasurementDescriptor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasurementDescriptor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasurementDescriptor.put("biometrics", new TableInfo.Column("biometrics", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // category is the only nullable column, and id is the sole key, as in the CREATE
        // statement.
        _columnsMeasurementDescriptor.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasurementDescriptor.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasurementDescriptor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasurementDescriptor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeasurementDescriptor = new TableInfo("MeasurementDescriptor", _columnsMeasurementDescriptor, _foreignKeysMeasurementDescriptor, _indicesMeasurementDescriptor);
        final TableInfo _existingMeasurementDescriptor = TableInfo.read(_db, "MeasurementDescriptor");
        if (! _infoMeasurementDescriptor.equals(_existingMeasurementDescriptor)) {
          return new RoomOpenHelper.ValidationResult(false, "MeasurementDescriptor(com.solnotor.mywellness.myprogress.data.local.model.measures.MeasurementDescriptor).\n"
                  + " Expected:\n" + _infoMeasurementDescriptor + "\n"
                  + " Found:\n" + _existingMeasurementDescriptor);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ffbcb73ec4a83d7bc90f7caf7ccaf54b", "6ec7f6109dfd81ad96cdd55fcde12266");
    // The helper takes the database name and the callback above from the Room configuration, and
    // configuration.sqliteOpenHelperFactory decides which SQLite helper implementation is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a new empty list because no auto-migrations are declared, and the set of required
    // specs below is empty for the same reason.
    return new ArrayList<androidx.room.migration.Migration>();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // When the database is initialised, Room checks that each converter class ProgressDao_Impl
    // reports as required was provided in the configuration.
    _typeConvertersMap.put(ProgressDao.class, ProgressDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
