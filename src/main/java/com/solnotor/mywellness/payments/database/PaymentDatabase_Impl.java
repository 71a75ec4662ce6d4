package com.solnotor.mywellness.payments.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * PaymentDatabase backed by the Product, Subscription and PurchaseWithHistory tables. It hands out
 * at most one instance of each DAO.
 */
public final class PaymentDatabase_Impl
extends PaymentDatabase {
    /**
     * These fields are filled lazily by the getters. They are volatile so that a reference written
     * under the lock is seen by threads that read it without locking.
     */
    private volatile PaymentDatabase.ProductDao productDao;
    private volatile PaymentDatabase.PurchaseDao subscriptionDao;

    @Override
    public PaymentDatabase.ProductDao getProductDao() {
        PaymentDatabase.ProductDao productDao;
        // This fast path skips the lock once the DAO exists.
        if (this.productDao != null) {
            return this.productDao;
        }
        synchronized (this) {
            // The check is repeated under the lock because two threads can both pass the first
            // check. Without it, each would build its own DAO.
            if (this.productDao == null) {
                this.productDao = new com.solnotor.mywellness.payments.database.ProductDao_Impl(this);
            }
            productDao = this.productDao;
            return productDao;
        }
    }

    @Override
    public PaymentDatabase.PurchaseDao getPurchaseDao() {
        PaymentDatabase.PurchaseDao purchaseDao;
        if (this.subscriptionDao != null) {
            return this.subscriptionDao;
        }
        synchronized (this) {
            // This is the same double-checked pattern as for the product DAO. The field named
            // subscriptionDao holds the PurchaseDao.
            if (this.subscriptionDao == null) {
                this.subscriptionDao = new com.solnotor.mywellness.payments.database.PurchaseDao_Impl(this);
            }
            purchaseDao = this.subscriptionDao;
            return purchaseDao;
        }
    }

    /**
     * Empties all three tables but keeps them in place. Any table added to the schema must also
     * get a DELETE here, or its rows survive.
     */
    @Override
    public void f() {
        super.c();
        SupportSQLiteDatabase supportSQLiteDatabase = super.o().getWritableDatabase();
        // The try/finally makes j, the checkpoint and the VACUUM check run whether or not the
        // deletes succeed.
        try {
            super.e();
            // The validation in g declares no foreign keys for any of these tables, so the order
            // of the three deletes does not matter.
            supportSQLiteDatabase.execSQL("DELETE FROM `Product`");
            supportSQLiteDatabase.execSQL("DELETE FROM `Subscription`");
            supportSQLiteDatabase.execSQL("DELETE FROM `PurchaseWithHistory`");
            // F is reached only when all three DELETE statements finished without throwing.
            super.F();
        }
        finally {
            super.j();
            // This checkpoint sits in the finally block, so it runs even when a DELETE throws. The
            // result is not needed, so the cursor is closed straight away.
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside an open transaction, so it is skipped whenever one is still
            // active on this connection. The rows are then deleted but the file is not compacted.
            if (supportSQLiteDatabase.inTransaction() ^ true) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker h() {
        HashMap<String, String> hashMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<String, Set<String>>(0);
        // These table names must match the tables created in a and cleared in f. A table left out
        // here is not tracked.
        return new InvalidationTracker(this, hashMap, hashMap2, "Product", "Subscription", "PurchaseWithHistory");
    }

    @Override
    protected SupportSQLiteOpenHelper i(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.a(configuration.a).d(configuration.b).c(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13){

            @Override
            public void a(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each column's type and NOT NULL flag here must agree with its entry in g.
                // Otherwise the comparison there fails for this table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`allowPurchaseForGroups` INTEGER NOT NULL, `allowPurchaseForStatus` INTEGER NOT NULL, `description` TEXT NOT NULL, `duration` TEXT, `facilityId` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `hasImmediatePublication` INTEGER NOT NULL, `hasMembershipAttributions` INTEGER NOT NULL, `id` TEXT NOT NULL, `imageItems` TEXT NOT NULL, `images` TEXT NOT NULL, `isPackage` INTEGER NOT NULL, `isTrial` INTEGER NOT NULL, `name` TEXT NOT NULL, `price` TEXT, `selectedFacilities` TEXT NOT NULL, `selectedGroups` TEXT NOT NULL, `selectedStates` TEXT NOT NULL, `tax` TEXT, `permissions` TEXT NOT NULL, `cancelPolicySubDuration` INTEGER, `packageRate` TEXT, `recurring` INTEGER, `visibleOnlyCanPurchase` INTEGER, `maxPurchasesCount` INTEGER, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Subscription` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `subscriptionId` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` INTEGER, `currentPeriodStart` INTEGER, `currentPeriodEnd` INTEGER, `expirationTime` INTEGER, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `images` TEXT NOT NULL, `price` TEXT, `currency` TEXT NOT NULL, `interval` TEXT NOT NULL, `intervalCount` INTEGER NOT NULL, `trialStart` INTEGER, `trialEnd` INTEGER, `paymentMethod` TEXT, `permissions` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseWithHistory` (`id` TEXT NOT NULL, `isPackage` INTEGER, `purchase` TEXT, `historyItemList` TEXT, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal is the same as the first hash passed at the end of i. Change both
                // together. INSERT OR REPLACE keeps a single row at that id even when this runs
                // again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93bad403df0d4ed8afe347b05a6bb00e')");
            }

            @Override
            public void b(SupportSQLiteDatabase supportSQLiteDatabase) {
                // IF EXISTS lets the drops succeed even on a database where some of these tables
                // were never created.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Product`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Subscription`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `PurchaseWithHistory`");
                List callbacks = PaymentDatabase_Impl.this.h;
                // The callback list may be null. In that case no callback is notified.
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.b(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void c(SupportSQLiteDatabase supportSQLiteDatabase) {
                List callbacks = PaymentDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.a(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void d(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open database is stored in a before y and the callbacks run.
                PaymentDatabase_Impl.this.a = supportSQLiteDatabase;
                PaymentDatabase_Impl.this.y(supportSQLiteDatabase);
                List callbacks = PaymentDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.c(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void e(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void f(SupportSQLiteDatabase supportSQLiteDatabase) {
                f2.b_2.b(supportSQLiteDatabase);
            }

            // Compares each table found in the database with the schema this version expects.
            @Override
            public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase database) {
                // The capacity is the column count: 25 for Product, 20 for Subscription and 4 for
                // PurchaseWithHistory. Keys are column names, so a repeated put would replace the
                // earlier entry instead of adding one.
                HashMap<String, f2.e_2.a_2> columns = new HashMap<String, f2.e_2.a_2>(25);
                columns.put("allowPurchaseForGroups", new f2.e_2.a_2("allowPurchaseForGroups", "INTEGER", true, 0, null, 1));
                columns.put("allowPurchaseForStatus", new f2.e_2.a_2("allowPurchaseForStatus", "INTEGER", true, 0, null, 1));
                columns.put("description", new f2.e_2.a_2("description", "TEXT", true, 0, null, 1));
                columns.put("duration", new f2.e_2.a_2("duration", "TEXT", false, 0, null, 1));
                columns.put("facilityId", new f2.e_2.a_2("facilityId", "TEXT", true, 0, null, 1));
                columns.put("groupId", new f2.e_2.a_2("groupId", "INTEGER", true, 0, null, 1));
                columns.put("hasImmediatePublication", new f2.e_2.a_2("hasImmediatePublication", "INTEGER", true, 0, null, 1));
                columns.put("hasMembershipAttributions", new f2.e_2.a_2("hasMembershipAttributions", "INTEGER", true, 0, null, 1));
                columns.put("id", new f2.e_2.a_2("id", "TEXT", true, 1, null, 1));
                columns.put("imageItems", new f2.e_2.a_2("imageItems", "TEXT", true, 0, null, 1));
                columns.put("images", new f2.e_2.a_2("images", "TEXT", true, 0, null, 1));
                columns.put("isPackage", new f2.e_2.a_2("isPackage", "INTEGER", true, 0, null, 1));
                columns.put("isTrial", new f2.e_2.a_2("isTrial", "INTEGER", true, 0, null, 1));
                columns.put("name", new f2.e_2.a_2("name", "TEXT", true, 0, null, 1));
                columns.put("price", new f2.e_2.a_2("price", "TEXT", false, 0, null, 1));
                columns.put("selectedFacilities", new f2.e_2.a_2("selectedFacilities", "TEXT", true, 0, null, 1));
                columns.put("selectedGroups", new f2.e_2.a_2("selectedGroups", "TEXT", true, 0, null, 1));
                columns.put("selectedStates", new f2.e_2.a_2("selectedStates", "TEXT", true, 0, null, 1));
                columns.put("tax", new f2.e_2.a_2("tax", "TEXT", false, 0, null, 1));
                columns.put("permissions", new f2.e_2.a_2("permissions", "TEXT", true, 0, null, 1));
                columns.put("cancelPolicySubDuration", new f2.e_2.a_2("cancelPolicySubDuration", "INTEGER", false, 0, null, 1));
                columns.put("packageRate", new f2.e_2.a_2("packageRate", "TEXT", false, 0, null, 1));
                columns.put("recurring", new f2.e_2.a_2("recurring", "INTEGER", false, 0, null, 1));
                columns.put("visibleOnlyCanPurchase", new f2.e_2.a_2("visibleOnlyCanPurchase", "INTEGER", false, 0, null, 1));
                columns.put("maxPurchasesCount", new f2.e_2.a_2("maxPurchasesCount", "INTEGER", false, 0, null, 1));
                // The sets are empty because no table declares foreign keys or indices.
                HashSet<f2.e_2.c_2> foreignKeys = new HashSet<f2.e_2.c_2>(0);
                HashSet<f2.e_2.e_3> indices = new HashSet<f2.e_2.e_3>(0);
                f2.e_2 expected = new f2.e_2("Product", columns, foreignKeys, indices);
                f2.e_2 found = f2.e_2.a(database, "Product");
                // Checking stops at the first table that differs, and the tables after it are not
                // examined. A pass needs all three tables to match.
                if (!expected.equals(found)) {
                    // The message carries both descriptions, so the mismatching column can be read
                    // from it directly.
                    return new RoomOpenHelper.ValidationResult(false, "Product(com.solnotor.mywellness.payments.local.model.Product).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                columns = new HashMap<String, f2.e_2.a_2>(20);
                columns.put("id", new f2.e_2.a_2("id", "TEXT", true, 1, null, 1));
                columns.put("userId", new f2.e_2.a_2("userId", "TEXT", true, 0, null, 1));
                columns.put("facilityId", new f2.e_2.a_2("facilityId", "TEXT", true, 0, null, 1));
                columns.put("subscriptionId", new f2.e_2.a_2("subscriptionId", "TEXT", true, 0, null, 1));
                columns.put("status", new f2.e_2.a_2("status", "TEXT", true, 0, null, 1));
                columns.put("startDate", new f2.e_2.a_2("startDate", "INTEGER", false, 0, null, 1));
                columns.put("currentPeriodStart", new f2.e_2.a_2("currentPeriodStart", "INTEGER", false, 0, null, 1));
                columns.put("currentPeriodEnd", new f2.e_2.a_2("currentPeriodEnd", "INTEGER", false, 0, null, 1));
                columns.put("expirationTime", new f2.e_2.a_2("expirationTime", "INTEGER", false, 0, null, 1));
                columns.put("name", new f2.e_2.a_2("name", "TEXT", true, 0, null, 1));
                columns.put("description", new f2.e_2.a_2("description", "TEXT", true, 0, null, 1));
                columns.put("images", new f2.e_2.a_2("images", "TEXT", true, 0, null, 1));
                columns.put("price", new f2.e_2.a_2("price", "TEXT", false, 0, null, 1));
                columns.put("currency", new f2.e_2.a_2("currency", "TEXT", true, 0, null, 1));
                columns.put("interval", new f2.e_2.a_2("interval", "TEXT", true, 0, null, 1));
                columns.put("intervalCount", new f2.e_2.a_2("intervalCount", "INTEGER", true, 0, null, 1));
                columns.put("trialStart", new f2.e_2.a_2("trialStart", "INTEGER", false, 0, null, 1));
                columns.put("trialEnd", new f2.e_2.a_2("trialEnd", "INTEGER", false, 0, null, 1));
                columns.put("paymentMethod", new f2.e_2.a_2("paymentMethod", "TEXT", false, 0, null, 1));
                columns.put("permissions", new f2.e_2.a_2("permissions", "TEXT", true, 0, null, 1));
                foreignKeys = new HashSet<f2.e_2.c_2>(0);
                indices = new HashSet<f2.e_2.e_3>(0);
                expected = new f2.e_2("Subscription", columns, foreignKeys, indices);
                found = f2.e_2.a(database, "Subscription");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "Subscription(com.solnotor.mywellness.payments.local.model.Subscription).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                columns = new HashMap<String, f2.e_2.a_2>(4);
                columns.put("id", new f2.e_2.a_2("id", "TEXT", true, 1, null, 1));
                columns.put("isPackage", new f2.e_2.a_2("isPackage", "INTEGER", false, 0, null, 1));
                columns.put("purchase", new f2.e_2.a_2("purchase", "TEXT", false, 0, null, 1));
                columns.put("historyItemList", new f2.e_2.a_2("historyItemList", "TEXT", false, 0, null, 1));
                foreignKeys = new HashSet<f2.e_2.c_2>(0);
                indices = new HashSet<f2.e_2.e_3>(0);
                expected = new f2.e_2("PurchaseWithHistory", columns, foreignKeys, indices);
                found = f2.e_2.a(database, "PurchaseWithHistory");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "PurchaseWithHistory(com.solnotor.mywellness.payments.local.model.PurchaseWithHistory).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "93bad403df0d4ed8afe347b05a6bb00e", "3f1d907964d5a5576b9b2f596aaeac4b")).b();
        return configuration.c.create(helperConfiguration);
    }

    @Override
    public List<e2.b_2> k(Map<Class<? extends e2.a_2>, e2.a_2> map) {
        return new ArrayList<e2.b_2>();
    }

    @Override
    public Set<Class<? extends e2.a_2>> q() {
        // A new empty set is returned on every call.
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> r() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO handed out by the getters has an entry here, paired with the converters its
        // implementation reports. A new DAO needs its own entry.
        hashMap.put(PaymentDatabase.ProductDao.class, ProductDao_Impl.getRequiredConverters());
        hashMap.put(PaymentDatabase.PurchaseDao.class, PurchaseDao_Impl.getRequiredConverters());
        return hashMap;
    }

}
