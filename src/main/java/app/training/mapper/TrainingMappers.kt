/*
 * Extension functions that turn SDK training models into app models. Missing values are replaced
 * with an empty string, zero, false or an empty collection, and list order is kept.
 */
package app.training.mapper

import com.solnotor.mywellness.sdk.android.common.model.EquipmentUsageTypes
import com.solnotor.mywellness.sdk.android.training.model.EquipmentModel
import com.solnotor.mywellness.sdk.android.training.model.EquipmentTagsModel
import app.training.model.Equipment
import app.training.model.EquipmentTags
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * Stores the usage type as its string form. A missing usage type becomes the string of
 * EquipmentUsageTypes._Undefined rather than an empty string.
 */
fun EquipmentModel.toTrainingItemSummary() = Equipment(
    name = this.getName() ?: "",
    minWeight = this.getMinWeight() ?: 0,
    maxWeight = this.getMaxWeight() ?: 0,
    itemCode = this.getItemCode() ?: "",
    itemUsageType = (this.getItemUsageType()?.toString()
        ?: EquipmentUsageTypes._Undefined.toString()),
    brand = this.getBrand() ?: "",
    model = this.getModel() ?: "",
    imageUrl = this.getImageUrl() ?: "",
    isFavourite = this.isFavourite() ?: false,
    isPrimary = this.isPrimary() ?: false,
    isPlanned = this.isPlanned() ?: false,
)

/**
 * Copies each tag entry into a new LinkedList inside a LinkedHashMap, so key order follows the
 * source iterator and no list is shared with the model. A null map gives an empty one.
 */
fun EquipmentTagsModel.toTrainingPlan() = EquipmentTags(
    listsByTags = LinkedHashMap<String, LinkedList<Int>>().apply(
        block = {
            this@toTrainingPlan.getListsByTags()?.iterator()?.forEach { entry ->
                this@apply[entry.key] = LinkedList<Int>().apply {
                    addAll(entry.value)
                }
            }
        }
    ),
    tags = this@toTrainingPlan.getTags() ?: emptyList()
)

/**
 * Maps element by element into a new ArrayList, so an empty input gives an empty list.
 */
fun List<EquipmentModel>.toTrainingItemSummaries(): List<Equipment> = ArrayList<Equipment>().apply {
    this@toTrainingItemSummaries.forEach {
        this.add(it.toTrainingItemSummary())
    }
}
