package com.solnotor.mywellness.v2.data.cms.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import equipment.EquipmentSource;
import equipment.EquipmentSourceImpl;

import f2.b_2;
import f2.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database backed only by the EquipmentAvailability table. Any schema change must update the
 * CREATE statements, the validation map and both identity hash literals together.
 */
public final class CmsDatabase_Impl extends CmsDatabase {
  /**
   * Volatile so a thread that skips the lock still sees a fully constructed instance.
   */
  private volatile EquipmentSource equipmentAvailabilityDao;

  @Override
  public EquipmentSource getCmsDao() {
    if (equipmentAvailabilityDao != null) {
      return equipmentAvailabilityDao;
    } else {
      // Checking again under the lock means concurrent first calls build only one DAO for this
      // database.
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
    super.c();
    final SupportSQLiteDatabase _db = super.o().getWritableDatabase();
    try {
      super.e();
      _db.execSQL("DELETE FROM `EquipmentAvailability`");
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EquipmentAvailability");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 3.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EquipmentAvailability` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `eqDescription` TEXT NOT NULL, `eqImage` TEXT NOT NULL, `equipments` INTEGER, `equipmentAvailable` INTEGER, `equipmentCodes` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EquipmentAvailability_id` ON `EquipmentAvailability` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below. A
        // mismatch on a later open means the stored schema counts as different.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08694dbd757e691e23606531b68c7365')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // Dropping the table also removes its index.
        _db.execSQL("DROP TABLE IF EXISTS `EquipmentAvailability`");
        if (CmsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CmsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            CmsDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(SupportSQLiteDatabase _db) {
        if (CmsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CmsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            CmsDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        CmsDatabase_Impl.this.a = _db;
        CmsDatabase_Impl.this.y(_db);
        if (CmsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CmsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            CmsDatabase_Impl.this.h.get(_i).c(_db);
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
        // This must mirror the CREATE statement column for column. Only id carries 1, matching
        // PRIMARY KEY(`id`).
        final HashMap<String, e_2.a_2> _columnsEquipmentAvailability = new HashMap<String, e_2.a_2>(9);
        _columnsEquipmentAvailability.put("id", new e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsEquipmentAvailability.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsEquipmentAvailability.put("subtitle", new e_2.a_2("subtitle", "TEXT", true, 0, null, 1));
        _columnsEquipmentAvailability.put("eqDescription", new e_2.a_2("eqDescription", "TEXT", true, 0, null, 1));
        _columnsEquipmentAvailability.put("eqImage", new e_2.a_2("eqImage", "TEXT", true, 0, null, 1));
        // equipments and equipmentAvailable are the only nullable columns, so they alone pass
        // false here.
        _columnsEquipmentAvailability.put("equipments", new e_2.a_2("equipments", "INTEGER", false, 0, null, 1));
        _columnsEquipmentAvailability.put("equipmentAvailable", new e_2.a_2("equipmentAvailable", "INTEGER", false, 0, null, 1));
        _columnsEquipmentAvailability.put("equipmentCodes", new e_2.a_2("equipmentCodes", "TEXT", true, 0, null, 1));
        _columnsEquipmentAvailability.put("tag", new e_2.a_2("tag", "TEXT", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysEquipmentAvailability = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesEquipmentAvailability = new HashSet<e_2.e_3>(1);
        // This must match the CREATE INDEX statement by name, non-unique flag, column and
        // ascending order, or validation fails.
        _indicesEquipmentAvailability.add(new e_2.e_3("index_EquipmentAvailability_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final e_2 _infoEquipmentAvailability = new e_2("EquipmentAvailability", _columnsEquipmentAvailability, _foreignKeysEquipmentAvailability, _indicesEquipmentAvailability);
        final e_2 _existingEquipmentAvailability = e_2.a(_db, "EquipmentAvailability");
        if (! _infoEquipmentAvailability.equals(_existingEquipmentAvailability)) {
          // The message puts the expected and found schemas side by side so a mismatch can be
          // diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "EquipmentAvailability(com.solnotor.mywellness.v2.data.cms.local.models.EquipmentAvailability).\n"
                  + " Expected:\n" + _infoEquipmentAvailability + "\n"
                  + " Found:\n" + _existingEquipmentAvailability);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "08694dbd757e691e23606531b68c7365", "2a754ad6cab4df67c52de5cafb652cbd");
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
    _typeConvertersMap.put(EquipmentSource.class, EquipmentSourceImpl.getDependencies());
    return _typeConvertersMap;
  }
}
