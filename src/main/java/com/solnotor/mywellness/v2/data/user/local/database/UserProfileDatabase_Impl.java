/*
 * Declares the SQLite schema of seventeen tables, plus Room's bookkeeping table, and plugs it into
 * Room's open, create, migrate and validate steps. createOpenHelper hands Room a delegate whose
 * createAllTables, dropAllTables and onValidateSchema must all describe the same tables, columns
 * and indices. Room calls these when the file is first created, when it is rebuilt by destructive
 * migration, and when it is opened after an upgrade. On each open the delegate stores the
 * connection and starts invalidation tracking over the same seventeen names. clearAllTables
 * empties them in one transaction, and four lazily built data-access objects share this database
 * instance.
 */
package com.solnotor.mywellness.v2.data.user.local.database;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.activity.data.ActivityDaoImpl;
import app.activity.data.ActivityRepository;
import app.activity.data.BiometricDataSource;
import app.activity.data.BiometricMeasureDao;
import app.activity.data.LeaderboardDao;
import app.activity.data.LeaderboardDataSource;
import app.activity.data.UserDaoImpl;
import app.activity.data.UserDataStore;

/**
 * Fills in the hooks that RoomDatabase leaves abstract, plus the four accessors
 * UserProfileDatabase declares. The table list is repeated in five places: createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables. Adding, renaming
 * or dropping a table means touching all five. Missing it in createInvalidationTracker stops
 * observers from hearing about writes to it, and missing it in clearAllTables leaves its rows
 * behind after a wipe.
 */
public final class UserProfileDatabase_Impl extends UserProfileDatabase {
    /**
     * Cached ActivityDaoImpl, created by activityRepository() and null until then. It is volatile
     * so that the unlocked read in that accessor sees a fully built object once another thread has
     * published it.
     */
    private volatile ActivityRepository _activityRepository;
    /**
     * Cached BiometricMeasureDao, filled by biometricDataSource() under the same double-checked
     * scheme as the other three cached fields.
     */
    private volatile BiometricDataSource _biometricDataSource;
    /**
     * Cached LeaderboardDao, filled by leaderboardDataSource(). Once set it is never cleared, so
     * every caller gets the same instance for the life of this database.
     */
    private volatile LeaderboardDataSource _leaderboardDataSource;
    /**
     * Cached UserDaoImpl, filled by userDataStore(). Like the other three fields it is written
     * only inside synchronized(this) and read without the lock on the fast path.
     */
    private volatile UserDataStore _userDataStore;

