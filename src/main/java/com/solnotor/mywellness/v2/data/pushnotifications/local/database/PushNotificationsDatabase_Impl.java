/*
 * Builds and checks the SQLite schema behind a single table of push notification records keyed by
 * pushNotificationId, and hands out the one DAO that reads and writes it. createOpenHelper wraps a
 * RoomOpenHelper delegate around the configured SQLite helper factory. The delegate creates,
 * drops, validates and opens the schema at version 1, and forwards each lifecycle event to the
 * registered RoomDatabase callbacks. The table name appears in several places: the CREATE
 * statement, the schema validation, the invalidation tracker and clearAllTables. A change to the
 * table must be made in all of them together. The DAO is built lazily on first request and reused
 * after that.
 */
package com.solnotor.mywellness.v2.data.pushnotifications.local.database;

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

import app.pushnotification.db.NotificationRepository;
import app.pushnotification.db.RoomPushNotificationDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class PushNotificationsDatabase_Impl extends PushNotificationsDatabase {
  /**
   * Cached DAO. It is volatile so that the unlocked read in getNotificationDao sees a fully
   * published instance once another thread has assigned it.
   */
  private volatile NotificationRepository pushNotificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. RoomOpenHelper compares it with the version stored in
    // the file to decide whether to create, migrate or simply open, and checks the stored identity
    // against the hash strings passed after the delegate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and the text id is the sole primary key, so inserting a
        // repeated pushNotificationId conflicts with the existing row; the statement doing the
        // insert decides how that conflict is resolved.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PushNotificationsLocalModel` (`pushNotificationId` TEXT NOT NULL, `macroTopic` TEXT NOT NULL, `topic` TEXT NOT NULL, `linkUrl` TEXT NOT NULL, `linkType` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `read` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`pushNotificationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the fixed row with id 42; INSERT OR REPLACE overwrites
        // rather than duplicates it on re-creation. It must equal the first hash passed to
        // RoomOpenHelper, or opening the file fails Room's integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fed087dc4346bedc8776671be9b3341e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped, not room_master_table. Callbacks are told
        // onDestructiveMigration after the drop, when the table is already gone.
        _db.execSQL("DROP TABLE IF EXISTS `PushNotificationsLocalModel`");
        // mCallbacks is null when no callbacks were registered, hence the guard. The size is read
        // once before looping.
        if (PushNotificationsDatabase_Impl.this.mCallbacks != null) {
          int _size = PushNotificationsDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) PushNotificationsDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Lets each registered callback run its onCreate once the file has just been created and
        // its tables exist.
        if (PushNotificationsDatabase_Impl.this.mCallbacks != null) {
          int _size = PushNotificationsDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) PushNotificationsDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker and the callbacks run.
        PushNotificationsDatabase_Impl.this.mDatabase = _db;
        PushNotificationsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (PushNotificationsDatabase_Impl.this.mCallbacks != null) {
          int _size = PushNotificationsDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) PushNotificationsDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration step touches the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected table. Column arguments are name, SQL type, not-null flag,
        // position in the primary key (1 for pushNotificationId, 0 for every other column), no
        // default value, and 1 as the last argument. Each must match what SQLite reports for the
        // open file.
        final HashMap<String, TableInfo.Column> _columnsPushNotificationsLocalModel = new HashMap<String, TableInfo.Column>(9);
        _columnsPushNotificationsLocalModel.put("pushNotificationId", new TableInfo.Column("pushNotificationId", "TEXT", true, 1, null, 1));
        _columnsPushNotificationsLocalModel.put("macroTopic", new TableInfo.Column("macroTopic", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("linkType", new TableInfo.Column("linkType", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotificationsLocalModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushNotificationsLocalModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushNotificationsLocalModel = new TableInfo("PushNotificationsLocalModel", _columnsPushNotificationsLocalModel, _foreignKeysPushNotificationsLocalModel, _indicesPushNotificationsLocalModel);
        // TableInfo.read inspects the live file, and any difference in columns, foreign keys or
        // indices makes equals false.
        final TableInfo _existingPushNotificationsLocalModel = TableInfo.read(_db, "PushNotificationsLocalModel");
        if (!_infoPushNotificationsLocalModel.equals(_existingPushNotificationsLocalModel)) {
          // A failed result carries both the expected and the found schema in its message, so a
          // bad migration can be diagnosed by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "PushNotificationsLocalModel(com.solnotor.mywellness.v2.data.pushnotifications.local.model.PushNotificationsLocalModel).\n"
                  + " Expected:\n" + _infoPushNotificationsLocalModel + "\n"
                  + " Found:\n" + _existingPushNotificationsLocalModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fed087dc4346bedc8776671be9b3341e", "8951885b81c398ed78f20968beb438ba");
    // The helper opens the file named in the configuration; in the standard SQLite helper a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the underlying SQLite implementation is chosen
    // there rather than here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the listed
    // table is observed. A table missing from this list never notifies its observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PushNotificationsLocalModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // since the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are removed but the table itself stays.
      _db.execSQL("DELETE FROM `PushNotificationsLocalModel`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always ends; if the delete threw,
      // setTransactionSuccessful was never reached and the delete rolls back.
      super.endTransaction();
      // Folds the write-ahead log into the main file before compaction. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller holds an outer
      // one, and the file is then not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairs the DAO interface with the converter classes its implementation needs, so Room can
    // check that each one was supplied in the configuration.
    _typeConvertersMap.put(NotificationRepository.class, RoomPushNotificationDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs here, and getAutoMigrations returns an empty list, so
    // upgrades depend entirely on what the configuration supplies.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public NotificationRepository getNotificationDao() {
    // Unlocked fast path. The field is only assigned while it is null, so once set it never
    // changes.
    if (pushNotificationDao != null) {
      return pushNotificationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO while this
        // one waited. This keeps a single DAO per database object.
        if(pushNotificationDao == null) {
          pushNotificationDao = new RoomPushNotificationDao(this);
        }
        return pushNotificationDao;
      }
    }
  }
}
