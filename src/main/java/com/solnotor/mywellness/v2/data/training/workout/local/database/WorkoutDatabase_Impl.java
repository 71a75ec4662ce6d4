/*
 * Builds and checks the SQLite schema for two equipment tables, EquipmentTags and Equipment, and
 * hands out the one DAO over them. createOpenHelper wraps a RoomOpenHelper delegate around the
 * configured SQLite helper factory. The delegate creates, drops, validates and opens the schema at
 * version 2, and forwards lifecycle events to the registered RoomDatabase callbacks. The table
 * list, the index on Equipment and the nullability of each column are repeated in the CREATE
 * statements, the validation, the invalidation tracker and clearAllTables, so they must change
 * together. The DAO is created lazily and then reused.
 */
package com.solnotor.mywellness.v2.data.training.workout.local.database;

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

import app.equipment4.EquipmentSync;
import workoutdao.RoomEquipmentSync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class WorkoutDatabase_Impl extends WorkoutDatabase {
  /**
   * Cached DAO. It is volatile so that the unlocked read in getWorkoutDao sees a fully constructed
   * instance published by another thread.
   */
  private volatile EquipmentSync workoutDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(2) declares schema version 2. A file stored at version 1 must be upgraded by a
    // migration from the configuration, or by a destructive fallback if that is enabled, before it
    // opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // lastUpdate is the only column in either table declared without NOT NULL, and the
        // validation below expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EquipmentTags` (`id` INTEGER NOT NULL, `tags` TEXT NOT NULL, `strengthEqCodesWithActiveNFC` TEXT NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
        // id here is TEXT while EquipmentTags uses an INTEGER id; in both tables it is the sole
        // primary key, so a repeated id conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Equipment` (`id` TEXT NOT NULL, `nAttr` INTEGER NOT NULL, `equipmentLabel` INTEGER NOT NULL, `equipmentTypeName` TEXT NOT NULL, `equipmentUsageTypes` TEXT NOT NULL, `name` TEXT NOT NULL, `pictureThumbUrl` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `isInFacility` INTEGER NOT NULL, `addQrCode` INTEGER NOT NULL, `isCardio` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Non-unique ascending index. Its name, uniqueness, column and order must match the
        // TableInfo.Index built in onValidateSchema, or validation fails.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Equipment_equipmentUsageTypes` ON `Equipment` (`equipmentUsageTypes`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the fixed row with id 42. It must equal the first hash
        // passed to RoomOpenHelper, or opening fails Room's integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6700fa0793aad818efb124ea3f77c87')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped, and their index goes with Equipment, before callbacks hear
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `EquipmentTags`");
        _db.execSQL("DROP TABLE IF EXISTS `Equipment`");
        // mCallbacks is null when none were registered; the same guard is repeated in onCreate and
        // onOpen.
        if (WorkoutDatabase_Impl.this.mCallbacks != null) {
          int _size = WorkoutDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) WorkoutDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs each callback's onCreate once a new file has its tables.
        if (WorkoutDatabase_Impl.this.mCallbacks != null) {
          int _size = WorkoutDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) WorkoutDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        WorkoutDatabase_Impl.this.mDatabase = _db;
        // mDatabase is set before the invalidation tracker starts and the callbacks run.
        WorkoutDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Callbacks run last, so any queries they make in onOpen already go through a tracked
        // connection.
        if (WorkoutDatabase_Impl.this.mCallbacks != null) {
          int _size = WorkoutDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) WorkoutDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migration steps alter the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Tables are checked in turn, and the first mismatch returns immediately, so a difference
        // in EquipmentTags hides any difference in Equipment. Column arguments are name, SQL type,
        // not-null flag, primary key position (1 only for id), no default, and 1 last.
        final HashMap<String, TableInfo.Column> _columnsEquipmentTags = new HashMap<String, TableInfo.Column>(4);
        _columnsEquipmentTags.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEquipmentTags.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsEquipmentTags.put("strengthEqCodesWithActiveNFC", new TableInfo.Column("strengthEqCodesWithActiveNFC", "TEXT", true, 0, null, 1));
        // A not-null flag of false matches the column declared without NOT NULL; changing only one
        // side makes validation fail.
        _columnsEquipmentTags.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipmentTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEquipmentTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEquipmentTags = new TableInfo("EquipmentTags", _columnsEquipmentTags, _foreignKeysEquipmentTags, _indicesEquipmentTags);
        final TableInfo _existingEquipmentTags = TableInfo.read(_db, "EquipmentTags");
        if (!_infoEquipmentTags.equals(_existingEquipmentTags)) {
          return new RoomOpenHelper.ValidationResult(false, "EquipmentTags(app.training.model.EquipmentTags).\n"
                  + " Expected:\n" + _infoEquipmentTags + "\n"
                  + " Found:\n" + _existingEquipmentTags);
        }
        final HashMap<String, TableInfo.Column> _columnsEquipment = new HashMap<String, TableInfo.Column>(11);
        _columnsEquipment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEquipment.put("nAttr", new TableInfo.Column("nAttr", "INTEGER", true, 0, null, 1));
        _columnsEquipment.put("equipmentLabel", new TableInfo.Column("equipmentLabel", "INTEGER", true, 0, null, 1));
        _columnsEquipment.put("equipmentTypeName", new TableInfo.Column("equipmentTypeName", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("equipmentUsageTypes", new TableInfo.Column("equipmentUsageTypes", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("pictureThumbUrl", new TableInfo.Column("pictureThumbUrl", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("isInFacility", new TableInfo.Column("isInFacility", "INTEGER", true, 0, null, 1));
        _columnsEquipment.put("addQrCode", new TableInfo.Column("addQrCode", "INTEGER", true, 0, null, 1));
        _columnsEquipment.put("isCardio", new TableInfo.Column("isCardio", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipment = new HashSet<TableInfo.ForeignKey>(0);
        // Indices are compared along with the columns, so this single entry must mirror the CREATE
        // INDEX statement in createAllTables.
        final HashSet<TableInfo.Index> _indicesEquipment = new HashSet<TableInfo.Index>(1);
        _indicesEquipment.add(new TableInfo.Index("index_Equipment_equipmentUsageTypes", false, Arrays.asList("equipmentUsageTypes"), Arrays.asList("ASC")));
        final TableInfo _infoEquipment = new TableInfo("Equipment", _columnsEquipment, _foreignKeysEquipment, _indicesEquipment);
        // Reads the live schema of Equipment from the open file for comparison.
        final TableInfo _existingEquipment = TableInfo.read(_db, "Equipment");
        if (!_infoEquipment.equals(_existingEquipment)) {
          // The message holds both schemas so that a mismatch after a migration can be traced.
          return new RoomOpenHelper.ValidationResult(false, "Equipment(app.training.model.Equipment).\n"
                  + " Expected:\n" + _infoEquipment + "\n"
                  + " Found:\n" + _existingEquipment);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6700fa0793aad818efb124ea3f77c87", "69a62226d29f922037c572e050a13a39");
    // Opens the file named in the configuration; in the standard SQLite helper a null name means
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views; both tables are listed so that writes to either one
    // notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EquipmentTags", "Equipment");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: either both tables are emptied or, if one throws, the
      // transaction rolls back and neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EquipmentTags`");
      _db.execSQL("DELETE FROM `Equipment`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so cleanup runs even when a delete fails.
      super.endTransaction();
      // Checkpoints the write-ahead log before compaction, closing the cursor at once since only
      // the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is illegal inside a transaction, so the file is left uncompacted when a caller
      // holds an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converters its implementation needs, so Room can check that
    // each was provided.
    _typeConvertersMap.put(EquipmentSync.class, RoomEquipmentSync.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto-migrations, so the upgrade from version 1 must
    // come from the configuration.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EquipmentSync getWorkoutDao() {
    // Unlocked fast path. The field is only set while it is null, so once assigned it stays fixed.
    if (workoutDao != null) {
      return workoutDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still share
        // one DAO instance.
        if(workoutDao == null) {
          workoutDao = new RoomEquipmentSync(this);
        }
        return workoutDao;
      }
    }
  }
}
