package com.solnotor.mywellness.payments.local

import android.content.Context
import android.content.SharedPreferences
import app.billing.Product
import app.billing.PurchaseWithHistory
import com.solnotor.mywellness.payments.database.PaymentDatabase
import storage.ClearableStorage
import java.util.Calendar

class PaymentsStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("PaymentsStorage", Context.MODE_PRIVATE)
    private val database: PaymentDatabase = PaymentDatabase.getOrCreate(context)

    override fun clear() {
        // Wipes both tables and every saved timestamp.
        database.clearAllTables()
        preferences.edit().clear().apply()
    }

    /**
     * Gets the product with the given id
     */
    suspend fun getProduct(id: String): Product {
        return database.productDao.getProduct(id)
    }

    /**
     * Add or Update products
     */
    suspend fun addOrUpdateProducts(data: List<Product>) {
        // Full replace: any stored product missing from data is dropped.
        database.productDao.replaceProducts(data)
        // Stores, keyed by product id, the time this product was last saved.
        for (product in data) {
            preferences.edit().putLong(product.id, Calendar.getInstance().timeInMillis).apply()
        }
    }

    /**
     * Gets the purchase with the given id
     */
    suspend fun getPurchase(id: String): PurchaseWithHistory? {
        return database.purchaseDao.getPurchase(id)
    }

    /**
     * Add or Update product purchase
     */
    suspend fun addOrUpdatePurchase(data: PurchaseWithHistory) {
        database.purchaseDao.insertPurchases(listOf(data))
    }

    /**
     * Add or Update products purchases
     */
    suspend fun addOrUpdatePurchases(data: List<PurchaseWithHistory>) {
        database.purchaseDao.insertPurchases(data)
    }

    /**
     * Updates the expiry date of the purchase with the given id
     */
    suspend fun updatePurchase(purchaseId: String, expiresOn: String) {
        // No row for this id means nothing is written; a null purchase rewrites the row unchanged.
        database.purchaseDao.getPurchase(purchaseId)?.let {
            it.purchase?.expiresOn = expiresOn
            // REPLACE overwrites the whole row with the loaded copy.
            database.purchaseDao.insertPurchases(listOf(it))
        }
    }
}
