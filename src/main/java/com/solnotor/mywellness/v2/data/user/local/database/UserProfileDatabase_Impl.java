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
 * Room database for the locally cached user profile, facility, activity, biometric and leaderboard
 * data. It holds the create, drop and validate steps for seventeen tables, the invalidation
 * tracker's table list, and lazily built DAO instances. Every table name appears in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 * A table added or renamed in one of them must be changed in all five, or validation fails,
 * observers miss changes, or clearing leaves rows behind.
 */
public final class UserProfileDatabase_Impl extends UserProfileDatabase {
    /**
     * These fields are volatile because the accessors below use double-checked locking. Without
     * volatile, a thread taking the unlocked fast path could see a reference to a DAO whose
     * construction is not yet visible to it.
     */
    private volatile ActivityRepository _activityRepository;
    private volatile BiometricDataSource _biometricDataSource;
    private volatile LeaderboardDataSource _leaderboardDataSource;
    private volatile UserDataStore _userDataStore;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's version, 33, is the schema version written to the file. The first hash
        // string passed after the delegate must equal the one stored in room_master_table by
        // createAllTables. When checking an existing file, RoomOpenHelper also accepts the second
        // string in place of the first. Any change to a CREATE statement or to the expected
        // TableInfo below needs a new version and a migration or destructive fallback, and the
        // hashes must change with the schema. Otherwise opening an old file fails the identity
        // check.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(33) {
            // This runs only for a file that has no schema yet, or right after dropAllTables.
            // Files at older versions reach version 33 through migrations instead. Both paths then
            // go through onValidateSchema, so the columns and indices created here must match the
            // expected TableInfo exactly.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Nullability here is part of the contract checked in onValidateSchema. birthDate,
                // timeZoneId, weight, height, createdOn, zwfConnected and lastUpdate accept NULL.
                // Every other column rejects it, so an insert that leaves one of those as null
                // fails with a constraint error. timeZoneId and languageId are plain columns with
                // no foreign key to TimeZone or Language. A profile can point at a missing row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `email` TEXT NOT NULL, `birthDate` INTEGER, `country` TEXT NOT NULL, `timeZoneId` INTEGER, `gender` TEXT NOT NULL, `measurementSystem` TEXT NOT NULL, `weight` TEXT, `height` TEXT, `pictureUrl` TEXT NOT NULL, `mwcJoinExpoChallenge` INTEGER NOT NULL, `marketingActivities` INTEGER NOT NULL, `btleAdvertiseId` TEXT NOT NULL, `nfcAdvertiseId` TEXT NOT NULL, `sHealth` INTEGER NOT NULL, `googleFit` INTEGER NOT NULL, `age` INTEGER NOT NULL, `color` TEXT NOT NULL, `createdOn` INTEGER, `phoneNumber` TEXT NOT NULL, `pushNotificationCoaches` INTEGER NOT NULL, `zwfConnected` INTEGER, `languageId` INTEGER NOT NULL, `hrLastConnectedMAC` TEXT NOT NULL, `hrLastConnectedName` TEXT NOT NULL, `headphonesLastConnectedMAC` TEXT NOT NULL, `headphonesLastConnectedName` TEXT NOT NULL, `privacy` TEXT NOT NULL, `lastUpdate` INTEGER, `city` TEXT NOT NULL, `address` TEXT NOT NULL, `hasMwcDisableSmartFtp` INTEGER NOT NULL, `mwcActiveLifestyleTracker` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The user_coach_-prefixed columns repeat the FacilityItem columns as an embedded
                // group. All of them are nullable, unlike in FacilityItem, so a coach row can
                // exist with no facility data. When every column of the group is NULL, Room reads
                // the embedded object back as null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserCoach` (`staffId` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `userId` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `thumbPictureUrl` TEXT NOT NULL, `displayFullName` TEXT NOT NULL, `lastUpdate` INTEGER, `user_coach_id` TEXT, `user_coach_iso2CountryName` TEXT, `user_coach_url` TEXT, `user_coach_name` TEXT, `user_coach_companyName` TEXT, `user_coach_chainFacilityId` TEXT, `user_coach_address` TEXT, `user_coach_city` TEXT, `user_coach_zipCode` TEXT, `user_coach_stateProvince` TEXT, `user_coach_website` TEXT, `user_coach_email` TEXT, `user_coach_languageId` INTEGER, `user_coach_phoneNumber` TEXT, `user_coach_chainName` TEXT, `user_coach_isChain` INTEGER, `user_coach_dotNotJoinUsers` INTEGER, `user_coach_virtual` INTEGER, `user_coach_logoUrl` TEXT, `user_coach_hasSelf` INTEGER, `user_coach_hasSelfBasic` INTEGER, `user_coach_hasTrainingWizard` INTEGER, `user_coach_hasAspirationModule` INTEGER, `user_coach_hasChallenges` INTEGER, `user_coach_hasCommunicator` INTEGER, `user_coach_hasPrescribe` INTEGER, `user_coach_hasCoach` INTEGER, `user_coach_isDemo` INTEGER, `user_coach_facilityType` TEXT, `user_coach_lastUpdate` INTEGER, PRIMARY KEY(`staffId`))");
                // The names of these two indices and their single ascending column are checked by
                // name in onValidateSchema. Renaming an index here alone makes validation fail.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_UserCoach_facilityId` ON `UserCoach` (`facilityId`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_UserCoach_userId` ON `UserCoach` (`userId`)");
                // Every column except lastUpdate is NOT NULL, so each facility field must be given
                // a value on insert. The name and chainFacilityId indices are not unique, so
                // duplicate names or chain ids are allowed.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FacilityItem` (`id` TEXT NOT NULL, `iso2CountryName` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `companyName` TEXT NOT NULL, `chainFacilityId` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `stateProvince` TEXT NOT NULL, `website` TEXT NOT NULL, `email` TEXT NOT NULL, `languageId` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `chainName` TEXT NOT NULL, `isChain` INTEGER NOT NULL, `dotNotJoinUsers` INTEGER NOT NULL, `virtual` INTEGER NOT NULL, `logoUrl` TEXT NOT NULL, `hasSelf` INTEGER NOT NULL, `hasSelfBasic` INTEGER NOT NULL, `hasTrainingWizard` INTEGER NOT NULL, `hasAspirationModule` INTEGER NOT NULL, `hasChallenges` INTEGER NOT NULL, `hasCommunicator` INTEGER NOT NULL, `hasPrescribe` INTEGER NOT NULL, `hasCoach` INTEGER NOT NULL, `isDemo` INTEGER NOT NULL, `facilityType` TEXT NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityItem_name` ON `FacilityItem` (`name`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityItem_chainFacilityId` ON `FacilityItem` (`chainFacilityId`)");
                // The key is the integer timeZoneId, not name. The name index speeds lookups but
                // does not stop two rows from sharing a name.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TimeZone` (`timeZoneId` INTEGER NOT NULL, `name` TEXT NOT NULL, `windowsId` TEXT, `baseUtcOffset` INTEGER, PRIMARY KEY(`timeZoneId`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_TimeZone_name` ON `TimeZone` (`name`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nativeName` TEXT NOT NULL, `twoLetterISOLanguageName` TEXT NOT NULL, `defaultCulture` TEXT NOT NULL, `localizedContentColumnName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Language_name` ON `Language` (`name`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Language_nativeName` ON `Language` (`nativeName`)");
                // id is the primary key, and serverId is a separate indexed column that is not
                // unique. Two local plans can carry the same serverId.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserActionPlan` (`id` TEXT NOT NULL, `serverId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT NOT NULL, `date` INTEGER, `hasToDo` INTEGER NOT NULL, `timesDone` INTEGER NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_UserActionPlan_serverId` ON `UserActionPlan` (`serverId`)");
                // lastUpdate is NOT NULL in this table, unlike the nullable lastUpdate columns
                // elsewhere. onValidateSchema expects the same, so the two must change together.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FacilityTile` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `actionType` TEXT NOT NULL, `action` TEXT NOT NULL, `header` TEXT NOT NULL, `position` INTEGER NOT NULL, `isClickable` INTEGER NOT NULL, `facilityId` TEXT NOT NULL, `promotionalPics` TEXT NOT NULL, `lastUpdate` INTEGER NOT NULL, `descriptionSharingPage` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityTile_facilityId` ON `FacilityTile` (`facilityId`)");
                // No other table declares a foreign key to OutdoorActivity. Deleting an activity
                // leaves its GPS points, HR points and HR zones in place unless they are deleted
                // separately.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorActivity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `performedDate` INTEGER NOT NULL, `physicalProperty` TEXT NOT NULL, `cyclingActivity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // activityId is nullable and only indexed, so a point can exist with no activity.
                // The index serves lookups of all points for one activity.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorGpsPoint` (`id` TEXT NOT NULL, `activityId` TEXT, `timestamp` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `distance` REAL NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_OutdoorGpsPoint_activityId` ON `OutdoorGpsPoint` (`activityId`)");
                // The column named index is an SQL keyword. Any hand-written query that names it
                // must quote it the way this statement does.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorHrPoint` (`id` TEXT NOT NULL, `activityId` TEXT, `heartRate` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_OutdoorHrPoint_activityId` ON `OutdoorHrPoint` (`activityId`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HrZone` (`id` TEXT NOT NULL, `activityId` TEXT, `secondsInZone` REAL NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `upperBound` REAL NOT NULL, `lowerBound` REAL NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_HrZone_activityId` ON `HrZone` (`activityId`)");
                // The primary key is type, not userMeasurementId. The table therefore holds at
                // most one measure per type, and storing a second measure of the same type
                // conflicts with the first. Whether that replaces the row or fails depends on the
                // DAO's conflict strategy.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BiometricMeasure` (`userMeasurementId` TEXT NOT NULL, `measureDescriptorId` TEXT NOT NULL, `measuredOn` INTEGER NOT NULL, `storedValue` REAL NOT NULL, `value` REAL NOT NULL, `displayValue` TEXT NOT NULL, `unitOfMeasure` TEXT NOT NULL, `biometricDescriptorId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `subCategory` TEXT NOT NULL, `calculated` INTEGER NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`type`))");
                // fakeId is the whole key, so the counters are stored in as many rows as there are
                // distinct fakeId values written. All counter values are stored as text.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserCounter` (`fakeId` INTEGER NOT NULL, `move` TEXT NOT NULL, `calories` TEXT NOT NULL, `workoutTime` TEXT NOT NULL, `workoutMove` TEXT NOT NULL, `cyclingTime` TEXT NOT NULL, `cyclingDistance` TEXT NOT NULL, `cyclingAvgSpeed` TEXT NOT NULL, `runningTime` TEXT NOT NULL, `runningDistance` TEXT NOT NULL, `runningAvgPace` TEXT NOT NULL, `steps` TEXT NOT NULL, PRIMARY KEY(`fakeId`))");
                // idCr here is a nullable INTEGER, while in TrackingActivity idCr is the TEXT
                // primary key. Any comparison between the two columns goes through SQLite type
                // affinity rules.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`id` TEXT NOT NULL, `idCr` INTEGER, `position` INTEGER, `partitionDate` INTEGER NOT NULL, `performedOn` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `squaredPictureUrl` TEXT NOT NULL, `stripedPictureUrl` TEXT NOT NULL, `physicalProperty` TEXT NOT NULL, `analyticsId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // idCr is the primary key and must not be null. extData, physicalProperties, path,
                // hrZones, powerZones and laps are NOT NULL text columns, so an insert needs a
                // value for each even when there is no data.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TrackingActivity` (`idCr` TEXT NOT NULL, `position` INTEGER, `equipmentName` TEXT, `move` INTEGER, `calories` INTEGER, `performedPhysicalActivityId` TEXT, `isWorkoutResult` INTEGER, `lastUpdate` INTEGER, `extData` TEXT NOT NULL, `readOnly` INTEGER, `userComment` TEXT, `postMessage` TEXT, `multimediaUrl` TEXT, `physicalProperties` TEXT NOT NULL, `path` TEXT NOT NULL, `polyLine` TEXT, `hrSamples` TEXT, `hrZones` TEXT NOT NULL, `powerZones` TEXT NOT NULL, `laps` TEXT NOT NULL, `physicalActivityId` TEXT, `trackingActivityType` TEXT, `activityCategory` TEXT, `distanceType` TEXT, `name` TEXT, `pictureUrl` TEXT, `thumbPictureUrl` TEXT, `performedDate` INTEGER, `duration` INTEGER, `distance` INTEGER, `mwKeyPrecision` REAL, `isFromWellnessSystem` INTEGER, PRIMARY KEY(`idCr`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `UserFacilityActions` (`facilityId` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`facilityId`))");
                // primaryId is the only key, so there is one leaderboard summary row per
                // primaryId. people is stored as a single text value.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `LeaderboardSumUp` (`primaryId` INTEGER NOT NULL, `people` TEXT NOT NULL, `userPosition` INTEGER NOT NULL, PRIMARY KEY(`primaryId`))");
                // Room reads this table on every open to compare the stored identity hash with the
                // expected one.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row always uses the same id, so INSERT OR REPLACE keeps exactly one row and
                // overwrites it rather than adding another. The hash literal must stay equal to
                // the identity hash given to RoomOpenHelper.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23fc2a58c1bbf9e8ec41ef7e28c29a79')");
            }

            // This is used for destructive migration. RoomOpenHelper drops every table and then
            // calls createAllTables, so all data in these tables is lost. room_master_table is not
            // dropped here, and createAllTables overwrites its single row.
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
                // Registered callbacks are told after all tables are gone and before they are
                // recreated. mCallbacks is null when no callbacks were added, hence the check.
                if (UserProfileDatabase_Impl.this.mCallbacks != null) {
                    int size = UserProfileDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserProfileDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // By the time this runs, createAllTables has already built the schema, so callbacks
            // can insert seed rows here.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (UserProfileDatabase_Impl.this.mCallbacks != null) {
                    int size = UserProfileDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserProfileDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            // The order matters. mDatabase must be set before the invalidation tracker is
            // initialized on that connection, and callbacks run last so their writes are already
            // seen by the tracker.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                UserProfileDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                UserProfileDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (UserProfileDatabase_Impl.this.mCallbacks != null) {
                    int size = UserProfileDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserProfileDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // No step is needed before migrations for this schema.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // This runs after all migrations to the current version have finished. The schema
            // declares no FTS tables, and this call removes any FTS sync triggers left in the file
            // by migration steps.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // This compares each table as the entity classes expect it with what is actually in
            // the file. It checks the tables in a fixed order and stops at the first mismatch. A
            // false result makes the open fail with the message built here, so a migration that
            // misses any column, type, nullability, key position or index shows up on first open.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(36);
                // The Column arguments are name, type affinity, not-null flag, position in the
                // primary key, default value and how the default was declared. Position 1 marks
                // the first or only key column and 0 marks a column outside the key. Null for the
                // default means no DEFAULT clause is expected, so adding a DEFAULT in a migration
                // without changing this would fail the check.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                hashMap.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                hashMap.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, 1));
                hashMap.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                hashMap.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", false, 0, null, 1));
                hashMap.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
                hashMap.put("timeZoneId", new TableInfo.Column("timeZoneId", "INTEGER", false, 0, null, 1));
                hashMap.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
                hashMap.put("measurementSystem", new TableInfo.Column("measurementSystem", "TEXT", true, 0, null, 1));
                hashMap.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
                hashMap.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, 1));
                hashMap.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                hashMap.put("mwcJoinExpoChallenge", new TableInfo.Column("mwcJoinExpoChallenge", "INTEGER", true, 0, null, 1));
                hashMap.put("marketingActivities", new TableInfo.Column("marketingActivities", "INTEGER", true, 0, null, 1));
                hashMap.put("btleAdvertiseId", new TableInfo.Column("btleAdvertiseId", "TEXT", true, 0, null, 1));
                hashMap.put("nfcAdvertiseId", new TableInfo.Column("nfcAdvertiseId", "TEXT", true, 0, null, 1));
                hashMap.put("sHealth", new TableInfo.Column("sHealth", "INTEGER", true, 0, null, 1));
                hashMap.put("googleFit", new TableInfo.Column("googleFit", "INTEGER", true, 0, null, 1));
                hashMap.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
                hashMap.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                hashMap.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, 1));
                hashMap.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                hashMap.put("pushNotificationCoaches", new TableInfo.Column("pushNotificationCoaches", "INTEGER", true, 0, null, 1));
                hashMap.put("zwfConnected", new TableInfo.Column("zwfConnected", "INTEGER", false, 0, null, 1));
                hashMap.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, 1));
                hashMap.put("hrLastConnectedMAC", new TableInfo.Column("hrLastConnectedMAC", "TEXT", true, 0, null, 1));
                hashMap.put("hrLastConnectedName", new TableInfo.Column("hrLastConnectedName", "TEXT", true, 0, null, 1));
                hashMap.put("headphonesLastConnectedMAC", new TableInfo.Column("headphonesLastConnectedMAC", "TEXT", true, 0, null, 1));
                hashMap.put("headphonesLastConnectedName", new TableInfo.Column("headphonesLastConnectedName", "TEXT", true, 0, null, 1));
                hashMap.put("privacy", new TableInfo.Column("privacy", "TEXT", true, 0, null, 1));
                hashMap.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                hashMap.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                hashMap.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                hashMap.put("hasMwcDisableSmartFtp", new TableInfo.Column("hasMwcDisableSmartFtp", "INTEGER", true, 0, null, 1));
                hashMap.put("mwcActiveLifestyleTracker", new TableInfo.Column("mwcActiveLifestyleTracker", "TEXT", true, 0, null, 1));
                // The first empty set means no foreign keys are expected, and the second means no
                // indices. An index or foreign key added to UserProfile in a migration would make
                // this table fail validation unless it is also added here.
                TableInfo tableInfo = new TableInfo("UserProfile", hashMap, new HashSet(0), new HashSet(0));
                // This reads the actual columns, foreign keys and indices of the table from the
                // open file. If the table is missing, the result has no columns and cannot equal
                // the expected info.
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "UserProfile");
                // Each table is only checked if every earlier table matched. The failure reported
                // is therefore always the first mismatch in this order, even if later tables also
                // differ.
                if (tableInfo.equals(tableInfoRead)) {
                    HashMap hashMap2 = new HashMap(40);
                    hashMap2.put("staffId", new TableInfo.Column("staffId", "TEXT", true, 1, null, 1));
                    hashMap2.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
                    hashMap2.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                    hashMap2.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                    hashMap2.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                    hashMap2.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                    hashMap2.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                    hashMap2.put("thumbPictureUrl", new TableInfo.Column("thumbPictureUrl", "TEXT", true, 0, null, 1));
                    hashMap2.put("displayFullName", new TableInfo.Column("displayFullName", "TEXT", true, 0, null, 1));
                    hashMap2.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_id", new TableInfo.Column("user_coach_id", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_iso2CountryName", new TableInfo.Column("user_coach_iso2CountryName", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_url", new TableInfo.Column("user_coach_url", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_name", new TableInfo.Column("user_coach_name", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_companyName", new TableInfo.Column("user_coach_companyName", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_chainFacilityId", new TableInfo.Column("user_coach_chainFacilityId", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_address", new TableInfo.Column("user_coach_address", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_city", new TableInfo.Column("user_coach_city", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_zipCode", new TableInfo.Column("user_coach_zipCode", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_stateProvince", new TableInfo.Column("user_coach_stateProvince", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_website", new TableInfo.Column("user_coach_website", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_email", new TableInfo.Column("user_coach_email", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_languageId", new TableInfo.Column("user_coach_languageId", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_phoneNumber", new TableInfo.Column("user_coach_phoneNumber", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_chainName", new TableInfo.Column("user_coach_chainName", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_isChain", new TableInfo.Column("user_coach_isChain", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_dotNotJoinUsers", new TableInfo.Column("user_coach_dotNotJoinUsers", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_virtual", new TableInfo.Column("user_coach_virtual", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_logoUrl", new TableInfo.Column("user_coach_logoUrl", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_hasSelf", new TableInfo.Column("user_coach_hasSelf", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_hasSelfBasic", new TableInfo.Column("user_coach_hasSelfBasic", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_hasTrainingWizard", new TableInfo.Column("user_coach_hasTrainingWizard", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_hasAspirationModule", new TableInfo.Column("user_coach_hasAspirationModule", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_hasChallenges", new TableInfo.Column("user_coach_hasChallenges", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_hasCommunicator", new TableInfo.Column("user_coach_hasCommunicator", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_hasPrescribe", new TableInfo.Column("user_coach_hasPrescribe", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_hasCoach", new TableInfo.Column("user_coach_hasCoach", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_isDemo", new TableInfo.Column("user_coach_isDemo", "INTEGER", false, 0, null, 1));
                    hashMap2.put("user_coach_facilityType", new TableInfo.Column("user_coach_facilityType", "TEXT", false, 0, null, 1));
                    hashMap2.put("user_coach_lastUpdate", new TableInfo.Column("user_coach_lastUpdate", "INTEGER", false, 0, null, 1));
                    // No foreign keys are expected, so the userId and facilityId columns are not
                    // tied to UserProfile or FacilityItem by constraint.
                    HashSet hashSet = new HashSet(0);
                    HashSet hashSet2 = new HashSet(2);
                    // Each Index gives the name, the unique flag (false here), the columns and
                    // their sort orders. All four must match the CREATE INDEX in createAllTables.
                    hashSet2.add(new TableInfo.Index("index_UserCoach_facilityId", false, Arrays.asList("facilityId"), Arrays.asList("ASC")));
                    hashSet2.add(new TableInfo.Index("index_UserCoach_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                    TableInfo tableInfo2 = new TableInfo("UserCoach", hashMap2, hashSet, hashSet2);
                    TableInfo tableInfoRead2 = TableInfo.read(supportSQLiteDatabase, "UserCoach");
                    if (tableInfo2.equals(tableInfoRead2)) {
                        HashMap hashMap3 = new HashMap(30);
                        hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                        hashMap3.put("iso2CountryName", new TableInfo.Column("iso2CountryName", "TEXT", true, 0, null, 1));
                        hashMap3.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                        hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                        hashMap3.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, 1));
                        hashMap3.put("chainFacilityId", new TableInfo.Column("chainFacilityId", "TEXT", true, 0, null, 1));
                        hashMap3.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                        hashMap3.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                        hashMap3.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, 1));
                        hashMap3.put("stateProvince", new TableInfo.Column("stateProvince", "TEXT", true, 0, null, 1));
                        hashMap3.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, 1));
                        hashMap3.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                        hashMap3.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, 1));
                        hashMap3.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                        hashMap3.put("chainName", new TableInfo.Column("chainName", "TEXT", true, 0, null, 1));
                        hashMap3.put("isChain", new TableInfo.Column("isChain", "INTEGER", true, 0, null, 1));
                        hashMap3.put("dotNotJoinUsers", new TableInfo.Column("dotNotJoinUsers", "INTEGER", true, 0, null, 1));
                        hashMap3.put("virtual", new TableInfo.Column("virtual", "INTEGER", true, 0, null, 1));
                        hashMap3.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, 1));
                        hashMap3.put("hasSelf", new TableInfo.Column("hasSelf", "INTEGER", true, 0, null, 1));
                        hashMap3.put("hasSelfBasic", new TableInfo.Column("hasSelfBasic", "INTEGER", true, 0, null, 1));
                        hashMap3.put("hasTrainingWizard", new TableInfo.Column("hasTrainingWizard", "INTEGER", true, 0, null, 1));
                        hashMap3.put("hasAspirationModule", new TableInfo.Column("hasAspirationModule", "INTEGER", true, 0, null, 1));
                        hashMap3.put("hasChallenges", new TableInfo.Column("hasChallenges", "INTEGER", true, 0, null, 1));
                        hashMap3.put("hasCommunicator", new TableInfo.Column("hasCommunicator", "INTEGER", true, 0, null, 1));
                        hashMap3.put("hasPrescribe", new TableInfo.Column("hasPrescribe", "INTEGER", true, 0, null, 1));
                        hashMap3.put("hasCoach", new TableInfo.Column("hasCoach", "INTEGER", true, 0, null, 1));
                        hashMap3.put("isDemo", new TableInfo.Column("isDemo", "INTEGER", true, 0, null, 1));
                        hashMap3.put("facilityType", new TableInfo.Column("facilityType", "TEXT", true, 0, null, 1));
                        hashMap3.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                        HashSet hashSet3 = new HashSet(0);
                        HashSet hashSet4 = new HashSet(2);
                        hashSet4.add(new TableInfo.Index("index_FacilityItem_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                        hashSet4.add(new TableInfo.Index("index_FacilityItem_chainFacilityId", false, Arrays.asList("chainFacilityId"), Arrays.asList("ASC")));
                        TableInfo tableInfo3 = new TableInfo("FacilityItem", hashMap3, hashSet3, hashSet4);
                        TableInfo tableInfoRead3 = TableInfo.read(supportSQLiteDatabase, "FacilityItem");
                        if (tableInfo3.equals(tableInfoRead3)) {
                            HashMap hashMap4 = new HashMap(4);
                            hashMap4.put("timeZoneId", new TableInfo.Column("timeZoneId", "INTEGER", true, 1, null, 1));
                            hashMap4.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                            hashMap4.put("windowsId", new TableInfo.Column("windowsId", "TEXT", false, 0, null, 1));
                            hashMap4.put("baseUtcOffset", new TableInfo.Column("baseUtcOffset", "INTEGER", false, 0, null, 1));
                            HashSet hashSet5 = new HashSet(0);
                            HashSet hashSet6 = new HashSet(1);
                            hashSet6.add(new TableInfo.Index("index_TimeZone_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                            TableInfo tableInfo4 = new TableInfo("TimeZone", hashMap4, hashSet5, hashSet6);
                            TableInfo tableInfoRead4 = TableInfo.read(supportSQLiteDatabase, "TimeZone");
                            if (tableInfo4.equals(tableInfoRead4)) {
                                HashMap hashMap5 = new HashMap(6);
                                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                hashMap5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                hashMap5.put("nativeName", new TableInfo.Column("nativeName", "TEXT", true, 0, null, 1));
                                hashMap5.put("twoLetterISOLanguageName", new TableInfo.Column("twoLetterISOLanguageName", "TEXT", true, 0, null, 1));
                                hashMap5.put("defaultCulture", new TableInfo.Column("defaultCulture", "TEXT", true, 0, null, 1));
                                hashMap5.put("localizedContentColumnName", new TableInfo.Column("localizedContentColumnName", "TEXT", true, 0, null, 1));
                                HashSet hashSet7 = new HashSet(0);
                                HashSet hashSet8 = new HashSet(2);
                                hashSet8.add(new TableInfo.Index("index_Language_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
                                hashSet8.add(new TableInfo.Index("index_Language_nativeName", false, Arrays.asList("nativeName"), Arrays.asList("ASC")));
                                TableInfo tableInfo5 = new TableInfo("Language", hashMap5, hashSet7, hashSet8);
                                TableInfo tableInfoRead5 = TableInfo.read(supportSQLiteDatabase, "Language");
                                if (tableInfo5.equals(tableInfoRead5)) {
                                    HashMap hashMap6 = new HashMap(9);
                                    hashMap6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                    hashMap6.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, 1));
                                    hashMap6.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                    hashMap6.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                    hashMap6.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
                                    hashMap6.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                                    hashMap6.put("hasToDo", new TableInfo.Column("hasToDo", "INTEGER", true, 0, null, 1));
                                    hashMap6.put("timesDone", new TableInfo.Column("timesDone", "INTEGER", true, 0, null, 1));
                                    hashMap6.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                                    HashSet hashSet9 = new HashSet(0);
                                    HashSet hashSet10 = new HashSet(1);
                                    hashSet10.add(new TableInfo.Index("index_UserActionPlan_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
                                    TableInfo tableInfo6 = new TableInfo("UserActionPlan", hashMap6, hashSet9, hashSet10);
                                    TableInfo tableInfoRead6 = TableInfo.read(supportSQLiteDatabase, "UserActionPlan");
                                    if (tableInfo6.equals(tableInfoRead6)) {
                                        HashMap hashMap7 = new HashMap(15);
                                        hashMap7.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                        hashMap7.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                        hashMap7.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
                                        hashMap7.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                                        hashMap7.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                                        hashMap7.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                                        hashMap7.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, 1));
                                        hashMap7.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
                                        hashMap7.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, 1));
                                        hashMap7.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                                        hashMap7.put("isClickable", new TableInfo.Column("isClickable", "INTEGER", true, 0, null, 1));
                                        hashMap7.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
                                        hashMap7.put("promotionalPics", new TableInfo.Column("promotionalPics", "TEXT", true, 0, null, 1));
                                        // This is true to match the NOT NULL lastUpdate in the
                                        // FacilityTile CREATE statement.
                                        hashMap7.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, 1));
                                        hashMap7.put("descriptionSharingPage", new TableInfo.Column("descriptionSharingPage", "TEXT", true, 0, null, 1));
                                        HashSet hashSet11 = new HashSet(0);
                                        HashSet hashSet12 = new HashSet(1);
                                        hashSet12.add(new TableInfo.Index("index_FacilityTile_facilityId", false, Arrays.asList("facilityId"), Arrays.asList("ASC")));
                                        TableInfo tableInfo7 = new TableInfo("FacilityTile", hashMap7, hashSet11, hashSet12);
                                        TableInfo tableInfoRead7 = TableInfo.read(supportSQLiteDatabase, "FacilityTile");
                                        if (tableInfo7.equals(tableInfoRead7)) {
                                            HashMap hashMap8 = new HashMap(5);
                                            hashMap8.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                            hashMap8.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                            hashMap8.put("performedDate", new TableInfo.Column("performedDate", "INTEGER", true, 0, null, 1));
                                            hashMap8.put("physicalProperty", new TableInfo.Column("physicalProperty", "TEXT", true, 0, null, 1));
                                            hashMap8.put("cyclingActivity", new TableInfo.Column("cyclingActivity", "INTEGER", true, 0, null, 1));
                                            HashSet hashSet13 = new HashSet(0);
                                            HashSet hashSet14 = new HashSet(0);
                                            TableInfo tableInfo8 = new TableInfo("OutdoorActivity", hashMap8, hashSet13, hashSet14);
                                            TableInfo tableInfoRead8 = TableInfo.read(supportSQLiteDatabase, "OutdoorActivity");
                                            if (tableInfo8.equals(tableInfoRead8)) {
                                                HashMap hashMap9 = new HashMap(7);
                                                hashMap9.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                                hashMap9.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, 1));
                                                hashMap9.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                                                hashMap9.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                                                hashMap9.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, 1));
                                                hashMap9.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
                                                HashSet hashSet15 = new HashSet(0);
                                                HashSet hashSet16 = new HashSet(1);
                                                hashSet16.add(new TableInfo.Index("index_OutdoorGpsPoint_activityId", false, Arrays.asList("activityId"), Arrays.asList("ASC")));
                                                TableInfo tableInfo9 = new TableInfo("OutdoorGpsPoint", hashMap9, hashSet15, hashSet16);
                                                TableInfo tableInfoRead9 = TableInfo.read(supportSQLiteDatabase, "OutdoorGpsPoint");
                                                if (tableInfo9.equals(tableInfoRead9)) {
                                                    HashMap hashMap10 = new HashMap(4);
                                                    hashMap10.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                                    hashMap10.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, 1));
                                                    // The expected column name is the keyword index,
                                                    // matching the quoted column in the CREATE
                                                    // statement.
                                                    hashMap10.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
                                                    HashSet hashSet17 = new HashSet(0);
                                                    HashSet hashSet18 = new HashSet(1);
                                                    hashSet18.add(new TableInfo.Index("index_OutdoorHrPoint_activityId", false, Arrays.asList("activityId"), Arrays.asList("ASC")));
                                                    TableInfo tableInfo10 = new TableInfo("OutdoorHrPoint", hashMap10, hashSet17, hashSet18);
                                                    TableInfo tableInfoRead10 = TableInfo.read(supportSQLiteDatabase, "OutdoorHrPoint");
                                                    if (tableInfo10.equals(tableInfoRead10)) {
                                                        HashMap hashMap11 = new HashMap(7);
                                                        hashMap11.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                                        hashMap11.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, 1));
                                                        hashMap11.put("secondsInZone", new TableInfo.Column("secondsInZone", "REAL", true, 0, null, 1));
                                                        hashMap11.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                        hashMap11.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                                                        hashMap11.put("upperBound", new TableInfo.Column("upperBound", "REAL", true, 0, null, 1));
                                                        hashMap11.put("lowerBound", new TableInfo.Column("lowerBound", "REAL", true, 0, null, 1));
                                                        HashSet hashSet19 = new HashSet(0);
                                                        HashSet hashSet20 = new HashSet(1);
                                                        hashSet20.add(new TableInfo.Index("index_HrZone_activityId", false, Arrays.asList("activityId"), Arrays.asList("ASC")));
                                                        TableInfo tableInfo11 = new TableInfo("HrZone", hashMap11, hashSet19, hashSet20);
                                                        TableInfo tableInfoRead11 = TableInfo.read(supportSQLiteDatabase, "HrZone");
                                                        if (tableInfo11.equals(tableInfoRead11)) {
                                                            HashMap hashMap12 = new HashMap(14);
                                                            // userMeasurementId has key position 0, so it is not
                                                            // part of the key. The key column is type, further
                                                            // down, with position 1.
                                                            hashMap12.put("userMeasurementId", new TableInfo.Column("userMeasurementId", "TEXT", true, 0, null, 1));
                                                            hashMap12.put("measureDescriptorId", new TableInfo.Column("measureDescriptorId", "TEXT", true, 0, null, 1));
                                                            hashMap12.put("measuredOn", new TableInfo.Column("measuredOn", "INTEGER", true, 0, null, 1));
                                                            hashMap12.put("storedValue", new TableInfo.Column("storedValue", "REAL", true, 0, null, 1));
                                                            hashMap12.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
                                                            hashMap12.put("displayValue", new TableInfo.Column("displayValue", "TEXT", true, 0, null, 1));
                                                            hashMap12.put("unitOfMeasure", new TableInfo.Column("unitOfMeasure", "TEXT", true, 0, null, 1));
                                                            hashMap12.put("biometricDescriptorId", new TableInfo.Column("biometricDescriptorId", "TEXT", true, 0, null, 1));
                                                            hashMap12.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                            // This is the single-column primary key of
                                                            // BiometricMeasure, matching PRIMARY KEY(`type`).
                                                            hashMap12.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
                                                            hashMap12.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                                                            hashMap12.put("subCategory", new TableInfo.Column("subCategory", "TEXT", true, 0, null, 1));
                                                            hashMap12.put("calculated", new TableInfo.Column("calculated", "INTEGER", true, 0, null, 1));
                                                            hashMap12.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                                                            HashSet hashSet21 = new HashSet(0);
                                                            HashSet hashSet22 = new HashSet(0);
                                                            TableInfo tableInfo12 = new TableInfo("BiometricMeasure", hashMap12, hashSet21, hashSet22);
                                                            TableInfo tableInfoRead12 = TableInfo.read(supportSQLiteDatabase, "BiometricMeasure");
                                                            if (tableInfo12.equals(tableInfoRead12)) {
                                                                HashMap hashMap13 = new HashMap(12);
                                                                hashMap13.put("fakeId", new TableInfo.Column("fakeId", "INTEGER", true, 1, null, 1));
                                                                hashMap13.put("move", new TableInfo.Column("move", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("calories", new TableInfo.Column("calories", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("workoutTime", new TableInfo.Column("workoutTime", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("workoutMove", new TableInfo.Column("workoutMove", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("cyclingTime", new TableInfo.Column("cyclingTime", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("cyclingDistance", new TableInfo.Column("cyclingDistance", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("cyclingAvgSpeed", new TableInfo.Column("cyclingAvgSpeed", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("runningTime", new TableInfo.Column("runningTime", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("runningDistance", new TableInfo.Column("runningDistance", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("runningAvgPace", new TableInfo.Column("runningAvgPace", "TEXT", true, 0, null, 1));
                                                                hashMap13.put("steps", new TableInfo.Column("steps", "TEXT", true, 0, null, 1));
                                                                HashSet hashSet23 = new HashSet(0);
                                                                HashSet hashSet24 = new HashSet(0);
                                                                TableInfo tableInfo13 = new TableInfo("UserCounter", hashMap13, hashSet23, hashSet24);
                                                                TableInfo tableInfoRead13 = TableInfo.read(supportSQLiteDatabase, "UserCounter");
                                                                if (tableInfo13.equals(tableInfoRead13)) {
                                                                    HashMap hashMap14 = new HashMap(13);
                                                                    hashMap14.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                                                                    // This is the nullable INTEGER idCr of Activity, not
                                                                    // the TEXT key of TrackingActivity.
                                                                    hashMap14.put("idCr", new TableInfo.Column("idCr", "INTEGER", false, 0, null, 1));
                                                                    hashMap14.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
                                                                    hashMap14.put("partitionDate", new TableInfo.Column("partitionDate", "INTEGER", true, 0, null, 1));
                                                                    hashMap14.put("performedOn", new TableInfo.Column("performedOn", "INTEGER", true, 0, null, 1));
                                                                    hashMap14.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                                                    hashMap14.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                                    hashMap14.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                                                                    hashMap14.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                                                                    hashMap14.put("squaredPictureUrl", new TableInfo.Column("squaredPictureUrl", "TEXT", true, 0, null, 1));
                                                                    hashMap14.put("stripedPictureUrl", new TableInfo.Column("stripedPictureUrl", "TEXT", true, 0, null, 1));
                                                                    hashMap14.put("physicalProperty", new TableInfo.Column("physicalProperty", "TEXT", true, 0, null, 1));
                                                                    hashMap14.put("analyticsId", new TableInfo.Column("analyticsId", "TEXT", true, 0, null, 1));
                                                                    HashSet hashSet25 = new HashSet(0);
                                                                    HashSet hashSet26 = new HashSet(0);
                                                                    TableInfo tableInfo14 = new TableInfo("Activity", hashMap14, hashSet25, hashSet26);
                                                                    TableInfo tableInfoRead14 = TableInfo.read(supportSQLiteDatabase, "Activity");
                                                                    if (tableInfo14.equals(tableInfoRead14)) {
                                                                        HashMap hashMap15 = new HashMap(32);
                                                                        // Here idCr is TEXT, not null and key position 1,
                                                                        // the primary key of TrackingActivity.
                                                                        hashMap15.put("idCr", new TableInfo.Column("idCr", "TEXT", true, 1, null, 1));
                                                                        hashMap15.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
                                                                        hashMap15.put("equipmentName", new TableInfo.Column("equipmentName", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("move", new TableInfo.Column("move", "INTEGER", false, 0, null, 1));
                                                                        hashMap15.put("calories", new TableInfo.Column("calories", "INTEGER", false, 0, null, 1));
                                                                        hashMap15.put("performedPhysicalActivityId", new TableInfo.Column("performedPhysicalActivityId", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("isWorkoutResult", new TableInfo.Column("isWorkoutResult", "INTEGER", false, 0, null, 1));
                                                                        hashMap15.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                                                                        hashMap15.put("extData", new TableInfo.Column("extData", "TEXT", true, 0, null, 1));
                                                                        hashMap15.put("readOnly", new TableInfo.Column("readOnly", "INTEGER", false, 0, null, 1));
                                                                        hashMap15.put("userComment", new TableInfo.Column("userComment", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("postMessage", new TableInfo.Column("postMessage", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("multimediaUrl", new TableInfo.Column("multimediaUrl", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("physicalProperties", new TableInfo.Column("physicalProperties", "TEXT", true, 0, null, 1));
                                                                        hashMap15.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                                                                        hashMap15.put("polyLine", new TableInfo.Column("polyLine", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("hrSamples", new TableInfo.Column("hrSamples", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("hrZones", new TableInfo.Column("hrZones", "TEXT", true, 0, null, 1));
                                                                        hashMap15.put("powerZones", new TableInfo.Column("powerZones", "TEXT", true, 0, null, 1));
                                                                        hashMap15.put("laps", new TableInfo.Column("laps", "TEXT", true, 0, null, 1));
                                                                        hashMap15.put("physicalActivityId", new TableInfo.Column("physicalActivityId", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("trackingActivityType", new TableInfo.Column("trackingActivityType", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("activityCategory", new TableInfo.Column("activityCategory", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("distanceType", new TableInfo.Column("distanceType", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("thumbPictureUrl", new TableInfo.Column("thumbPictureUrl", "TEXT", false, 0, null, 1));
                                                                        hashMap15.put("performedDate", new TableInfo.Column("performedDate", "INTEGER", false, 0, null, 1));
                                                                        hashMap15.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                                                                        hashMap15.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, 1));
                                                                        hashMap15.put("mwKeyPrecision", new TableInfo.Column("mwKeyPrecision", "REAL", false, 0, null, 1));
                                                                        hashMap15.put("isFromWellnessSystem", new TableInfo.Column("isFromWellnessSystem", "INTEGER", false, 0, null, 1));
                                                                        HashSet hashSet27 = new HashSet(0);
                                                                        HashSet hashSet28 = new HashSet(0);
                                                                        TableInfo tableInfo15 = new TableInfo("TrackingActivity", hashMap15, hashSet27, hashSet28);
                                                                        TableInfo tableInfoRead15 = TableInfo.read(supportSQLiteDatabase, "TrackingActivity");
                                                                        if (tableInfo15.equals(tableInfoRead15)) {
                                                                            HashMap hashMap16 = new HashMap(2);
                                                                            hashMap16.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 1, null, 1));
                                                                            hashMap16.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, 1));
                                                                            HashSet hashSet29 = new HashSet(0);
                                                                            HashSet hashSet30 = new HashSet(0);
                                                                            TableInfo tableInfo16 = new TableInfo("UserFacilityActions", hashMap16, hashSet29, hashSet30);
                                                                            TableInfo tableInfoRead16 = TableInfo.read(supportSQLiteDatabase, "UserFacilityActions");
                                                                            if (tableInfo16.equals(tableInfoRead16)) {
                                                                                HashMap hashMap17 = new HashMap(3);
                                                                                hashMap17.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
                                                                                hashMap17.put("people", new TableInfo.Column("people", "TEXT", true, 0, null, 1));
                                                                                hashMap17.put("userPosition", new TableInfo.Column("userPosition", "INTEGER", true, 0, null, 1));
                                                                                HashSet hashSet31 = new HashSet(0);
                                                                                HashSet hashSet32 = new HashSet(0);
                                                                                TableInfo tableInfo17 = new TableInfo("LeaderboardSumUp", hashMap17, hashSet31, hashSet32);
                                                                                TableInfo tableInfoRead17 = TableInfo.read(supportSQLiteDatabase, "LeaderboardSumUp");
                                                                                if (tableInfo17.equals(tableInfoRead17)) {
                                                                                    // All seventeen tables matched, so the open can
                                                                                    // proceed. The null second argument means there is
                                                                                    // no error message.
                                                                                    return new RoomOpenHelper.ValidationResult(true, null);
                                                                                }
                                                                                // The message names the table and its entity class,
                                                                                // then prints the expected and found TableInfo.
                                                                                // Comparing the two dumps shows which column or
                                                                                // index differs.
                                                                                return new RoomOpenHelper.ValidationResult(false, "LeaderboardSumUp(com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp).\n Expected:\n" + tableInfo17 + "\n Found:\n" + tableInfoRead17);
                                                                            }
                                                                            return new RoomOpenHelper.ValidationResult(false, "UserFacilityActions(com.solnotor.mywellness.v2.data.user.local.model.UserFacilityActions).\n Expected:\n" + tableInfo16 + "\n Found:\n" + tableInfoRead16);
                                                                        }
                                                                        return new RoomOpenHelper.ValidationResult(false, "TrackingActivity(com.solnotor.mywellness.v2.data.user.local.model.result.TrackingActivity).\n Expected:\n" + tableInfo15 + "\n Found:\n" + tableInfoRead15);
                                                                    }
                                                                    return new RoomOpenHelper.ValidationResult(false, "Activity(com.solnotor.mywellness.v2.data.user.local.model.result.Activity).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoRead14);
                                                                }
                                                                return new RoomOpenHelper.ValidationResult(false, "UserCounter(com.solnotor.mywellness.v2.data.user.local.model.UserCounter).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoRead13);
                                                            }
                                                            return new RoomOpenHelper.ValidationResult(false, "BiometricMeasure(com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoRead12);
                                                        }
                                                        return new RoomOpenHelper.ValidationResult(false, "HrZone(com.solnotor.mywellness.v2.data.user.local.model.result.HrZone).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoRead11);
                                                    }
                                                    return new RoomOpenHelper.ValidationResult(false, "OutdoorHrPoint(com.solnotor.mywellness.v2.data.user.local.model.result.HrPoint).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoRead10);
                                                }
                                                return new RoomOpenHelper.ValidationResult(false, "OutdoorGpsPoint(com.solnotor.mywellness.v2.data.user.local.model.result.GpsPoint).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9);
                                            }
                                            return new RoomOpenHelper.ValidationResult(false, "OutdoorActivity(com.solnotor.mywellness.v2.data.user.local.model.result.OutdoorActivity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
                                        }
                                        return new RoomOpenHelper.ValidationResult(false, "FacilityTile(com.solnotor.mywellness.v2.data.user.local.model.FacilityTile).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
                                    }
                                    return new RoomOpenHelper.ValidationResult(false, "UserActionPlan(com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
                                }
                                return new RoomOpenHelper.ValidationResult(false, "Language(com.solnotor.mywellness.v2.data.user.local.model.Language).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
                            }
                            return new RoomOpenHelper.ValidationResult(false, "TimeZone(com.solnotor.mywellness.v2.data.user.local.model.TimeZone).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
                        }
                        return new RoomOpenHelper.ValidationResult(false, "FacilityItem(com.solnotor.mywellness.v2.data.user.local.model.FacilityItem).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                    }
                    return new RoomOpenHelper.ValidationResult(false, "UserCoach(com.solnotor.mywellness.v2.data.user.local.model.UserCoach).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // This is reached only when UserProfile, the first table checked, does not match.
                // None of the other tables were compared.
                return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.solnotor.mywellness.v2.data.user.local.model.UserProfile).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, "23fc2a58c1bbf9e8ec41ef7e28c29a79", "f7201ad7480879d41f4ba95a8f30037e")).build());
    }

    /**
     * The tracker watches exactly the tables listed here. A query on a table left out of the list
     * would never notify its observers of changes.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow-table mapping and no views are registered. The table
        // names must match the created tables exactly.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "UserProfile", "UserCoach", "FacilityItem", "TimeZone", "Language", "UserActionPlan", "FacilityTile", "OutdoorActivity", "OutdoorGpsPoint", "OutdoorHrPoint", "HrZone", "BiometricMeasure", "UserCounter", "Activity", "TrackingActivity", "UserFacilityActions", "LeaderboardSumUp");
    }

    /**
     * This empties every table while keeping the schema, then tries to shrink the file. It blocks
     * on disk I/O, and the main-thread assertion stops it being called from the UI thread.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // This throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All DELETEs run in one transaction, so a failure part way through leaves every table
            // as it was. No foreign keys are declared, so the order of the DELETEs does not
            // matter.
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
            // Without this mark, endTransaction in the finally block rolls back every DELETE.
            super.setTransactionSuccessful();
        } finally {
            // This runs even when a DELETE threw, so the transaction is always closed before the
            // checkpoint and VACUUM below. After an exception, the checkpoint and VACUUM still run
            // on the rolled-back data.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
            // transaction, endTransaction above only ended the nested level and the file is not
            // vacuumed.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * This schema has no auto-migrations, so the list is always empty. The map of specs is not
     * used.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList();
    }

    /**
     * No AutoMigrationSpec classes are required, matching the empty auto-migration list.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * This maps each DAO type to the type converters its implementation needs. Room uses the map
     * to check that every required converter was supplied when the database was built. A DAO added
     * without an entry here would skip that check.
     */
    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(UserDataStore.class, UserDaoImpl.getRequiredConverters());
        map.put(ActivityRepository.class, ActivityDaoImpl.getRequiredConverters());
        map.put(BiometricDataSource.class, BiometricMeasureDao.getRequiredConverters());
        map.put(LeaderboardDataSource.class, LeaderboardDao.getRequiredConverters());
        return map;
    }

    /**
     * The DAO is created on first use and the same instance is returned afterwards. The other
     * three accessors below follow the same pattern.
     */
    @Override // com.solnotor.mywellness.v2.data.user.local.database.UserProfileDatabase
    public UserDataStore userDataStore() {
        UserDataStore userDataStore;
        // Once the field is set it never changes, so this unlocked read returns without taking the
        // lock.
        if (this._userDataStore != null) {
            return this._userDataStore;
        }
        // The lock is the database object itself, shared by all four accessors. This keeps two
        // threads racing on first use from each building a separate DAO.
        synchronized (this) {
            if (this._userDataStore == null) {
                this._userDataStore = new UserDaoImpl(this);
            }
            // The value is read while still holding the lock, so the method returns the instance
            // this thread saw under the lock.
            userDataStore = this._userDataStore;
        }
        return userDataStore;
    }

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
