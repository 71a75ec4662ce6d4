package com.solnotor.mywellness.v2.data.pushnotifications.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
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
   * This is volatile so a thread that takes the unsynchronized fast path sees a fully built
   * instance.
   */
  private volatile NotificationRepository pushNotificationDao;

  @Override
  protected SupportSQLiteOpenHelper i(DatabaseConfiguration config) {
    // Delegate(1) sets schema version 1. Changing the table shape needs a higher version and
    // matching hashes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PushNotificationsLocalModel` (`pushNotificationId` TEXT NOT NULL, `macroTopic` TEXT NOT NULL, `topic` TEXT NOT NULL, `linkUrl` TEXT NOT NULL, `linkType` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `read` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`pushNotificationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps a single row. This hash must equal the first
        // hash passed to RoomOpenHelper below, or the stored identity will not match on later
        // opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fed087dc4346bedc8776671be9b3341e')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `PushNotificationsLocalModel`");
        // The callback list h may be null, and then only the drop happens.
        if (PushNotificationsDatabase_Impl.this.h != null) {
          int _size = PushNotificationsDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) PushNotificationsDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(SupportSQLiteDatabase _db) {
        if (PushNotificationsDatabase_Impl.this.h != null) {
          int _size = PushNotificationsDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) PushNotificationsDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // Field a is set before y and the callbacks run.
        PushNotificationsDatabase_Impl.this.a = _db;
        PushNotificationsDatabase_Impl.this.y(_db);
        if (PushNotificationsDatabase_Impl.this.h != null) {
          int _size = PushNotificationsDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) PushNotificationsDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        f2.b_2.b(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // The expected shape must mirror the CREATE statement. Every column is not null, and
        // pushNotificationId is the only primary-key column (1, others 0). Any difference fails
        // validation with an Expected/Found message.
        final HashMap<String, f2.e_2.a_2> _columnsPushNotificationsLocalModel = new HashMap<String, f2.e_2.a_2>(9);
        _columnsPushNotificationsLocalModel.put("pushNotificationId", new f2.e_2.a_2("pushNotificationId", "TEXT", true, 1, null, 1));
        _columnsPushNotificationsLocalModel.put("macroTopic", new f2.e_2.a_2("macroTopic", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("topic", new f2.e_2.a_2("topic", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("linkUrl", new f2.e_2.a_2("linkUrl", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("linkType", new f2.e_2.a_2("linkType", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("title", new f2.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("message", new f2.e_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("read", new f2.e_2.a_2("read", "INTEGER", true, 0, null, 1));
        _columnsPushNotificationsLocalModel.put("timeStamp", new f2.e_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
        final HashSet<f2.e_2.c_2> _foreignKeysPushNotificationsLocalModel = new HashSet<f2.e_2.c_2>(0);
        final HashSet<f2.e_2.e_3> _indicesPushNotificationsLocalModel = new HashSet<f2.e_2.e_3>(0);
        final f2.e_2 _infoPushNotificationsLocalModel = new f2.e_2("PushNotificationsLocalModel", _columnsPushNotificationsLocalModel, _foreignKeysPushNotificationsLocalModel, _indicesPushNotificationsLocalModel);
        final f2.e_2 _existingPushNotificationsLocalModel = f2.e_2.a(_db, "PushNotificationsLocalModel");
        if (!_infoPushNotificationsLocalModel.equals(_existingPushNotificationsLocalModel)) {
          return new RoomOpenHelper.ValidationResult(false, "PushNotificationsLocalModel(com.solnotor.mywellness.v2.data.pushnotifications.local.model.PushNotificationsLocalModel).\n"
                  + " Expected:\n" + _infoPushNotificationsLocalModel + "\n"
                  + " Found:\n" + _existingPushNotificationsLocalModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fed087dc4346bedc8776671be9b3341e", "8951885b81c398ed78f20968beb438ba");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    final SupportSQLiteOpenHelper _helper = config.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracked name must match the table created above. No views or shadow tables exist, so
    // both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PushNotificationsLocalModel");
  }

  @Override
  public void f() {
    super.c();
    final SupportSQLiteDatabase _db = super.o().getWritableDatabase();
    try {
      super.e();
      _db.execSQL("DELETE FROM `PushNotificationsLocalModel`");
      super.F();
    } finally {
      super.j();
      // VACUUM fails in SQLite while a transaction is open, so it is skipped if an outer caller
      // still holds one. The checkpoint and this check sit in finally, so they run even when the
      // DELETE throws.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationRepository.class, RoomPushNotificationDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * This returns a new empty set on each call, because no auto-migration specs are declared.
   */
  @Override
  public Set<Class<? extends e2.a_2>> q() {
    final HashSet<Class<? extends e2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends e2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<e2.b_2> k(Map<Class<? extends e2.a_2>, e2.a_2> autoMigrationSpecs) {
    final List<e2.b_2> _autoMigrations = new ArrayList<e2.b_2>();
    return _autoMigrations;
  }

  /**
   * This lazily builds one RoomPushNotificationDao per database instance. The second null check
   * inside the lock stops two racing threads from each creating one.
   */
  @Override
  public NotificationRepository getNotificationDao() {
    if (pushNotificationDao != null) {
      return pushNotificationDao;
    } else {
      synchronized(this) {
        if(pushNotificationDao == null) {
          pushNotificationDao = new RoomPushNotificationDao(this);
        }
        return pushNotificationDao;
      }
    }
  }
}