    /**
     * Builds the SupportSQLiteOpenHelper Room opens its connections through. It takes the factory,
     * context and file name from the configuration the builder produced, and uses a RoomOpenHelper
     * as the SQLite callback. RoomOpenHelper then calls the delegate below on create, upgrade and
     * open. The trailing string arguments are the identity hashes RoomOpenHelper checks against
     * room_master_table on open.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built with schema version 33. That is the version RoomOpenHelper
        // upgrades to and validates against. Any change to a table, column, nullability or index
        // needs a higher number and matching changes in createAllTables, onValidateSchema and the
        // identity hash, otherwise validation fails on devices already holding version 33. A null
        // name in the configuration gives the framework's in-memory database instead of a file.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(33) {
            // RoomOpenHelper calls this when the file is created and again after dropAllTables
            // during a destructive migration. Every statement uses IF NOT EXISTS, so running it
            // over tables that already exist leaves them and their rows untouched. Each table's
            // column types and NOT NULL flags here must match its TableInfo.Column entries in
            // onValidateSchema exactly.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // UserProfile keeps one row per id, with 36 columns, the same count the validation
                // map is sized for. Dates and timestamps such as birthDate, createdOn and
                // lastUpdate are nullable INTEGER columns. weight and height are nullable TEXT.
                // Most other text fields are NOT NULL, so inserting a null there fails with a
                // constraint error.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `email` TEXT NOT NULL, `birthDate` INTEGER, `country` TEXT NOT NULL, `timeZoneId` INTEGER, `gender` TEXT NOT NULL, `measurementSystem` TEXT NOT NULL, `weight` TEXT, `height` TEXT, `pictureUrl` TEXT NOT NULL, `mwcJoinExpoChallenge` INTEGER NOT NULL, `marketingActivities` INTEGER NOT NULL, `btleAdvertiseId` TEXT NOT NULL, `nfcAdvertiseId` TEXT NOT NULL, `sHealth` INTEGER NOT NULL, `googleFit` INTEGER NOT NULL, `age` INTEGER NOT NULL, `color` TEXT NOT NULL, `createdOn` INTEGER, `phoneNumber` TEXT NOT NULL, `pushNotificationCoaches` INTEGER NOT NULL, `zwfConnected` INTEGER, `languageId` INTEGER NOT NULL, `hrLastConnectedMAC` TEXT NOT NULL, `hrLastConnectedName` TEXT NOT NULL, `headphonesLastConnectedMAC` TEXT NOT NULL, `headphonesLastConnectedName` TEXT NOT NULL, `privacy` TEXT NOT NULL, `lastUpdate` INTEGER, `city` TEXT NOT NULL, `address` TEXT NOT NULL, `hasMwcDisableSmartFtp` INTEGER NOT NULL, `mwcActiveLifestyleTracker` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // UserCoach is keyed by staffId. Its thirty user_coach_ columns repeat
                // FacilityItem's thirty columns with a prefix, but all of them are nullable here,
                // while FacilityItem declares most of them NOT NULL. A coach row can therefore be
                // stored with no facility values at all.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserCoach` (`staffId` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `userId` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `thumbPictureUrl` TEXT NOT NULL, `displayFullName` TEXT NOT NULL, `lastUpdate` INTEGER, `user_coach_id` TEXT, `user_coach_iso2CountryName` TEXT, `user_coach_url` TEXT, `user_coach_name` TEXT, `user_coach_companyName` TEXT, `user_coach_chainFacilityId` TEXT, `user_coach_address` TEXT, `user_coach_city` TEXT, `user_coach_zipCode` TEXT, `user_coach_stateProvince` TEXT, `user_coach_website` TEXT, `user_coach_email` TEXT, `user_coach_languageId` INTEGER, `user_coach_phoneNumber` TEXT, `user_coach_chainName` TEXT, `user_coach_isChain` INTEGER, `user_coach_dotNotJoinUsers` INTEGER, `user_coach_virtual` INTEGER, `user_coach_logoUrl` TEXT, `user_coach_hasSelf` INTEGER, `user_coach_hasSelfBasic` INTEGER, `user_coach_hasTrainingWizard` INTEGER, `user_coach_hasAspirationModule` INTEGER, `user_coach_hasChallenges` INTEGER, `user_coach_hasCommunicator` INTEGER, `user_coach_hasPrescribe` INTEGER, `user_coach_hasCoach` INTEGER, `user_coach_isDemo` INTEGER, `user_coach_facilityType` TEXT, `user_coach_lastUpdate` INTEGER, PRIMARY KEY(`staffId`))");
                // The two non-unique indices on facilityId and userId speed lookups of coaches by
                // facility or by user. Both must also appear in indicesUserCoach, with the same
                // names and ASC order, for validation to pass.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_UserCoach_facilityId` ON `UserCoach` (`facilityId`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_UserCoach_userId` ON `UserCoach` (`userId`)");
                // FacilityItem is keyed by id. Apart from lastUpdate, every column is NOT NULL,
                // including the boolean-like has… and is… flags stored as INTEGER. Writers must
                // supply a value for each of them.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FacilityItem` (`id` TEXT NOT NULL, `iso2CountryName` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `companyName` TEXT NOT NULL, `chainFacilityId` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `stateProvince` TEXT NOT NULL, `website` TEXT NOT NULL, `email` TEXT NOT NULL, `languageId` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `chainName` TEXT NOT NULL, `isChain` INTEGER NOT NULL, `dotNotJoinUsers` INTEGER NOT NULL, `virtual` INTEGER NOT NULL, `logoUrl` TEXT NOT NULL, `hasSelf` INTEGER NOT NULL, `hasSelfBasic` INTEGER NOT NULL, `hasTrainingWizard` INTEGER NOT NULL, `hasAspirationModule` INTEGER NOT NULL, `hasChallenges` INTEGER NOT NULL, `hasCommunicator` INTEGER NOT NULL, `hasPrescribe` INTEGER NOT NULL, `hasCoach` INTEGER NOT NULL, `isDemo` INTEGER NOT NULL, `facilityType` TEXT NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
                // Non-unique indices on name and chainFacilityId. Because they are not unique,
                // several facilities may share a name or a chain id.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityItem_name` ON `FacilityItem` (`name`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityItem_chainFacilityId` ON `FacilityItem` (`chainFacilityId`)");
                // TimeZone uses an INTEGER primary key timeZoneId. windowsId and baseUtcOffset are
                // the only nullable columns, and name carries its own index.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TimeZone` (`timeZoneId` INTEGER NOT NULL, `name` TEXT NOT NULL, `windowsId` TEXT, `baseUtcOffset` INTEGER, PRIMARY KEY(`timeZoneId`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_TimeZone_name` ON `TimeZone` (`name`)");
                // Language is keyed by an INTEGER id. All five text columns are NOT NULL. name and
                // nativeName each get a separate non-unique index created just below.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nativeName` TEXT NOT NULL, `twoLetterISOLanguageName` TEXT NOT NULL, `defaultCulture` TEXT NOT NULL, `localizedContentColumnName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Language_name` ON `Language` (`name`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Language_nativeName` ON `Language` (`nativeName`)");
                // UserActionPlan uses a local TEXT id as primary key and stores serverId in a
                // separate, indexed but not unique column. Two rows may therefore share a
                // serverId. date and lastUpdate are the nullable columns.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserActionPlan` (`id` TEXT NOT NULL, `serverId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT NOT NULL, `date` INTEGER, `hasToDo` INTEGER NOT NULL, `timesDone` INTEGER NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_UserActionPlan_serverId` ON `UserActionPlan` (`serverId`)");
                // FacilityTile is keyed by id and indexed on facilityId. Unlike most tables here,
                // its lastUpdate column is NOT NULL, and the validation map marks it the same way.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FacilityTile` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `actionType` TEXT NOT NULL, `action` TEXT NOT NULL, `header` TEXT NOT NULL, `position` INTEGER NOT NULL, `isClickable` INTEGER NOT NULL, `facilityId` TEXT NOT NULL, `promotionalPics` TEXT NOT NULL, `lastUpdate` INTEGER NOT NULL, `descriptionSharingPage` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityTile_facilityId` ON `FacilityTile` (`facilityId`)");
                // OutdoorActivity has five NOT NULL columns keyed by id. The point and zone tables
                // that follow refer to it only through their own activityId text column.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorActivity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `performedDate` INTEGER NOT NULL, `physicalProperty` TEXT NOT NULL, `cyclingActivity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Each GPS point has its own id primary key and a nullable, indexed activityId. No
                // foreign key is declared, so SQLite neither checks that activityId names an
                // existing OutdoorActivity nor removes points when that activity row is deleted.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorGpsPoint` (`id` TEXT NOT NULL, `activityId` TEXT, `timestamp` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `distance` REAL NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_OutdoorGpsPoint_activityId` ON `OutdoorGpsPoint` (`activityId`)");
                // The column named index is a SQL keyword, which is why it must stay
                // backtick-quoted in this and any other statement. Like the GPS points, these rows
                // link to an activity only through an unconstrained, nullable activityId.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorHrPoint` (`id` TEXT NOT NULL, `activityId` TEXT, `heartRate` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_OutdoorHrPoint_activityId` ON `OutdoorHrPoint` (`activityId`)");
                // HrZone rows also carry a nullable, indexed activityId with no foreign key.
                // upperBound, lowerBound and secondsInZone are NOT NULL REAL columns.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HrZone` (`id` TEXT NOT NULL, `activityId` TEXT, `secondsInZone` REAL NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `upperBound` REAL NOT NULL, `lowerBound` REAL NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_HrZone_activityId` ON `HrZone` (`activityId`)");
                // BiometricMeasure's primary key is type, not userMeasurementId. The table can
                // therefore hold at most one row for each type value, and a second insert with the
                // same type conflicts with the first. In the validation map, type is the column
                // given primary-key position 1.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BiometricMeasure` (`userMeasurementId` TEXT NOT NULL, `measureDescriptorId` TEXT NOT NULL, `measuredOn` INTEGER NOT NULL, `storedValue` REAL NOT NULL, `value` REAL NOT NULL, `displayValue` TEXT NOT NULL, `unitOfMeasure` TEXT NOT NULL, `biometricDescriptorId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `subCategory` TEXT NOT NULL, `calculated` INTEGER NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`type`))");
                // UserCounter is keyed by the INTEGER fakeId. All eleven counter columns are NOT
                // NULL TEXT, so numeric-looking values such as steps are stored as strings.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserCounter` (`fakeId` INTEGER NOT NULL, `move` TEXT NOT NULL, `calories` TEXT NOT NULL, `workoutTime` TEXT NOT NULL, `workoutMove` TEXT NOT NULL, `cyclingTime` TEXT NOT NULL, `cyclingDistance` TEXT NOT NULL, `cyclingAvgSpeed` TEXT NOT NULL, `runningTime` TEXT NOT NULL, `runningDistance` TEXT NOT NULL, `runningAvgPace` TEXT NOT NULL, `steps` TEXT NOT NULL, PRIMARY KEY(`fakeId`))");
                // Activity is keyed by a TEXT id. idCr and position are the only nullable columns,
                // and no index is declared.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`id` TEXT NOT NULL, `idCr` INTEGER, `position` INTEGER, `partitionDate` INTEGER NOT NULL, `performedOn` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `squaredPictureUrl` TEXT NOT NULL, `stripedPictureUrl` TEXT NOT NULL, `physicalProperty` TEXT NOT NULL, `analyticsId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // TrackingActivity uses idCr, as TEXT, as its primary key. Of its 32 columns, only
                // idCr, extData, physicalProperties, path, hrZones, powerZones and laps are NOT
                // NULL. The rest accept null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TrackingActivity` (`idCr` TEXT NOT NULL, `position` INTEGER, `equipmentName` TEXT, `move` INTEGER, `calories` INTEGER, `performedPhysicalActivityId` TEXT, `isWorkoutResult` INTEGER, `lastUpdate` INTEGER, `extData` TEXT NOT NULL, `readOnly` INTEGER, `userComment` TEXT, `postMessage` TEXT, `multimediaUrl` TEXT, `physicalProperties` TEXT NOT NULL, `path` TEXT NOT NULL, `polyLine` TEXT, `hrSamples` TEXT, `hrZones` TEXT NOT NULL, `powerZones` TEXT NOT NULL, `laps` TEXT NOT NULL, `physicalActivityId` TEXT, `trackingActivityType` TEXT, `activityCategory` TEXT, `distanceType` TEXT, `name` TEXT, `pictureUrl` TEXT, `thumbPictureUrl` TEXT, `performedDate` INTEGER, `duration` INTEGER, `distance` INTEGER, `mwKeyPrecision` REAL, `isFromWellnessSystem` INTEGER, PRIMARY KEY(`idCr`))");
                // One row per facilityId. Its actions are kept in a single NOT NULL TEXT column
                // rather than in rows of their own.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserFacilityActions` (`facilityId` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`facilityId`))");
                // LeaderboardSumUp is keyed by the INTEGER primaryId. people is one NOT NULL TEXT
                // column, and userPosition is a NOT NULL INTEGER.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `LeaderboardSumUp` (`primaryId` INTEGER NOT NULL, `people` TEXT NOT NULL, `userPosition` INTEGER NOT NULL, PRIMARY KEY(`primaryId`))");
                // room_master_table is Room's own bookkeeping table. It is not named in
                // dropAllTables, clearAllTables or the invalidation tracker, so it survives both
                // destructive migration and clearing.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps exactly one row, overwriting any earlier
                // hash after a rebuild. The stored string must equal the first hash passed to
                // RoomOpenHelper at the end of createOpenHelper, or opening the database fails the
                // identity check.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23fc2a58c1bbf9e8ec41ef7e28c29a79')");
            }

            // Used when Room falls back to destructive migration: it drops all seventeen entity
            // tables, after which Room runs createAllTables again. IF EXISTS lets it run on a file
            // where some of the tables were never created. The data in these tables is lost, while
            // room_master_table stays and is overwritten by createAllTables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `UserProfile`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `UserCoach`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FacilityItem`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TimeZone`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Language`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `UserActionPlan`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FacilityTile`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `OutdoorActivity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `OutdoorGpsPoint`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `OutdoorHrPoint`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `HrZone`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `BiometricMeasure`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `UserCounter`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Activity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TrackingActivity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `UserFacilityActions`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `LeaderboardSumUp`");
                // mCallbacks is null when no callback was registered on the builder, hence the
                // guard. The list size is read once before the loop. Each callback's
                // onDestructiveMigration runs only after every table has been dropped.
                if (UserProfileDatabase_Impl.this.mCallbacks != null) {
                    int size = UserProfileDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserProfileDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // Called once, after createAllTables, when a brand-new file is set up. Registered
            // callbacks get the chance to seed rows, which they can do because the tables already
            // exist at this point.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (UserProfileDatabase_Impl.this.mCallbacks != null) {
                    int size = UserProfileDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserProfileDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            // Runs on every open, after creation, migration or validation has finished. The order
            // matters: the connection is stored, then invalidation tracking is set up, then user
            // callbacks run. That way any write a callback makes is already seen by the tracker.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is the connection the base class runs its transactions and queries on,
                // so it must be set before anything else uses this database.
                UserProfileDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // Prepares invalidation tracking on this connection for the table names listed in
                // createInvalidationTracker, so that writes made through it can be reported to
                // observers.
                UserProfileDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (UserProfileDatabase_Impl.this.mCallbacks != null) {
                    int size = UserProfileDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserProfileDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Empty on purpose: no step has to run before the registered Migration objects.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Runs after migrations and drops the FTS content-sync triggers that DBUtil recognises
            // by name. None of the tables created here is an FTS table, so this only clears any
            // such triggers a migration left in the file.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // RoomOpenHelper calls this after an upgrade by migration, and on open when it has no
            // identity hash to compare, to check the real schema against the expected one. Tables
            // are checked one by one in nested order. The first mismatch returns false together
            // with an Expected/Found message, and the tables after it are not checked. A false
            // result makes RoomOpenHelper refuse the database, so any change to createAllTables
            // must be mirrored here.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each map's initial capacity equals its table's column count: 36 here, matching
                // the 36 columns in the UserProfile CREATE statement.
                HashMap columnsUserProfile = new HashMap(36);
                // The Column arguments are name, SQL type affinity, not-null flag, primary-key
                // position and default value. A position of 1 marks the single key column, and 0
                // means the column is not part of the key. These must match what SQLite reports
                // for the table exactly.
                columnsUserProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columnsUserProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                // Nullability has to mirror the CREATE statement. birthDate is declared without
                // NOT NULL there, so it is false here. Flipping either side alone makes validation
                // fail, even on a freshly created file.
                columnsUserProfile.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", false, 0, null, 1));
                columnsUserProfile.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("timeZoneId", new TableInfo.Column("timeZoneId", "INTEGER", false, 0, null, 1));
                columnsUserProfile.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("measurementSystem", new TableInfo.Column("measurementSystem", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
                columnsUserProfile.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, 1));
                columnsUserProfile.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("mwcJoinExpoChallenge", new TableInfo.Column("mwcJoinExpoChallenge", "INTEGER", true, 0, null, 1));
                columnsUserProfile.put("marketingActivities", new TableInfo.Column("marketingActivities", "INTEGER", true, 0, null, 1));
                columnsUserProfile.put("btleAdvertiseId", new TableInfo.Column("btleAdvertiseId", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("nfcAdvertiseId", new TableInfo.Column("nfcAdvertiseId", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("sHealth", new TableInfo.Column("sHealth", "INTEGER", true, 0, null, 1));
                columnsUserProfile.put("googleFit", new TableInfo.Column("googleFit", "INTEGER", true, 0, null, 1));
                columnsUserProfile.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
                columnsUserProfile.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, 1));
                columnsUserProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("pushNotificationCoaches", new TableInfo.Column("pushNotificationCoaches", "INTEGER", true, 0, null, 1));
                columnsUserProfile.put("zwfConnected", new TableInfo.Column("zwfConnected", "INTEGER", false, 0, null, 1));
                columnsUserProfile.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, 1));
                columnsUserProfile.put("hrLastConnectedMAC", new TableInfo.Column("hrLastConnectedMAC", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("hrLastConnectedName", new TableInfo.Column("hrLastConnectedName", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("headphonesLastConnectedMAC", new TableInfo.Column("headphonesLastConnectedMAC", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("headphonesLastConnectedName", new TableInfo.Column("headphonesLastConnectedName", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("privacy", new TableInfo.Column("privacy", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                columnsUserProfile.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                columnsUserProfile.put("hasMwcDisableSmartFtp", new TableInfo.Column("hasMwcDisableSmartFtp", "INTEGER", true, 0, null, 1));
                columnsUserProfile.put("mwcActiveLifestyleTracker", new TableInfo.Column("mwcActiveLifestyleTracker", "TEXT", true, 0, null, 1));
                // UserProfile declares no foreign keys and no indices, so both sets are empty. An
                // index added to the table in SQL without being listed here would make the two
                // TableInfo objects differ.
                TableInfo infoUserProfile = new TableInfo("UserProfile", columnsUserProfile, new HashSet(0), new HashSet(0));
                // TableInfo.read asks SQLite for the table's actual columns, foreign keys and
                // indices. If the table is missing, the result has no columns, so the comparison
                // below fails.
                TableInfo existingUserProfile = TableInfo.read(supportSQLiteDatabase, "UserProfile");
                // TableInfo equality compares the table name, the column maps (affinity,
                // nullability, key position, default) and the foreign-key and index sets. Column
                // order does not matter, only membership.
                if (infoUserProfile.equals(existingUserProfile)) {
                    HashMap columnsUserCoach = new HashMap(40);
                    columnsUserCoach.put("staffId", new TableInfo.Column("staffId", "TEXT", true, 1, null, 1));
                    columnsUserCoach.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
                    columnsUserCoach.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                    columnsUserCoach.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                    columnsUserCoach.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                    columnsUserCoach.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                    columnsUserCoach.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                    columnsUserCoach.put("thumbPictureUrl", new TableInfo.Column("thumbPictureUrl", "TEXT", true, 0, null, 1));
                    columnsUserCoach.put("displayFullName", new TableInfo.Column("displayFullName", "TEXT", true, 0, null, 1));
                    columnsUserCoach.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_id", new TableInfo.Column("user_coach_id", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_iso2CountryName", new TableInfo.Column("user_coach_iso2CountryName", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_url", new TableInfo.Column("user_coach_url", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_name", new TableInfo.Column("user_coach_name", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_companyName", new TableInfo.Column("user_coach_companyName", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_chainFacilityId", new TableInfo.Column("user_coach_chainFacilityId", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_address", new TableInfo.Column("user_coach_address", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_city", new TableInfo.Column("user_coach_city", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_zipCode", new TableInfo.Column("user_coach_zipCode", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_stateProvince", new TableInfo.Column("user_coach_stateProvince", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_website", new TableInfo.Column("user_coach_website", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_email", new TableInfo.Column("user_coach_email", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_languageId", new TableInfo.Column("user_coach_languageId", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_phoneNumber", new TableInfo.Column("user_coach_phoneNumber", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_chainName", new TableInfo.Column("user_coach_chainName", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_isChain", new TableInfo.Column("user_coach_isChain", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_dotNotJoinUsers", new TableInfo.Column("user_coach_dotNotJoinUsers", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_virtual", new TableInfo.Column("user_coach_virtual", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_logoUrl", new TableInfo.Column("user_coach_logoUrl", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_hasSelf", new TableInfo.Column("user_coach_hasSelf", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_hasSelfBasic", new TableInfo.Column("user_coach_hasSelfBasic", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_hasTrainingWizard", new TableInfo.Column("user_coach_hasTrainingWizard", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_hasAspirationModule", new TableInfo.Column("user_coach_hasAspirationModule", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_hasChallenges", new TableInfo.Column("user_coach_hasChallenges", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_hasCommunicator", new TableInfo.Column("user_coach_hasCommunicator", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_hasPrescribe", new TableInfo.Column("user_coach_hasPrescribe", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_hasCoach", new TableInfo.Column("user_coach_hasCoach", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_isDemo", new TableInfo.Column("user_coach_isDemo", "INTEGER", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_facilityType", new TableInfo.Column("user_coach_facilityType", "TEXT", false, 0, null, 1));
                    columnsUserCoach.put("user_coach_lastUpdate", new TableInfo.Column("user_coach_lastUpdate", "INTEGER", false, 0, null, 1));
                    HashSet foreignKeysUserCoach = new HashSet(0);
                    // Sized for the two indices that createAllTables defines on UserCoach. Each
                    // entry has to match one of those CREATE INDEX statements by name, uniqueness,
                    // columns and sort order.
                    HashSet indicesUserCoach = new HashSet(2);
                    // The Index arguments are index name, unique flag, column list and sort order
                    // per column. false matches the plain CREATE INDEX, without UNIQUE, used
                    // above, and ASC is SQLite's default order.
                    indicesUserCoach.add(new TableInfo.Index("index_UserCoach_facilityId", false, Arrays.asList("facilityId"), Arrays.asList("ASC")));
                    indicesUserCoach.add(new TableInfo.Index("index_UserCoach_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                    TableInfo infoUserCoach = new TableInfo("UserCoach", columnsUserCoach, foreignKeysUserCoach, indicesUserCoach);
                    TableInfo existingUserCoach = TableInfo.read(supportSQLiteDatabase, "UserCoach");
                    if (infoUserCoach.equals(existingUserCoach)) {
                        // FacilityItem's thirty columns are validated with almost all of them NOT
                        // NULL. This is the reverse of the prefixed copies in UserCoach, which
                        // were all checked as nullable.
                        HashMap columnsFacilityItem = new HashMap(30);
                        columnsFacilityItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                        columnsFacilityItem.put("iso2CountryName", new TableInfo.Column("iso2CountryName", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("chainFacilityId", new TableInfo.Column("chainFacilityId", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("stateProvince", new TableInfo.Column("stateProvince", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("chainName", new TableInfo.Column("chainName", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("isChain", new TableInfo.Column("isChain", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("dotNotJoinUsers", new TableInfo.Column("dotNotJoinUsers", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("virtual", new TableInfo.Column("virtual", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("hasSelf", new TableInfo.Column("hasSelf", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("hasSelfBasic", new TableInfo.Column("hasSelfBasic", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("hasTrainingWizard", new TableInfo.Column("hasTrainingWizard", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("hasAspirationModule", new TableInfo.Column("hasAspirationModule", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("hasChallenges", new TableInfo.Column("hasChallenges", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("hasCommunicator", new TableInfo.Column("hasCommunicator", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("hasPrescribe", new TableInfo.Column("hasPrescribe", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("hasCoach", new TableInfo.Column("hasCoach", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("isDemo", new TableInfo.Column("isDemo", "INTEGER", true, 0, null, 1));
                        columnsFacilityItem.put("facilityType", new TableInfo.Column("facilityType", "TEXT", true, 0, null, 1));
                        columnsFacilityItem.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                        HashSet foreignKeysFacilityItem = new HashSet(0);
                        HashSet indicesFacilityItem = new HashSet(2);
                        indicesFacilityItem.add(new TableInfo.Index("index_FacilityItem_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                        indicesFacilityItem.add(new TableInfo.Index("index_FacilityItem_chainFacilityId", false, Arrays.asList("chainFacilityId"), Arrays.asList("ASC")));
                        TableInfo infoFacilityItem = new TableInfo("FacilityItem", columnsFacilityItem, foreignKeysFacilityItem, indicesFacilityItem);
                        TableInfo existingFacilityItem = TableInfo.read(supportSQLiteDatabase, "FacilityItem");
                        if (infoFacilityItem.equals(existingFacilityItem)) {
                            HashMap columnsTimeZone = new HashMap(4);
                            // Here the primary key column is INTEGER, not TEXT. Key position 1
                            // still marks it as the only key column.
                            columnsTimeZone.put("timeZoneId", new TableInfo.Column("timeZoneId", "INTEGER", true, 1, null, 1));
                            columnsTimeZone.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                            columnsTimeZone.put("windowsId", new TableInfo.Column("windowsId", "TEXT", false, 0, null, 1));
                            columnsTimeZone.put("baseUtcOffset", new TableInfo.Column("baseUtcOffset", "INTEGER", false, 0, null, 1));
                            HashSet foreignKeysTimeZone = new HashSet(0);
                            HashSet indicesTimeZone = new HashSet(1);
                            indicesTimeZone.add(new TableInfo.Index("index_TimeZone_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                            TableInfo infoTimeZone = new TableInfo("TimeZone", columnsTimeZone, foreignKeysTimeZone, indicesTimeZone);
                            TableInfo existingTimeZone = TableInfo.read(supportSQLiteDatabase, "TimeZone");
                            if (infoTimeZone.equals(existingTimeZone)) {
                                HashMap columnsLanguage = new HashMap(6);
                                columnsLanguage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                columnsLanguage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                columnsLanguage.put("nativeName", new TableInfo.Column("nativeName", "TEXT", true, 0, null, 1));
                                columnsLanguage.put("twoLetterISOLanguageName", new TableInfo.Column("twoLetterISOLanguageName", "TEXT", true, 0, null, 1));
                                columnsLanguage.put("defaultCulture", new TableInfo.Column("defaultCulture", "TEXT", true, 0, null, 1));
                                columnsLanguage.put("localizedContentColumnName", new TableInfo.Column("localizedContentColumnName", "TEXT", true, 0, null, 1));
                                HashSet foreignKeysLanguage = new HashSet(0);
                                HashSet indicesLanguage = new HashSet(2);
                                indicesLanguage.add(new TableInfo.Index("index_Language_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                                indicesLanguage.add(new TableInfo.Index("index_Language_nativeName", false, Arrays.asList("nativeName"), Arrays.asList("ASC")));
                                TableInfo infoLanguage = new TableInfo("Language", columnsLanguage, foreignKeysLanguage, indicesLanguage);
                                TableInfo existingLanguage = TableInfo.read(supportSQLiteDatabase, "Language");
                                if (infoLanguage.equals(existingLanguage)) {
                                    HashMap columnsUserActionPlan = new HashMap(9);
                                    columnsUserActionPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                    columnsUserActionPlan.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, 1));
                                    columnsUserActionPlan.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                    columnsUserActionPlan.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                    columnsUserActionPlan.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
                                    columnsUserActionPlan.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                                    columnsUserActionPlan.put("hasToDo", new TableInfo.Column("hasToDo", "INTEGER", true, 0, null, 1));
                                    columnsUserActionPlan.put("timesDone", new TableInfo.Column("timesDone", "INTEGER", true, 0, null, 1));
                                    columnsUserActionPlan.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                                    HashSet foreignKeysUserActionPlan = new HashSet(0);
                                    HashSet indicesUserActionPlan = new HashSet(1);
                                    indicesUserActionPlan.add(new TableInfo.Index("index_UserActionPlan_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
                                    TableInfo infoUserActionPlan = new TableInfo("UserActionPlan", columnsUserActionPlan, foreignKeysUserActionPlan, indicesUserActionPlan);
                                    TableInfo existingUserActionPlan = TableInfo.read(supportSQLiteDatabase, "UserActionPlan");
                                    if (infoUserActionPlan.equals(existingUserActionPlan)) {
                                        HashMap columnsFacilityTile = new HashMap(15);
                                        columnsFacilityTile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                        columnsFacilityTile.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                        columnsFacilityTile.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
                                        columnsFacilityTile.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                                        columnsFacilityTile.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                                        columnsFacilityTile.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                                        columnsFacilityTile.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, 1));
                                        columnsFacilityTile.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
                                        columnsFacilityTile.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, 1));
                                        columnsFacilityTile.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                                        columnsFacilityTile.put("isClickable", new TableInfo.Column("isClickable", "INTEGER", true, 0, null, 1));
                                        columnsFacilityTile.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
                                        columnsFacilityTile.put("promotionalPics", new TableInfo.Column("promotionalPics", "TEXT", true, 0, null, 1));
                                        // lastUpdate is true here because FacilityTile declares it
                                        // NOT NULL. In the other tables that have a lastUpdate
                                        // column it is validated as nullable.
                                        columnsFacilityTile.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, 1));
                                        columnsFacilityTile.put("descriptionSharingPage", new TableInfo.Column("descriptionSharingPage", "TEXT", true, 0, null, 1));
                                        HashSet foreignKeysFacilityTile = new HashSet(0);
                                        HashSet indicesFacilityTile = new HashSet(1);
                                        indicesFacilityTile.add(new TableInfo.Index("index_FacilityTile_facilityId", false, Arrays.asList("facilityId"), Arrays.asList("ASC")));
                                        TableInfo infoFacilityTile = new TableInfo("FacilityTile", columnsFacilityTile, foreignKeysFacilityTile, indicesFacilityTile);
                                        TableInfo existingFacilityTile = TableInfo.read(supportSQLiteDatabase, "FacilityTile");
                                        if (infoFacilityTile.equals(existingFacilityTile)) {
                                            HashMap columnsOutdoorActivity = new HashMap(5);
                                            columnsOutdoorActivity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                            columnsOutdoorActivity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                            columnsOutdoorActivity.put("performedDate", new TableInfo.Column("performedDate", "INTEGER", true, 0, null, 1));
                                            columnsOutdoorActivity.put("physicalProperty", new TableInfo.Column("physicalProperty", "TEXT", true, 0, null, 1));
                                            columnsOutdoorActivity.put("cyclingActivity", new TableInfo.Column("cyclingActivity", "INTEGER", true, 0, null, 1));
                                            HashSet foreignKeysOutdoorActivity = new HashSet(0);
                                            // OutdoorActivity has no indices in createAllTables,
                                            // so an empty set is expected. Adding an index in SQL
                                            // only would fail this comparison.
                                            HashSet indicesOutdoorActivity = new HashSet(0);
                                            TableInfo infoOutdoorActivity = new TableInfo("OutdoorActivity", columnsOutdoorActivity, foreignKeysOutdoorActivity, indicesOutdoorActivity);
                                            TableInfo existingOutdoorActivity = TableInfo.read(supportSQLiteDatabase, "OutdoorActivity");
                                            if (infoOutdoorActivity.equals(existingOutdoorActivity)) {
                                                HashMap columnsOutdoorGpsPoint = new HashMap(7);
                                                columnsOutdoorGpsPoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                                columnsOutdoorGpsPoint.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, 1));
                                                columnsOutdoorGpsPoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                                                columnsOutdoorGpsPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                                                columnsOutdoorGpsPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                                                columnsOutdoorGpsPoint.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, 1));
                                                columnsOutdoorGpsPoint.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
                                                HashSet foreignKeysOutdoorGpsPoint = new HashSet(0);
                                                HashSet indicesOutdoorGpsPoint = new HashSet(1);
                                                indicesOutdoorGpsPoint.add(new TableInfo.Index("index_OutdoorGpsPoint_activityId", false, Arrays.asList("activityId"), Arrays.asList("ASC")));
                                                TableInfo infoOutdoorGpsPoint = new TableInfo("OutdoorGpsPoint", columnsOutdoorGpsPoint, foreignKeysOutdoorGpsPoint, indicesOutdoorGpsPoint);
                                                TableInfo existingOutdoorGpsPoint = TableInfo.read(supportSQLiteDatabase, "OutdoorGpsPoint");
                                                if (infoOutdoorGpsPoint.equals(existingOutdoorGpsPoint)) {
                                                    HashMap columnsOutdoorHrPoint = new HashMap(4);
                                                    columnsOutdoorHrPoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                                    columnsOutdoorHrPoint.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, 1));
                                                    columnsOutdoorHrPoint.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, 1));
                                                    // The map key and the column name stay the plain
                                                    // word index. Backtick quoting belongs only in SQL
                                                    // text, not in TableInfo names.
                                                    columnsOutdoorHrPoint.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
                                                    HashSet foreignKeysOutdoorHrPoint = new HashSet(0);
                                                    HashSet indicesOutdoorHrPoint = new HashSet(1);
                                                    indicesOutdoorHrPoint.add(new TableInfo.Index("index_OutdoorHrPoint_activityId", false, Arrays.asList("activityId"), Arrays.asList("ASC")));
                                                    TableInfo infoOutdoorHrPoint = new TableInfo("OutdoorHrPoint", columnsOutdoorHrPoint, foreignKeysOutdoorHrPoint, indicesOutdoorHrPoint);
                                                    TableInfo existingOutdoorHrPoint = TableInfo.read(supportSQLiteDatabase, "OutdoorHrPoint");
                                                    if (infoOutdoorHrPoint.equals(existingOutdoorHrPoint)) {
                                                        HashMap columnsHrZone = new HashMap(7);
                                                        columnsHrZone.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                                        columnsHrZone.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, 1));
                                                        columnsHrZone.put("secondsInZone", new TableInfo.Column("secondsInZone", "REAL", true, 0, null, 1));
                                                        columnsHrZone.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                        columnsHrZone.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                                                        columnsHrZone.put("upperBound", new TableInfo.Column("upperBound", "REAL", true, 0, null, 1));
                                                        columnsHrZone.put("lowerBound", new TableInfo.Column("lowerBound", "REAL", true, 0, null, 1));
                                                        HashSet foreignKeysHrZone = new HashSet(0);
                                                        HashSet indicesHrZone = new HashSet(1);
                                                        indicesHrZone.add(new TableInfo.Index("index_HrZone_activityId", false, Arrays.asList("activityId"), Arrays.asList("ASC")));
                                                        TableInfo infoHrZone = new TableInfo("HrZone", columnsHrZone, foreignKeysHrZone, indicesHrZone);
                                                        TableInfo existingHrZone = TableInfo.read(supportSQLiteDatabase, "HrZone");
                                                        if (infoHrZone.equals(existingHrZone)) {
                                                            HashMap columnsBiometricMeasure = new HashMap(14);
                                                            // userMeasurementId is validated as NOT NULL with
                                                            // key position 0. This confirms it is not the
                                                            // primary key of BiometricMeasure.
                                                            columnsBiometricMeasure.put("userMeasurementId", new TableInfo.Column("userMeasurementId", "TEXT", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("measureDescriptorId", new TableInfo.Column("measureDescriptorId", "TEXT", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("measuredOn", new TableInfo.Column("measuredOn", "INTEGER", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("storedValue", new TableInfo.Column("storedValue", "REAL", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("displayValue", new TableInfo.Column("displayValue", "TEXT", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("unitOfMeasure", new TableInfo.Column("unitOfMeasure", "TEXT", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("biometricDescriptorId", new TableInfo.Column("biometricDescriptorId", "TEXT", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                            // Position 1 on type matches PRIMARY KEY(type) in
                                                            // the CREATE statement. The key column does not have
                                                            // to be the first one listed.
                                                            columnsBiometricMeasure.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
                                                            columnsBiometricMeasure.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("subCategory", new TableInfo.Column("subCategory", "TEXT", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("calculated", new TableInfo.Column("calculated", "INTEGER", true, 0, null, 1));
                                                            columnsBiometricMeasure.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                                                            HashSet foreignKeysBiometricMeasure = new HashSet(0);
                                                            HashSet indicesBiometricMeasure = new HashSet(0);
                                                            TableInfo infoBiometricMeasure = new TableInfo("BiometricMeasure", columnsBiometricMeasure, foreignKeysBiometricMeasure, indicesBiometricMeasure);
                                                            TableInfo existingBiometricMeasure = TableInfo.read(supportSQLiteDatabase, "BiometricMeasure");
                                                            if (infoBiometricMeasure.equals(existingBiometricMeasure)) {
                                                                HashMap columnsUserCounter = new HashMap(12);
                                                                // fakeId is this table's only key column. Its
                                                                // INTEGER affinity and NOT NULL flag must stay as
                                                                // declared.
                                                                columnsUserCounter.put("fakeId", new TableInfo.Column("fakeId", "INTEGER", true, 1, null, 1));
                                                                columnsUserCounter.put("move", new TableInfo.Column("move", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("calories", new TableInfo.Column("calories", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("workoutTime", new TableInfo.Column("workoutTime", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("workoutMove", new TableInfo.Column("workoutMove", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("cyclingTime", new TableInfo.Column("cyclingTime", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("cyclingDistance", new TableInfo.Column("cyclingDistance", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("cyclingAvgSpeed", new TableInfo.Column("cyclingAvgSpeed", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("runningTime", new TableInfo.Column("runningTime", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("runningDistance", new TableInfo.Column("runningDistance", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("runningAvgPace", new TableInfo.Column("runningAvgPace", "TEXT", true, 0, null, 1));
                                                                columnsUserCounter.put("steps", new TableInfo.Column("steps", "TEXT", true, 0, null, 1));
                                                                HashSet foreignKeysUserCounter = new HashSet(0);
                                                                HashSet indicesUserCounter = new HashSet(0);
                                                                TableInfo infoUserCounter = new TableInfo("UserCounter", columnsUserCounter, foreignKeysUserCounter, indicesUserCounter);
                                                                TableInfo existingUserCounter = TableInfo.read(supportSQLiteDatabase, "UserCounter");
                                                                if (infoUserCounter.equals(existingUserCounter)) {
                                                                    HashMap columnsActivity = new HashMap(13);
                                                                    columnsActivity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                                                    columnsActivity.put("idCr", new TableInfo.Column("idCr", "INTEGER", false, 0, null, 1));
                                                                    columnsActivity.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
                                                                    columnsActivity.put("partitionDate", new TableInfo.Column("partitionDate", "INTEGER", true, 0, null, 1));
                                                                    columnsActivity.put("performedOn", new TableInfo.Column("performedOn", "INTEGER", true, 0, null, 1));
                                                                    columnsActivity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                                                    columnsActivity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                                    columnsActivity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                                                                    columnsActivity.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                                                                    columnsActivity.put("squaredPictureUrl", new TableInfo.Column("squaredPictureUrl", "TEXT", true, 0, null, 1));
                                                                    columnsActivity.put("stripedPictureUrl", new TableInfo.Column("stripedPictureUrl", "TEXT", true, 0, null, 1));
                                                                    columnsActivity.put("physicalProperty", new TableInfo.Column("physicalProperty", "TEXT", true, 0, null, 1));
                                                                    columnsActivity.put("analyticsId", new TableInfo.Column("analyticsId", "TEXT", true, 0, null, 1));
                                                                    HashSet foreignKeysActivity = new HashSet(0);
                                                                    HashSet indicesActivity = new HashSet(0);
                                                                    TableInfo infoActivity = new TableInfo("Activity", columnsActivity, foreignKeysActivity, indicesActivity);
                                                                    TableInfo existingActivity = TableInfo.read(supportSQLiteDatabase, "Activity");
                                                                    if (infoActivity.equals(existingActivity)) {
                                                                        HashMap columnsTrackingActivity = new HashMap(32);
                                                                        // TrackingActivity's key idCr is validated as TEXT.
                                                                        // Activity's idCr column is a separate, nullable
                                                                        // INTEGER with its own check above.
                                                                        columnsTrackingActivity.put("idCr", new TableInfo.Column("idCr", "TEXT", true, 1, null, 1));
                                                                        columnsTrackingActivity.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("equipmentName", new TableInfo.Column("equipmentName", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("move", new TableInfo.Column("move", "INTEGER", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("calories", new TableInfo.Column("calories", "INTEGER", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("performedPhysicalActivityId", new TableInfo.Column("performedPhysicalActivityId", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("isWorkoutResult", new TableInfo.Column("isWorkoutResult", "INTEGER", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("extData", new TableInfo.Column("extData", "TEXT", true, 0, null, 1));
                                                                        columnsTrackingActivity.put("readOnly", new TableInfo.Column("readOnly", "INTEGER", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("userComment", new TableInfo.Column("userComment", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("postMessage", new TableInfo.Column("postMessage", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("multimediaUrl", new TableInfo.Column("multimediaUrl", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("physicalProperties", new TableInfo.Column("physicalProperties", "TEXT", true, 0, null, 1));
                                                                        columnsTrackingActivity.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                                                                        columnsTrackingActivity.put("polyLine", new TableInfo.Column("polyLine", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("hrSamples", new TableInfo.Column("hrSamples", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("hrZones", new TableInfo.Column("hrZones", "TEXT", true, 0, null, 1));
                                                                        columnsTrackingActivity.put("powerZones", new TableInfo.Column("powerZones", "TEXT", true, 0, null, 1));
                                                                        columnsTrackingActivity.put("laps", new TableInfo.Column("laps", "TEXT", true, 0, null, 1));
                                                                        columnsTrackingActivity.put("physicalActivityId", new TableInfo.Column("physicalActivityId", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("trackingActivityType", new TableInfo.Column("trackingActivityType", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("activityCategory", new TableInfo.Column("activityCategory", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("distanceType", new TableInfo.Column("distanceType", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("thumbPictureUrl", new TableInfo.Column("thumbPictureUrl", "TEXT", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("performedDate", new TableInfo.Column("performedDate", "INTEGER", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("mwKeyPrecision", new TableInfo.Column("mwKeyPrecision", "REAL", false, 0, null, 1));
                                                                        columnsTrackingActivity.put("isFromWellnessSystem", new TableInfo.Column("isFromWellnessSystem", "INTEGER", false, 0, null, 1));
                                                                        HashSet foreignKeysTrackingActivity = new HashSet(0);
                                                                        HashSet indicesTrackingActivity = new HashSet(0);
                                                                        TableInfo infoTrackingActivity = new TableInfo("TrackingActivity", columnsTrackingActivity, foreignKeysTrackingActivity, indicesTrackingActivity);
                                                                        TableInfo existingTrackingActivity = TableInfo.read(supportSQLiteDatabase, "TrackingActivity");
                                                                        if (infoTrackingActivity.equals(existingTrackingActivity)) {
                                                                            HashMap columnsUserFacilityActions = new HashMap(2);
                                                                            columnsUserFacilityActions.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 1, null, 1));
                                                                            columnsUserFacilityActions.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, 1));
                                                                            HashSet foreignKeysUserFacilityActions = new HashSet(0);
                                                                            HashSet indicesUserFacilityActions = new HashSet(0);
                                                                            TableInfo infoUserFacilityActions = new TableInfo("UserFacilityActions", columnsUserFacilityActions, foreignKeysUserFacilityActions, indicesUserFacilityActions);
                                                                            TableInfo existingUserFacilityActions = TableInfo.read(supportSQLiteDatabase, "UserFacilityActions");
                                                                            if (infoUserFacilityActions.equals(existingUserFacilityActions)) {
                                                                                HashMap columnsLeaderboardSumUp = new HashMap(3);
                                                                                columnsLeaderboardSumUp.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
                                                                                columnsLeaderboardSumUp.put("people", new TableInfo.Column("people", "TEXT", true, 0, null, 1));
                                                                                columnsLeaderboardSumUp.put("userPosition", new TableInfo.Column("userPosition", "INTEGER", true, 0, null, 1));
                                                                                HashSet foreignKeysLeaderboardSumUp = new HashSet(0);
                                                                                HashSet indicesLeaderboardSumUp = new HashSet(0);
                                                                                TableInfo infoLeaderboardSumUp = new TableInfo("LeaderboardSumUp", columnsLeaderboardSumUp, foreignKeysLeaderboardSumUp, indicesLeaderboardSumUp);
                                                                                TableInfo existingLeaderboardSumUp = TableInfo.read(supportSQLiteDatabase, "LeaderboardSumUp");
                                                                                if (infoLeaderboardSumUp.equals(existingLeaderboardSumUp)) {
                                                                                    // This is reached only when all seventeen tables
                                                                                    // matched. Room then accepts the file and goes on to
                                                                                    // onOpen.
                                                                                    return new RoomOpenHelper.ValidationResult(true, null);
                                                                                }
                                                                                // Failure messages name the table, then the entity
                                                                                // class in parentheses, then the expected and found
                                                                                // TableInfo dumps. A maintainer can compare these to
                                                                                // see which column, flag or index differs.
                                                                                return new RoomOpenHelper.ValidationResult(false, "LeaderboardSumUp(com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp).\n Expected:\n" + infoLeaderboardSumUp + "\n Found:\n" + existingLeaderboardSumUp);
                                                                            }
                                                                            return new RoomOpenHelper.ValidationResult(false, "UserFacilityActions(com.solnotor.mywellness.v2.data.user.local.model.UserFacilityActions).\n Expected:\n" + infoUserFacilityActions + "\n Found:\n" + existingUserFacilityActions);
                                                                        }
                                                                        return new RoomOpenHelper.ValidationResult(false, "TrackingActivity(com.solnotor.mywellness.v2.data.user.local.model.result.TrackingActivity).\n Expected:\n" + infoTrackingActivity + "\n Found:\n" + existingTrackingActivity);
                                                                    }
                                                                    return new RoomOpenHelper.ValidationResult(false, "Activity(com.solnotor.mywellness.v2.data.user.local.model.result.Activity).\n Expected:\n" + infoActivity + "\n Found:\n" + existingActivity);
                                                                }
                                                                return new RoomOpenHelper.ValidationResult(false, "UserCounter(com.solnotor.mywellness.v2.data.user.local.model.UserCounter).\n Expected:\n" + infoUserCounter + "\n Found:\n" + existingUserCounter);
                                                            }
                                                            return new RoomOpenHelper.ValidationResult(false, "BiometricMeasure(com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure).\n Expected:\n" + infoBiometricMeasure + "\n Found:\n" + existingBiometricMeasure);
                                                        }
                                                        return new RoomOpenHelper.ValidationResult(false, "HrZone(com.solnotor.mywellness.v2.data.user.local.model.result.HrZone).\n Expected:\n" + infoHrZone + "\n Found:\n" + existingHrZone);
                                                    }
                                                    return new RoomOpenHelper.ValidationResult(false, "OutdoorHrPoint(com.solnotor.mywellness.v2.data.user.local.model.result.HrPoint).\n Expected:\n" + infoOutdoorHrPoint + "\n Found:\n" + existingOutdoorHrPoint);
                                                }
                                                return new RoomOpenHelper.ValidationResult(false, "OutdoorGpsPoint(com.solnotor.mywellness.v2.data.user.local.model.result.GpsPoint).\n Expected:\n" + infoOutdoorGpsPoint + "\n Found:\n" + existingOutdoorGpsPoint);
                                            }
                                            return new RoomOpenHelper.ValidationResult(false, "OutdoorActivity(com.solnotor.mywellness.v2.data.user.local.model.result.OutdoorActivity).\n Expected:\n" + infoOutdoorActivity + "\n Found:\n" + existingOutdoorActivity);
                                        }
                                        return new RoomOpenHelper.ValidationResult(false, "FacilityTile(com.solnotor.mywellness.v2.data.user.local.model.FacilityTile).\n Expected:\n" + infoFacilityTile + "\n Found:\n" + existingFacilityTile);
                                    }
                                    return new RoomOpenHelper.ValidationResult(false, "UserActionPlan(com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan).\n Expected:\n" + infoUserActionPlan + "\n Found:\n" + existingUserActionPlan);
                                }
                                return new RoomOpenHelper.ValidationResult(false, "Language(com.solnotor.mywellness.v2.data.user.local.model.Language).\n Expected:\n" + infoLanguage + "\n Found:\n" + existingLanguage);
                            }
                            return new RoomOpenHelper.ValidationResult(false, "TimeZone(com.solnotor.mywellness.v2.data.user.local.model.TimeZone).\n Expected:\n" + infoTimeZone + "\n Found:\n" + existingTimeZone);
                        }
                        return new RoomOpenHelper.ValidationResult(false, "FacilityItem(com.solnotor.mywellness.v2.data.user.local.model.FacilityItem).\n Expected:\n" + infoFacilityItem + "\n Found:\n" + existingFacilityItem);
                    }
                    return new RoomOpenHelper.ValidationResult(false, "UserCoach(com.solnotor.mywellness.v2.data.user.local.model.UserCoach).\n Expected:\n" + infoUserCoach + "\n Found:\n" + existingUserCoach);
                }
                // This is the outermost failure. UserProfile is checked first, so a mismatch here
                // hides any mismatch in the sixteen tables after it.
                return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.solnotor.mywellness.v2.data.user.local.model.UserProfile).\n Expected:\n" + infoUserProfile + "\n Found:\n" + existingUserProfile);
            }
        }, "23fc2a58c1bbf9e8ec41ef7e28c29a79", "f7201ad7480879d41f4ba95a8f30037e")).build());
    }

    /**
     * The first empty map would hold shadow-table mappings and the second view-to-table mappings;
     * neither is used here. The seventeen names must match the created tables, since observers are
     * told about writes only to tables named in this list.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "UserProfile", "UserCoach", "FacilityItem", "TimeZone", "Language", "UserActionPlan", "FacilityTile", "OutdoorActivity", "OutdoorGpsPoint", "OutdoorHrPoint", "HrZone", "BiometricMeasure", "UserCounter", "Activity", "TrackingActivity", "UserFacilityActions", "LeaderboardSumUp");
    }

    /**
     * Deletes every row from the seventeen tables while keeping their structure and
     * room_master_table. It throws if called on the main thread, unless the builder allowed
     * main-thread queries.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Checked before anything else, so a forbidden call fails without touching the database.
        super.assertNotMainThread();
        // The writable connection is taken outside the try block. The finally block needs it for
        // the checkpoint and VACUUM, even when a DELETE fails.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All the deletes run in one transaction, so observers see a single change and a
            // failure part-way through rolls every table back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `UserProfile`");
            writableDatabase.execSQL("DELETE FROM `UserCoach`");
            writableDatabase.execSQL("DELETE FROM `FacilityItem`");
            writableDatabase.execSQL("DELETE FROM `TimeZone`");
            writableDatabase.execSQL("DELETE FROM `Language`");
            writableDatabase.execSQL("DELETE FROM `UserActionPlan`");
            writableDatabase.execSQL("DELETE FROM `FacilityTile`");
            writableDatabase.execSQL("DELETE FROM `OutdoorActivity`");
            writableDatabase.execSQL("DELETE FROM `OutdoorGpsPoint`");
            writableDatabase.execSQL("DELETE FROM `OutdoorHrPoint`");
            writableDatabase.execSQL("DELETE FROM `HrZone`");
            writableDatabase.execSQL("DELETE FROM `BiometricMeasure`");
            writableDatabase.execSQL("DELETE FROM `UserCounter`");
            writableDatabase.execSQL("DELETE FROM `Activity`");
            writableDatabase.execSQL("DELETE FROM `TrackingActivity`");
            writableDatabase.execSQL("DELETE FROM `UserFacilityActions`");
            writableDatabase.execSQL("DELETE FROM `LeaderboardSumUp`");
            // Reached only when every DELETE succeeded. Without this call, endTransaction rolls
            // the whole batch back.
            super.setTransactionSuccessful();
        } finally {
            // Always runs, committing on success or rolling back after an exception, which then
            // keeps propagating once the rest of this block finishes.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the freed pages move into the main file.
            // The returned cursor is closed at once, since only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction. If clearAllTables was called from
            // within an outer transaction, the connection is still in one here, so compaction is
            // skipped.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns a new empty list, so Room applies no automatic migrations. Upgrades depend on the
     * Migration objects given to the builder, or on destructive fallback.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList();
    }

    /**
     * Returns a new empty set, matching the absence of auto migrations: the builder is not
     * expected to supply any AutoMigrationSpec instances.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each data-access interface to the converter classes its implementation declares through
     * a static getRequiredConverters method. RoomDatabase uses this to match those classes against
     * converter instances supplied to the builder.
     */
    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The keys are the interface types returned by the four accessors below, and the values
        // come from the implementing classes that those accessors construct.
        HashMap map = new HashMap();
        map.put(UserDataStore.class, UserDaoImpl.getRequiredConverters());
        map.put(ActivityRepository.class, ActivityDaoImpl.getRequiredConverters());
        map.put(BiometricDataSource.class, BiometricMeasureDao.getRequiredConverters());
        map.put(LeaderboardDataSource.class, LeaderboardDao.getRequiredConverters());
        return map;
    }

    /**
     * Returns the single UserDaoImpl for this database, creating it on first use. All four
     * accessors share this double-checked locking pattern.
     */
    @Override // com.solnotor.mywellness.v2.data.user.local.database.UserProfileDatabase
    public UserDataStore userDataStore() {
        UserDataStore userDataStore;
        // Fast path: after the first call, the volatile read returns the cached instance without
        // taking the lock.
        if (this._userDataStore != null) {
            return this._userDataStore;
        }
        // The lock is this database object, shared by all four accessors. Two threads creating
        // different data-access objects at the same time therefore wait for each other briefly.
        synchronized (this) {
            // Checked again under the lock, because another thread may have created the instance
            // between the unlocked read and entering the block. Without this second check, two
            // instances could be created and one overwritten.
            if (this._userDataStore == null) {
                this._userDataStore = new UserDaoImpl(this);
            }
            // Read into a local inside the lock, so the value returned is the one this thread saw
            // while holding it.
            userDataStore = this._userDataStore;
        }
        return userDataStore;
    }

    /**
     * Returns the single ActivityDaoImpl for this database, built lazily on first call and cached
     * in _activityRepository.
     */
    @Override // com.solnotor.mywellness.v2.data.user.local.database.UserProfileDatabase
    public ActivityRepository activityRepository() {
        ActivityRepository activityRepository;
        if (this._activityRepository != null) {
            return this._activityRepository;
        }
        synchronized (this) {
            if (this._activityRepository == null) {
                this._activityRepository = new ActivityDaoImpl(this);
            }
            activityRepository = this._activityRepository;
        }
        return activityRepository;
    }

    /**
     * Returns the single BiometricMeasureDao for this database, built lazily on first call and
     * cached in _biometricDataSource.
     */
    @Override // com.solnotor.mywellness.v2.data.user.local.database.UserProfileDatabase
    public BiometricDataSource biometricDataSource() {
        BiometricDataSource biometricDataSource;
        if (this._biometricDataSource != null) {
            return this._biometricDataSource;
        }
        synchronized (this) {
            if (this._biometricDataSource == null) {
                this._biometricDataSource = new BiometricMeasureDao(this);
            }
            biometricDataSource = this._biometricDataSource;
        }
        return biometricDataSource;
    }

    /**
     * Returns the single LeaderboardDao for this database, built lazily on first call and cached
     * in _leaderboardDataSource.
     */
    @Override // com.solnotor.mywellness.v2.data.user.local.database.UserProfileDatabase
    public LeaderboardDataSource leaderboardDataSource() {
        LeaderboardDataSource leaderboardDataSource;
        if (this._leaderboardDataSource != null) {
            return this._leaderboardDataSource;
        }
        synchronized (this) {
            if (this._leaderboardDataSource == null) {
                this._leaderboardDataSource = new LeaderboardDao(this);
            }
            leaderboardDataSource = this._leaderboardDataSource;
        }
        return leaderboardDataSource;
    }
}
