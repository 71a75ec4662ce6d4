/*
 * Defines the contract for an equipment category store plus one sync routine built on it.
 * Subclasses supply fetching, uploading and storing, and syncEquipment calls them in a fixed
 * order.
 */
package equipment

import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import app.equipment.EquipmentCategory

abstract class EquipmentSource {

    abstract suspend fun fetchCached(): List<EquipmentCategory>
    abstract suspend fun fetchRemote(): List<EquipmentCategory>
    abstract suspend fun uploadEquipment(data: List<EquipmentCategory>)
    abstract suspend fun uploadItem(equipment: EquipmentCategory)
    abstract suspend fun storeEquipment(equipment: List<EquipmentCategory>)

    /**
     * Fetches remote categories, zeroes sortOrder and count on each, and uploads them back. It
     * then stores the given list, each entry mapped to an EquipmentCategory. A null list stores an
     * empty list.
     */
    open suspend fun syncEquipment(equipmentCategories: List<EquipmentCategories.Data.Equipment>?) {
        val localEquipment = this.fetchRemote()
        for (localGroup in localEquipment) {
            localGroup.sortOrder = 0
            localGroup.count = 0
        }
        this.uploadEquipment(localEquipment)
        val cachedEquipment = equipmentCategories?.map { EquipmentCategory(it) } ?: ArrayList<EquipmentCategory>()
        this.storeEquipment(cachedEquipment)
    }

}
