/*
 * Room database implementation holding one EquipmentAvailability table, indexed on id, at schema
 * version 3. createOpenHelper passes RoomOpenHelper a delegate that builds, drops, validates and
 * opens this table and writes an identity hash that later opens check. getCmsDao lazily creates
 * one EquipmentSource shared by all callers. clearAllTables wipes the table and compacts the file.
 * The invalidation tracker observes the same table so readers are told of changes.
 */
package com.solnotor.mywellness.v2.data.cms.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import equipment.EquipmentSource;
import equipment.EquipmentSourceImpl;

import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CmsDatabase_Impl extends CmsDatabase {
  /**
   * Volatile so threads reading it without the lock see a fully constructed DAO once another
   * thread has published it.
   */
  private volatile EquipmentSource equipmentAvailabilityDao;

  @Override
  public EquipmentSource getCmsDao() {
    // The first check avoids locking after creation; the check repeated under the lock keeps two
    // threads that both saw null from creating two DAOs.
    if (equipmentAvailabilityDao != null) {
      return equipmentAvailabilityDao;
    } else {
      synchronized(this) {
        if(equipmentAvailabilityDao == null) {
          equipmentAvailabilityDao = new EquipmentSourceImpl(this);
        }
        return equipmentAvailabilityDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room's check fails on the main thread unless main-thread queries were enabled, because the
    // work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting inside Room's transaction lets the invalidation tracker pick up the change when
      // the transaction closes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EquipmentAvailability`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so clean-up happens after a failed delete too. A full WAL checkpoint first
      // writes pending pages into the main file, so VACUUM can then shrink it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite forbids VACUUM inside a transaction, so it is skipped when this call is nested in
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only EquipmentAvailability is watched; there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EquipmentAvailability");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 3 is compared with the version stored in the file to choose between opening,
    // migrating or destructive recreation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // equipments and equipmentAvailable are the only nullable columns; onValidateSchema must
        // mark them nullable too, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EquipmentAvailability` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `eqDescription` TEXT NOT NULL, `eqImage` TEXT NOT NULL, `equipments` INTEGER, `equipmentAvailable` INTEGER, `equipmentCodes` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The index on id must match the Index entry in onValidateSchema by name, uniqueness,
        // column and order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EquipmentAvailability_id` ON `EquipmentAvailability` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 keeps the identity hash that later opens compare with the constructor's hash to
        // detect a schema change without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08694dbd757e691e23606531b68c7365')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called for destructive migration; callbacks hear of it after the table is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `EquipmentAvailability`");
        if (CmsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CmsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CmsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (CmsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CmsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CmsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Handle and tracker are ready before user onOpen callbacks, so those callbacks can query
        // and observe right away.
        CmsDatabase_Impl.this.mDatabase = _db;
        CmsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CmsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CmsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CmsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers ahead of migrations; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEquipmentAvailability = new HashMap<String, TableInfo.Column>(9);
        // Arguments: name, type, not-null flag, primary key position (1 only for id), default
        // value, source marker.
        _columnsEquipmentAvailability.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEquipmentAvailability.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsEquipmentAvailability.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsEquipmentAvailability.put("eqDescription", new TableInfo.Column("eqDescription", "TEXT", true, 0, null, 1));
        _columnsEquipmentAvailability.put("eqImage", new TableInfo.Column("eqImage", "TEXT", true, 0, null, 1));
        // false here matches the missing NOT NULL in the CREATE statement; for a null count the
        // row stores SQL NULL.
        _columnsEquipmentAvailability.put("equipments", new TableInfo.Column("equipments", "INTEGER", false, 0, null, 1));
        _columnsEquipmentAvailability.put("equipmentAvailable", new TableInfo.Column("equipmentAvailable", "INTEGER", false, 0, null, 1));
        _columnsEquipmentAvailability.put("equipmentCodes", new TableInfo.Column("equipmentCodes", "TEXT", true, 0, null, 1));
        _columnsEquipmentAvailability.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipmentAvailability = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEquipmentAvailability = new HashSet<TableInfo.Index>(1);
        // Non-unique single-column ascending index, matching the one created in createAllTables.
        _indicesEquipmentAvailability.add(new TableInfo.Index("index_EquipmentAvailability_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoEquipmentAvailability = new TableInfo("EquipmentAvailability", _columnsEquipmentAvailability, _foreignKeysEquipmentAvailability, _indicesEquipmentAvailability);
        final TableInfo _existingEquipmentAvailability = TableInfo.read(_db, "EquipmentAvailability");
        // Any mismatch in columns, nullability, keys or indices gives an invalid result that shows
        // expected and found tables, and RoomOpenHelper then refuses to open the file.
        if (! _infoEquipmentAvailability.equals(_existingEquipmentAvailability)) {
          return new RoomOpenHelper.ValidationResult(false, "EquipmentAvailability(com.solnotor.mywellness.v2.data.cms.local.models.EquipmentAvailability).\n"
                  + " Expected:\n" + _infoEquipmentAvailability + "\n"
                  + " Found:\n" + _existingEquipmentAvailability);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "08694dbd757e691e23606531b68c7365", "2a754ad6cab4df67c52de5cafb652cbd");
    // The database file name comes from the configuration, and its factory wraps the
    // RoomOpenHelper callback in a concrete SQLite helper.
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
    // No automatic migrations exist, so version changes need migrations from the configuration or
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
    // Registers the converter classes the DAO implementation depends on, so Room can check when
    // building the database that each was supplied.
    _typeConvertersMap.put(EquipmentSource.class, EquipmentSourceImpl.getDependencies());
    return _typeConvertersMap;
  }
}
