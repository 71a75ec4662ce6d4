/*
 * Stores products and a purchase through PaymentsStorage and reads them back. A second
 * addOrUpdateProducts call replaces the whole product set. A product with a nested price and a
 * recurring flag comes back equal to what was stored. updatePurchase rewrites only an existing
 * purchase's expiry, and an unknown id adds nothing.
 */
package com.solnotor.mywellness.payments.local

import app.billing.Permission
import app.billing.Price
import app.billing.Product
import app.billing.Purchase
import app.billing.PurchaseHistoryItem
import app.billing.PurchaseWithHistory
import app.billing.SelectedGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentsStorageTest {

    /**
     * Builds a Product by position; between calls only the id, the price and the nullable
     * recurring flag change.
     */
    private fun product(id: String, price: Price?, recurring: Boolean?) = Product(
        true, false, "desc $id", null, "facility-1", 3, false, true, id, listOf(), listOf("img-$id"),
        false, true, "name $id", price, listOf("facility-1"), listOf(SelectedGroup("g1", "club")), listOf(),
        null, listOf(Permission("booking", listOf("classes"))), null, null, recurring, null, 2
    )

    /**
     * Builds a Purchase with id p1 where only expiresOn varies.
     */
    private fun purchase(expiresOn: String?) = Purchase(
        expiresOn, "p1", false, "Monthly", null, null, null, null, "card", null, "prod-1", "2026-01-01",
        true, "Active", null, null, listOf(), "desc", true, 7, null, false, null, null, null
    )

    @Test
    fun productsAreReplacedWholeAndPurchaseExpiryIsRewritten() = runBlocking {
        val storage = PaymentsStorage(RuntimeEnvironment.getApplication())
        storage.addOrUpdateProducts(listOf(product("a", null, null), product("b", null, false)))
        // The same id "b" as before, now with a price and recurring set to true, so the replace
        // must carry the nested values through.
        val monthly = product("b", Price(1999, "EUR", "recurring", Price.Recurring("month", 1)), true)
        storage.addOrUpdateProducts(listOf(monthly))

        // Nested values and nullable flags come back as stored; "a" is gone with the full replace.
        assertEquals(monthly, storage.getProduct("b"))
        assertNull(storage.getProduct("a") as Product?)

        val history = mutableListOf(PurchaseHistoryItem("c1", "2026-02-01", null, 20260201, listOf("use")))
        storage.addOrUpdatePurchase(PurchaseWithHistory("p1", null, purchase("2026-02-01"), history))
        storage.updatePurchase("p1", "2026-03-01")
        // An update for an id with no stored purchase must neither fail nor create one, as the
        // last assertion checks.
        storage.updatePurchase("unknown", "2026-03-01")

        val stored = storage.getPurchase("p1")!!
        assertEquals("2026-03-01", stored.purchase?.expiresOn)
        // Rewriting the expiry leaves the stored history list unchanged.
        assertEquals(history, stored.historyItemList)
        // isPackage was stored as null and is still null after the expiry rewrite.
        assertNull(stored.isPackage)
        assertNull(storage.getPurchase("unknown"))
    }
}
