package app.training.model

/**
 * A piece of equipment of the facility as the app keeps it (built by toTrainingItemSummary from the
 * server's EquipmentModel).
 */
data class Equipment(
    val name: String,
    val minWeight: Int,
    val maxWeight: Int,
    val itemCode: String,
    val itemUsageType: String,
    val brand: String,
    val model: String,
    val imageUrl: String,
    val isFavourite: Boolean,
    val isPrimary: Boolean,
    val isPlanned: Boolean,
)
