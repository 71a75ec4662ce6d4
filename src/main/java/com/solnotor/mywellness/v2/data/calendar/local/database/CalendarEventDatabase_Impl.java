/*
 * Keeps calendar events, their facilities and their staff in three SQLite tables (CalendarEvent,
 * CalendarEventFacility and CalendarEventStaff) through Room. createOpenHelper builds the open
 * helper whose delegate creates, drops and validates those tables at schema version 1.
 * createInvalidationTracker registers the same three tables for change tracking.
 * getCalendarEventDao hands out one lazily built DAO bound to this database, and clearAllTables
 * empties all three tables in a single transaction. The table names appear in the tracker, the
 * clear, create and drop statements and the validation maps, so adding or renaming a table means
 * changing all of these together.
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
import app.calendar.dao.CalendarEventDaoImpl;
import app.calendar.dao.CalendarRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room base class supplies the transaction methods, the open helper and the mCallbacks and
 * mDatabase fields used below.
 */
public final class CalendarEventDatabase_Impl extends CalendarEventDatabase {
  /**
   * Holds the cached DAO, which is null until first requested; volatile so that a thread reading
   * it outside the lock sees a fully published reference.
   */
  private volatile CalendarRepository calendarEventDao;

  @Override
  public CalendarRepository getCalendarEventDao() {
    if (calendarEventDao != null) {
      return calendarEventDao;
    } else {
      synchronized(this) {
        if(calendarEventDao == null) {
          calendarEventDao = new CalendarEventDaoImpl(this);
        }
        // Returning inside the lock yields whichever instance was stored first, whether by this
        // thread or by the thread that won the race.
        return calendarEventDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so both maps are empty and the tracker watches only
    // the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables made in createAllTables; observers of a table left out of
    // this list would not be told of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "CalendarEvent","CalendarEventFacility","CalendarEventStaff");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed,
    // since the deletes and the vacuum can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The three deletes share one transaction, so either every table is emptied or, if any
    // statement throws, all of them are rolled back.
    try {
      super.beginTransaction();
      // The deletes can run in any order, because no foreign keys link the tables: the create
      // statements declare none and validation expects none.
      _db.execSQL("DELETE FROM `CalendarEvent`");
      _db.execSQL("DELETE FROM `CalendarEventFacility`");
      _db.execSQL("DELETE FROM `CalendarEventStaff`");
      // Without this mark, endTransaction in the finally block would roll the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception so that no transaction is left open, and it must come before
      // VACUUM, which SQLite refuses inside a transaction.
      super.endTransaction();
      // Checkpoint the WAL and reclaim the freed space once no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // When clearAllTables runs inside an enclosing transaction, that transaction is still open
      // at this point, so the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version. The two hash strings after the delegate
    // are what RoomOpenHelper compares with the value stored in room_master_table when the file is
    // opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must agree with the maps in
        // onValidateSchema. Nullable columns such as bookingOpenDate, facility or lastUpdate omit
        // NOT NULL here and carry notNull false there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarEvent` (`id` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `eventTypeId` TEXT NOT NULL, `performedActivityId` TEXT NOT NULL, `partitionDate` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `moves` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `name` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `bookingOpenDate` INTEGER, `bookingCloseDate` INTEGER, `cancellationDate` INTEGER, `startMinutes` INTEGER NOT NULL, `endMinutes` INTEGER NOT NULL, `hasLayout` INTEGER NOT NULL, `pictureUrl` TEXT NOT NULL, `staffName` TEXT NOT NULL, `staffId` TEXT NOT NULL, `staffPictureUrl` TEXT NOT NULL, `staffUserId` TEXT NOT NULL, `room` TEXT NOT NULL, `station` TEXT NOT NULL, `instructions` TEXT NOT NULL, `bookingAvailable` INTEGER NOT NULL, `notificationEnabled` INTEGER NOT NULL, `facility` TEXT, `maxParticipants` INTEGER, `participants` INTEGER NOT NULL, `waitingListPosition` INTEGER, `waitingListCounter` INTEGER, `bookingHasWaitingList` INTEGER NOT NULL, `selectedStation` TEXT, `_userStatus` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `_expertiseLevel` INTEGER NOT NULL, `_bookingUserStatus` INTEGER NOT NULL, `lastUpdate` INTEGER, `price` REAL NOT NULL, `checkedInOn` INTEGER, `checkInOpenDate` INTEGER, `checkInCloseDate` INTEGER, `externalBookingId` TEXT NOT NULL, `availablePlaces` INTEGER NOT NULL, `hasPenaltyOn` INTEGER NOT NULL, `productGroup` TEXT NOT NULL, `virtual` INTEGER NOT NULL, `live` INTEGER NOT NULL, `cannotTrack` INTEGER NOT NULL, `isInDifferentTimeZone` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarEventFacility` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `chainFacilityId` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `stateProvince` TEXT NOT NULL, `website` TEXT NOT NULL, `email` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `chainName` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `hasSelf` INTEGER NOT NULL, `isChain` INTEGER NOT NULL, `hasTrainingWizard` INTEGER NOT NULL, `hasAspirationModule` INTEGER NOT NULL, `hasChallenges` INTEGER NOT NULL, `hasCommunicator` INTEGER NOT NULL, `hasPrescribe` INTEGER NOT NULL, `hasCoach` INTEGER NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarEventStaff` (`id` TEXT NOT NULL, `nickName` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `thumbPictureUrl` TEXT NOT NULL, `fcMax` INTEGER, `wattMax` INTEGER, `ftp` INTEGER, `rowingWattMax` INTEGER, `weight` REAL, `age` INTEGER, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table records which schema built this file, and Room reads its identity_hash
        // back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this fixed id, so recreating the tables
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '391ec5efcc81c861af96ce27748db694')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this on destructive fallback and then recreates the tables through
        // createAllTables. IF EXISTS lets it run on a file in which some tables were never
        // created.
        _db.execSQL("DROP TABLE IF EXISTS `CalendarEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `CalendarEventFacility`");
        _db.execSQL("DROP TABLE IF EXISTS `CalendarEventStaff`");
        // Callbacks are notified only after every drop has finished, so their
        // onDestructiveMigration sees a database without these tables.
        if (mCallbacks != null) {
          // The size is read once before the loop, so callbacks added while it runs are not
          // visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so the registered callbacks see the three
        // tables already present.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection and starts the invalidation tracker before any user callback
        // runs, so tracking is active by the time an onOpen callback touches the tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing runs after migrations; in particular, the FTS triggers removed in onPreMigrate are
      // not recreated here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS synchronization triggers before migrations change tables; none of the three
        // tables here is declared with FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected schema of each table with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected CalendarEvent layout; the capacity of 52 equals the number of
        // columns put below. Each Column gives the name, the SQLite type, the notNull flag and the
        // primary key position (1 for id, 0 for every other column), with no default value.
        final HashMap<String, TableInfo.Column> _columnsCalendarEvent = new HashMap<String, TableInfo.Column>(52);
        _columnsCalendarEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCalendarEvent.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("eventTypeId", new TableInfo.Column("eventTypeId", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("performedActivityId", new TableInfo.Column("performedActivityId", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("partitionDate", new TableInfo.Column("partitionDate", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("moves", new TableInfo.Column("moves", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("bookingOpenDate", new TableInfo.Column("bookingOpenDate", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvent.put("bookingCloseDate", new TableInfo.Column("bookingCloseDate", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvent.put("cancellationDate", new TableInfo.Column("cancellationDate", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvent.put("startMinutes", new TableInfo.Column("startMinutes", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("endMinutes", new TableInfo.Column("endMinutes", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("hasLayout", new TableInfo.Column("hasLayout", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("staffName", new TableInfo.Column("staffName", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("staffId", new TableInfo.Column("staffId", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("staffPictureUrl", new TableInfo.Column("staffPictureUrl", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("staffUserId", new TableInfo.Column("staffUserId", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("station", new TableInfo.Column("station", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("instructions", new TableInfo.Column("instructions", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("bookingAvailable", new TableInfo.Column("bookingAvailable", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("notificationEnabled", new TableInfo.Column("notificationEnabled", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("facility", new TableInfo.Column("facility", "TEXT", false, 0, null, 1));
        _columnsCalendarEvent.put("maxParticipants", new TableInfo.Column("maxParticipants", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvent.put("participants", new TableInfo.Column("participants", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("waitingListPosition", new TableInfo.Column("waitingListPosition", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvent.put("waitingListCounter", new TableInfo.Column("waitingListCounter", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvent.put("bookingHasWaitingList", new TableInfo.Column("bookingHasWaitingList", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("selectedStation", new TableInfo.Column("selectedStation", "TEXT", false, 0, null, 1));
        _columnsCalendarEvent.put("_userStatus", new TableInfo.Column("_userStatus", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("_expertiseLevel", new TableInfo.Column("_expertiseLevel", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("_bookingUserStatus", new TableInfo.Column("_bookingUserStatus", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
        // price is the only REAL column in this table, matching `price` REAL NOT NULL in
        // createAllTables.
        _columnsCalendarEvent.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsCalendarEvent.put("checkedInOn", new TableInfo.Column("checkedInOn", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvent.put("checkInOpenDate", new TableInfo.Column("checkInOpenDate", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvent.put("checkInCloseDate", new TableInfo.Column("checkInCloseDate", "INTEGER", false, 0, null, 1));
        _columnsCalendarEvent.put("externalBookingId", new TableInfo.Column("externalBookingId", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("availablePlaces", new TableInfo.Column("availablePlaces", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("hasPenaltyOn", new TableInfo.Column("hasPenaltyOn", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("productGroup", new TableInfo.Column("productGroup", "TEXT", true, 0, null, 1));
        _columnsCalendarEvent.put("virtual", new TableInfo.Column("virtual", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("live", new TableInfo.Column("live", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("cannotTrack", new TableInfo.Column("cannotTrack", "INTEGER", true, 0, null, 1));
        _columnsCalendarEvent.put("isInDifferentTimeZone", new TableInfo.Column("isInDifferentTimeZone", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected, so an index added to the live table makes the
        // comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarEvent = new TableInfo("CalendarEvent", _columnsCalendarEvent, _foreignKeysCalendarEvent, _indicesCalendarEvent);
        // Reads the table's actual columns, foreign keys and indices from the open database, and
        // equals then compares all of them with the expected layout.
        final TableInfo _existingCalendarEvent = TableInfo.read(_db, "CalendarEvent");
        // Returns at the first table that differs, so later tables are not checked. For example,
        // an existing CalendarEvent table without isInDifferentTimeZone fails here, the message
        // lists the 52 expected columns beside the 51 found, and the other two tables are never
        // read. Room then refuses to open the database with this message.
        if (!_infoCalendarEvent.equals(_existingCalendarEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "CalendarEvent(com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent).\n"
                  + " Expected:\n" + _infoCalendarEvent + "\n"
                  + " Found:\n" + _existingCalendarEvent);
        }
        // Follows the same pattern for the facility table with 24 columns; latitude and longitude
        // are its only REAL columns, and both are nullable.
        final HashMap<String, TableInfo.Column> _columnsCalendarEventFacility = new HashMap<String, TableInfo.Column>(24);
        _columnsCalendarEventFacility.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCalendarEventFacility.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("chainFacilityId", new TableInfo.Column("chainFacilityId", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("stateProvince", new TableInfo.Column("stateProvince", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("chainName", new TableInfo.Column("chainName", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFacility.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsCalendarEventFacility.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsCalendarEventFacility.put("hasSelf", new TableInfo.Column("hasSelf", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFacility.put("isChain", new TableInfo.Column("isChain", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFacility.put("hasTrainingWizard", new TableInfo.Column("hasTrainingWizard", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFacility.put("hasAspirationModule", new TableInfo.Column("hasAspirationModule", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFacility.put("hasChallenges", new TableInfo.Column("hasChallenges", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFacility.put("hasCommunicator", new TableInfo.Column("hasCommunicator", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFacility.put("hasPrescribe", new TableInfo.Column("hasPrescribe", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFacility.put("hasCoach", new TableInfo.Column("hasCoach", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFacility.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEventFacility = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarEventFacility = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarEventFacility = new TableInfo("CalendarEventFacility", _columnsCalendarEventFacility, _foreignKeysCalendarEventFacility, _indicesCalendarEventFacility);
        final TableInfo _existingCalendarEventFacility = TableInfo.read(_db, "CalendarEventFacility");
        if (!_infoCalendarEventFacility.equals(_existingCalendarEventFacility)) {
          return new RoomOpenHelper.ValidationResult(false, "CalendarEventFacility(com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFacility).\n"
                  + " Expected:\n" + _infoCalendarEventFacility + "\n"
                  + " Found:\n" + _existingCalendarEventFacility);
        }
        // The staff table has 13 columns; fcMax through age and lastUpdate are nullable, and the
        // rest are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCalendarEventStaff = new HashMap<String, TableInfo.Column>(13);
        _columnsCalendarEventStaff.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCalendarEventStaff.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, 1));
        _columnsCalendarEventStaff.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
        _columnsCalendarEventStaff.put("thumbPictureUrl", new TableInfo.Column("thumbPictureUrl", "TEXT", true, 0, null, 1));
        _columnsCalendarEventStaff.put("fcMax", new TableInfo.Column("fcMax", "INTEGER", false, 0, null, 1));
        _columnsCalendarEventStaff.put("wattMax", new TableInfo.Column("wattMax", "INTEGER", false, 0, null, 1));
        _columnsCalendarEventStaff.put("ftp", new TableInfo.Column("ftp", "INTEGER", false, 0, null, 1));
        _columnsCalendarEventStaff.put("rowingWattMax", new TableInfo.Column("rowingWattMax", "INTEGER", false, 0, null, 1));
        _columnsCalendarEventStaff.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, 1));
        _columnsCalendarEventStaff.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, 1));
        _columnsCalendarEventStaff.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsCalendarEventStaff.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsCalendarEventStaff.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEventStaff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarEventStaff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarEventStaff = new TableInfo("CalendarEventStaff", _columnsCalendarEventStaff, _foreignKeysCalendarEventStaff, _indicesCalendarEventStaff);
        final TableInfo _existingCalendarEventStaff = TableInfo.read(_db, "CalendarEventStaff");
        if (!_infoCalendarEventStaff.equals(_existingCalendarEventStaff)) {
          return new RoomOpenHelper.ValidationResult(false, "CalendarEventStaff(com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventStaff).\n"
                  + " Expected:\n" + _infoCalendarEventStaff + "\n"
                  + " Found:\n" + _existingCalendarEventStaff);
        }
        // Reached only when all three tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "391ec5efcc81c861af96ce27748db694", "bb73dae55c9ff4ea6091601f23fa0280");
    // The file name comes from the configuration, and the callback is the RoomOpenHelper above, so
    // creating, upgrading and opening the file all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory held in the configuration picks the SQLite implementation; this class only
    // supplies the name and callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so leaving version 1 relies on migrations registered
    // on the builder or on destructive fallback.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set is returned on each call, so the builder needs no AutoMigrationSpec
    // instances.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO type to the converter classes its implementation asks for. Room checks this map
    // against the converters given to the builder, so a converter the DAO needs but that was never
    // supplied makes building the database fail.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CalendarRepository.class, CalendarEventDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
