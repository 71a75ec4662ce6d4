/*
 * Provides the concrete Room database for payment data. It creates, validates, clears and drops
 * three tables (Product, Subscription, PurchaseWithHistory) and hands out one DAO of each kind per
 * database object. createOpenHelper builds a RoomOpenHelper whose delegate holds the schema SQL,
 * the validation expectations and the lifecycle hooks, then passes it to the configured SQLite
 * open helper factory. When the database opens, the delegate stores the connection in mDatabase,
 * starts the invalidation tracker and then notifies registered callbacks. The three table names
 * appear in createAllTables, dropAllTables, clearAllTables, createInvalidationTracker and
 * onValidateSchema, and must stay consistent across all of them.
 */
package com.solnotor.mywellness.payments.database;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements PaymentDatabase's DAO getters and Room's schema hooks. Room calls createOpenHelper
 * and createInvalidationTracker itself, and application code reaches the data through the DAO
 * getters.
 */
public final class PaymentDatabase_Impl
extends PaymentDatabase {
    /**
     * Created on first request and then reused. It is volatile so that the unsynchronized null
     * check in getProductDao sees a fully constructed ProductDao_Impl published by another thread.
     */
    private volatile PaymentDatabase.ProductDao productDao;
    private volatile PaymentDatabase.PurchaseDao purchaseDao;

    /**
     * Returns the same ProductDao_Impl on every call. Once the field is set, the first check skips
     * the lock. The second check inside synchronized stops two threads that both saw null from
     * creating two instances.
     */
    @Override
    public PaymentDatabase.ProductDao getProductDao() {
        PaymentDatabase.ProductDao productDao;
        if (this.productDao != null) {
            return this.productDao;
        }
        synchronized (this) {
            if (this.productDao == null) {
                this.productDao = new com.solnotor.mywellness.payments.database.ProductDao_Impl(this);
            }
            productDao = this.productDao;
            return productDao;
        }
    }

    /**
     * Works like getProductDao, for PurchaseDao_Impl: one instance per database, built on first
     * request and bound to this database.
     */
    @Override
    public PaymentDatabase.PurchaseDao getPurchaseDao() {
        PaymentDatabase.PurchaseDao purchaseDao;
        if (this.purchaseDao != null) {
            return this.purchaseDao;
        }
        synchronized (this) {
            // This is the same double-checked pattern as for the product DAO.
            if (this.purchaseDao == null) {
                this.purchaseDao = new com.solnotor.mywellness.payments.database.PurchaseDao_Impl(this);
            }
            purchaseDao = this.purchaseDao;
            return purchaseDao;
        }
    }

    /**
     * Deletes every row from the three tables in one transaction and then compacts the file. It
     * must run off the main thread, and assertNotMainThread enforces this before any database work
     * starts.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Opens the database if it is not open yet. The same connection is then used for the
        // deletes, the checkpoint and VACUUM.
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        // The try/finally makes endTransaction, the checkpoint and the VACUUM check run whether or
        // not the deletes succeed.
        try {
            // Going through super.beginTransaction rather than the raw connection keeps Room's
            // invalidation tracker in step, so observers of these tables can learn of the cleared
            // rows once the outermost transaction ends.
            super.beginTransaction();
            // The validation in onValidateSchema declares no foreign keys for any of these tables,
            // so the order of the three deletes does not matter.
            supportSQLiteDatabase.execSQL("DELETE FROM `Product`");
            supportSQLiteDatabase.execSQL("DELETE FROM `Subscription`");
            supportSQLiteDatabase.execSQL("DELETE FROM `PurchaseWithHistory`");
            // setTransactionSuccessful is reached only when all three DELETE statements finished
            // without throwing.
            super.setTransactionSuccessful();
        }
        finally {
            // Commits if setTransactionSuccessful was reached and otherwise rolls back, so the
            // three tables are either all cleared or all left as they were.
            super.endTransaction();
            // A FULL checkpoint writes the write-ahead log content back into the main file. The
            // cursor returned by query is closed at once because only the side effect is wanted.
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // The XOR with true negates, so VACUUM runs only when no transaction is open. A
            // transaction is still open when clearAllTables was called inside an outer one,
            // because endTransaction closed only the nested level. SQLite refuses VACUUM inside a
            // transaction, so it is skipped in that case.
            if (supportSQLiteDatabase.inTransaction() ^ true) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker that records changes to the three tables so that observers of queries on
     * them can be notified. Both maps are empty because there are no FTS shadow tables and no
     * views.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // These table names must match the tables created in createAllTables and cleared in
        // clearAllTables. A table left out here is not tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Product", "Subscription", "PurchaseWithHistory");
    }

    /**
     * Wires the schema delegate into an open helper. The 13 given to the delegate is the schema
     * version. RoomOpenHelper compares it, and the two hash strings passed at the end, with what
     * the opened file holds to choose whether to create the tables, run migrations or check the
     * stored identity.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13){

            // Runs for a fresh file, and again after dropAllTables during a destructive migration.
            // IF NOT EXISTS keeps a repeated call from failing on tables that are already there.
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each column's type and NOT NULL flag here must agree with its entry in
                // onValidateSchema.
                // Otherwise the comparison there fails for this table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`allowPurchaseForGroups` INTEGER NOT NULL, `allowPurchaseForStatus` INTEGER NOT NULL, `description` TEXT NOT NULL, `duration` TEXT, `facilityId` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `hasImmediatePublication` INTEGER NOT NULL, `hasMembershipAttributions` INTEGER NOT NULL, `id` TEXT NOT NULL, `imageItems` TEXT NOT NULL, `images` TEXT NOT NULL, `isPackage` INTEGER NOT NULL, `isTrial` INTEGER NOT NULL, `name` TEXT NOT NULL, `price` TEXT, `selectedFacilities` TEXT NOT NULL, `selectedGroups` TEXT NOT NULL, `selectedStates` TEXT NOT NULL, `tax` TEXT, `permissions` TEXT NOT NULL, `cancelPolicySubDuration` INTEGER, `packageRate` TEXT, `recurring` INTEGER, `visibleOnlyCanPurchase` INTEGER, `maxPurchasesCount` INTEGER, PRIMARY KEY(`id`))");
                // The date, trial, price and paymentMethod columns carry no NOT NULL here and are
                // declared with notNull false in onValidateSchema.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Subscription` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `subscriptionId` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` INTEGER, `currentPeriodStart` INTEGER, `currentPeriodEnd` INTEGER, `expirationTime` INTEGER, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `images` TEXT NOT NULL, `price` TEXT, `currency` TEXT NOT NULL, `interval` TEXT NOT NULL, `intervalCount` INTEGER NOT NULL, `trialStart` INTEGER, `trialEnd` INTEGER, `paymentMethod` TEXT, `permissions` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Only id is required. isPackage, purchase and historyItemList may hold NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseWithHistory` (`id` TEXT NOT NULL, `isPackage` INTEGER, `purchase` TEXT, `historyItemList` TEXT, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal is the same as the first hash passed at the end of createOpenHelper.
                // Change both together. INSERT OR REPLACE keeps a single row at that id even when
                // this runs again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93bad403df0d4ed8afe347b05a6bb00e')");
            }

            // Used for destructive migration. The three data tables are removed and then
            // registered callbacks receive onDestructiveMigration. room_master_table is not
            // dropped here.
            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Product`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Subscription`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `PurchaseWithHistory`");
                // mCallbacks is null when no callbacks were registered, hence the check before
                // each loop.
                List callbacks = PaymentDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables on a new database, so callbacks see
            // the tables already present.
            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List callbacks = PaymentDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open database is stored in mDatabase before internalInitInvalidationTracker
                // and the callbacks run.
                PaymentDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                PaymentDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List callbacks = PaymentDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // No post-migration work is needed, so this hook is empty.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Removes any FTS content sync triggers before migrations run. None of the three
            // tables here is created as an FTS table.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Compares each table found in the database with the schema this version expects.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each Column gives the name, SQLite type, NOT NULL flag, primary key position (0
                // when not part of the key) and default value. The capacity 25 equals the number
                // of Product columns. For example, duration is created as TEXT without NOT NULL,
                // so its entry is "TEXT" with notNull false. id has position 1 because it is the
                // sole primary key.
                HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(25);
                columns.put("allowPurchaseForGroups", new TableInfo.Column("allowPurchaseForGroups", "INTEGER", true, 0, null, 1));
                columns.put("allowPurchaseForStatus", new TableInfo.Column("allowPurchaseForStatus", "INTEGER", true, 0, null, 1));
                columns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                columns.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                columns.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
                columns.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, 1));
                columns.put("hasImmediatePublication", new TableInfo.Column("hasImmediatePublication", "INTEGER", true, 0, null, 1));
                columns.put("hasMembershipAttributions", new TableInfo.Column("hasMembershipAttributions", "INTEGER", true, 0, null, 1));
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("imageItems", new TableInfo.Column("imageItems", "TEXT", true, 0, null, 1));
                columns.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                columns.put("isPackage", new TableInfo.Column("isPackage", "INTEGER", true, 0, null, 1));
                columns.put("isTrial", new TableInfo.Column("isTrial", "INTEGER", true, 0, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columns.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                columns.put("selectedFacilities", new TableInfo.Column("selectedFacilities", "TEXT", true, 0, null, 1));
                columns.put("selectedGroups", new TableInfo.Column("selectedGroups", "TEXT", true, 0, null, 1));
                columns.put("selectedStates", new TableInfo.Column("selectedStates", "TEXT", true, 0, null, 1));
                columns.put("tax", new TableInfo.Column("tax", "TEXT", false, 0, null, 1));
                columns.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, 1));
                columns.put("cancelPolicySubDuration", new TableInfo.Column("cancelPolicySubDuration", "INTEGER", false, 0, null, 1));
                columns.put("packageRate", new TableInfo.Column("packageRate", "TEXT", false, 0, null, 1));
                columns.put("recurring", new TableInfo.Column("recurring", "INTEGER", false, 0, null, 1));
                columns.put("visibleOnlyCanPurchase", new TableInfo.Column("visibleOnlyCanPurchase", "INTEGER", false, 0, null, 1));
                columns.put("maxPurchasesCount", new TableInfo.Column("maxPurchasesCount", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
                // No foreign keys or indices are expected, so a Product table in the file that has
                // either one fails the comparison.
                TableInfo expected = new TableInfo("Product", columns, foreignKeys, indices);
                // Reads the live table's columns, keys and indices from the file so they can be
                // compared with the expected TableInfo.
                TableInfo found = TableInfo.read(database, "Product");
                // The method returns on the first mismatch, so later tables are not checked. The
                // message prints both descriptions so the differing column can be spotted.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "Product(com.solnotor.mywellness.payments.local.model.Product).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                // Same check for Subscription, with 20 columns. The reused local variables are
                // replaced with new collections, not added to.
                columns = new HashMap<String, TableInfo.Column>(20);
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                columns.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
                columns.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", true, 0, null, 1));
                columns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                columns.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
                columns.put("currentPeriodStart", new TableInfo.Column("currentPeriodStart", "INTEGER", false, 0, null, 1));
                columns.put("currentPeriodEnd", new TableInfo.Column("currentPeriodEnd", "INTEGER", false, 0, null, 1));
                columns.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", false, 0, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                columns.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                columns.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                columns.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                columns.put("interval", new TableInfo.Column("interval", "TEXT", true, 0, null, 1));
                columns.put("intervalCount", new TableInfo.Column("intervalCount", "INTEGER", true, 0, null, 1));
                columns.put("trialStart", new TableInfo.Column("trialStart", "INTEGER", false, 0, null, 1));
                columns.put("trialEnd", new TableInfo.Column("trialEnd", "INTEGER", false, 0, null, 1));
                columns.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", false, 0, null, 1));
                columns.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, 1));
                foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                indices = new HashSet<TableInfo.Index>(0);
                expected = new TableInfo("Subscription", columns, foreignKeys, indices);
                found = TableInfo.read(database, "Subscription");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "Subscription(com.solnotor.mywellness.payments.local.model.Subscription).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                // PurchaseWithHistory has four columns. id is the only NOT NULL column and is at
                // primary key position 1.
                columns = new HashMap<String, TableInfo.Column>(4);
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("isPackage", new TableInfo.Column("isPackage", "INTEGER", false, 0, null, 1));
                columns.put("purchase", new TableInfo.Column("purchase", "TEXT", false, 0, null, 1));
                columns.put("historyItemList", new TableInfo.Column("historyItemList", "TEXT", false, 0, null, 1));
                foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                indices = new HashSet<TableInfo.Index>(0);
                expected = new TableInfo("PurchaseWithHistory", columns, foreignKeys, indices);
                found = TableInfo.read(database, "PurchaseWithHistory");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "PurchaseWithHistory(com.solnotor.mywellness.payments.local.model.PurchaseWithHistory).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                // Reached only when all three tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "93bad403df0d4ed8afe347b05a6bb00e", "3f1d907964d5a5576b9b2f596aaeac4b")).build();
        // The factory carried in the configuration creates the actual helper. A null name in the
        // configuration gives an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * There are no automatic migrations, so an empty list is returned whatever specs are passed.
     * Any migrations come from the database builder instead.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList<Migration>();
    }

    /**
     * Returns an empty set because there are no auto-migrations that need a spec.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Pairs each DAO interface with the converter classes its implementation reports needing, so
     * Room can match them against the converters supplied when the database is built.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        typeConvertersMap.put(PaymentDatabase.ProductDao.class, ProductDao_Impl.getRequiredConverters());
        typeConvertersMap.put(PaymentDatabase.PurchaseDao.class, PurchaseDao_Impl.getRequiredConverters());
        return typeConvertersMap;
    }

}
