/*
 * Stores billing purchases and products in a Room database with two tables, each reached through
 * its own data-access object. Callers get one shared instance from getOrCreate. It builds the
 * database once under a lock. If that build returns null, it deletes the database file and builds
 * again with true as the last argument. Product writes replace the whole table, while purchase
 * inserts overwrite any row whose key already exists.
 */
package com.solnotor.mywellness.payments.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import billing.PRODUCT_PURCHASE_TABLENAME
import billing.PRODUCT_TABLENAME
import app.billing.Product
import app.billing.PurchaseWithHistory
import database.DatabaseBuilder

@Database(
    entities = [
        PurchaseWithHistory::class,
        Product::class
    ],
    version = 22
)
abstract class PaymentDatabase : RoomDatabase() {

    abstract val productDao: ProductDao
    abstract val purchaseDao: PurchaseDao

    @Dao
    abstract class PurchaseDao {

        /**
         * Returns null when no purchase row has this id.
         */
        @Query("SELECT * FROM $PRODUCT_PURCHASE_TABLENAME WHERE id = :id")
        abstract suspend fun getPurchase(id: String): PurchaseWithHistory?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract suspend fun insertPurchases(activities: List<PurchaseWithHistory>)
    }

    @Dao
    abstract class ProductDao {

        @Query("SELECT * FROM $PRODUCT_TABLENAME WHERE id = :id")
        abstract suspend fun getProduct(id: String): Product

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract suspend fun insertProducts(activities: List<Product>)

        @Query("DELETE FROM $PRODUCT_TABLENAME")
        abstract suspend fun deleteAllProducts()

        /**
         * Runs the delete and insert as one transaction, so readers never see the table emptied
         * partway through; an empty list leaves the table empty.
         */
        @Transaction
        open suspend fun replaceProducts(activities: List<Product>) {
            deleteAllProducts()
            insertProducts(activities)
        }
    }

    companion object {
        private val databaseName = PaymentDatabase::class.java.simpleName

        @Volatile
        private var instance: PaymentDatabase? = null

        fun getOrCreate(context: Context): PaymentDatabase {
            // The Volatile field lets threads skip the lock once the instance is set, and the
            // second check inside the lock stops two threads from both building.
            return instance ?: synchronized(this) {
                instance ?: (DatabaseBuilder.build(context, PaymentDatabase::class.java, databaseName)
                    ?: let {
                        // try deleting the DB
                        context.deleteDatabase(databaseName)
                        // try again, but now throw the exception if fails
                        DatabaseBuilder.build(
                            context,
                            PaymentDatabase::class.java,
                            databaseName,
                            true
                        )
                    })!!.also { instance = it }
            }
        }
    }
}
