/*
 * Checks EquipmentDataStore against the default Realm. It covers filtering items by name or type
 * and by usage type, the marks that sort items into mine, to add and to delete, looking up an item
 * by its numeric code, and the tags that are saved and read back. Items are built from JSON
 * through Gson, and they are compared by the label each stored item exposes.
 */
package app.equipment3

import app.data.realm.ActivityRecord
import app.training.model.EquipmentTags
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.common.model.EquipmentUsageTypes
import com.solnotor.mywellness.sdk.android.training.model.EquipmentItem
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import realmconfig.RealmConfigs

/** The equipment data store (no caller in the app): its Realm queries and its marks. */
@RunWith(RobolectricTestRunner::class)
class EquipmentDataStoreTest {

    private val store = EquipmentDataStore(RuntimeEnvironment.getApplication())

    /**
     * Deletes every ActivityRecord in the default Realm before each test, in a transaction that is
     * committed and then closed. This keeps items stored in one test from appearing in the next.
     */
    @Before fun emptyRealm() {
        val realm = Realm.getInstance(RealmConfigs.defaultConfig)
        realm.beginTransaction()
        realm.delete(ActivityRecord::class.java)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Maps the arguments onto EquipmentItem's JSON: code goes to "index", type to "code", name to
     * "summary" and usage to "note".
     */
    private fun item(id: String, code: Int, name: String, type: String, usage: String): EquipmentItem = Gson().fromJson(
        """{"id":"$id","index":$code,"code":"$type","summary":"$name","subtitle":"","imageUrl":"","enabled":true,"note":"$usage","visible":true}""",
        EquipmentItem::class.java)

    private fun List<com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem>.ids() = map { it.label }

    @Test
    fun itemsMatchAnyUsageTypeAndTheNameOrTypeIgnoringCase() {
        store.addItem(item("eq-1", 1021, "Run 700", "Treadmill", "_Undefined"))
        store.addItem(item("eq-2", 1034, "Excite", "Bike", "_Undefined"))
        store.addItem(item("eq-3", 2210, "Leg press", "Strength", "Selectorized"))
        // eq-1 is added a second time as "Run 800". The later results list it once and find it by
        // "run 8", so the later item takes the place of the earlier one.
        store.addItem(item("eq-1", 1021, "Run 800", "Treadmill", "_Undefined"))

        // With no filters every item is returned, in id order.
        assertEquals(listOf("eq-1", "eq-2", "eq-3"), store.getItems(null, null).ids())
        // "TREAD" matches the type "Treadmill" regardless of case.
        assertEquals(listOf("eq-1"), store.getItems("TREAD", null).ids())
        assertEquals(listOf("eq-1"), store.getItems("run 8", listOf(EquipmentUsageTypes._Undefined)).ids())
        assertEquals(listOf("eq-1", "eq-2"), store.getItems(null, listOf(EquipmentUsageTypes._Undefined)).ids())
        // "leg" names eq-3, but eq-3's usage type is Selectorized, so both filters together leave
        // nothing.
        assertEquals(emptyList<String>(), store.getItems("leg", listOf(EquipmentUsageTypes._Undefined)).ids())
    }

    @Test
    fun marksSortItemsIntoMineToAddAndToDelete() {
        store.addItem(item("eq-1", 1021, "Run 700", "Treadmill", "_Undefined"))
        store.addItemAsMine(item("eq-2", 1034, "Excite", "Bike", "_Undefined"))
        assertEquals(listOf("eq-2"), store.getMyItems().ids())
        // The item is looked up by its index code. A code no item has gives null.
        assertEquals("eq-2", store.getEquipmentIdByCode(1034))
        assertNull(store.getEquipmentIdByCode(9999))

        // Marking an item as mine also lists it among the items to add.
        store.markAsMine("eq-1")
        assertEquals(listOf("eq-1", "eq-2"), store.getMyItems().ids())
        assertEquals(listOf("eq-1"), store.getItemsToAdd().ids())

        // Unmarking moves the item from mine to the items to delete.
        store.markAsNotMine("eq-1")
        assertEquals(listOf("eq-2"), store.getMyItems().ids())
        assertEquals(listOf("eq-1"), store.getItemsToDelete().ids())

        // Clearing the operation takes the item off both pending lists.
        store.markOpNull("eq-1")
        assertEquals(emptyList<String>(), store.getItemsToAdd().ids() + store.getItemsToDelete().ids())
    }

    @Test
    fun tagsReadBackAsSavedAndNoneBefore() {
        // No tags have been saved yet in this test.
        assertNull(store.tags)
        store.saveTags(EquipmentTags(mapOf("cardio" to listOf(1021, 1034)), listOf("1021")))
        assertEquals(listOf(1021, 1034), store.tags!!.listsByTags["cardio"])
        assertEquals(listOf("1021"), store.tags!!.tags)
    }
}
