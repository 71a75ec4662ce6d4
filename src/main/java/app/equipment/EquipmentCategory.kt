/*
 * Builds an equipment category from a CMS equipment entry, copying its texts, first image URL,
 * equipment codes and tags.
 */
package app.equipment

import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories

open class EquipmentCategory {
    var sortOrder: Int? = null
    var count: Int? = null
    var name: String = ""
    var description: String = ""
    var code: String = ""
    var type: String = ""
    var imageUrl: String = ""
    var ids: MutableList<Int> = mutableListOf()
    var tags: MutableList<String> = mutableListOf()
    constructor() {

    }
    constructor(category: EquipmentCategories.Data.Equipment) {
        // Each source field lands in a differently named field here, and any null becomes an empty
        // string.
        name = category.id ?: ""
        description = category.name ?: ""
        code = category.subtitle ?: ""
        type = category.description ?: ""
        // Stays empty when the entry has no image or the first image has no resolution.
        imageUrl = category.images.firstOrNull()?.resolutions?.firstOrNull()?.fullUrl ?: ""
        category.equipmentCodes.forEach {
            ids.add(it)
        }
        category.tag.forEach {
            tags.add(it)
        }
    }
}
