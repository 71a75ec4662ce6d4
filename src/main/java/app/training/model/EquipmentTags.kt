package app.training.model

/**
 * The equipment tags of the facility (built by toTrainingPlan from the server's EquipmentTagsModel):
 * the equipment codes listed under each tag, and the tags' codes. The NFC welcome message carries
 * both.
 */
data class EquipmentTags(
    val listsByTags: Map<String, List<Int>>,
    val tags: List<String>
) {
    /** True when neither tags nor lists are held. */
    fun isEmpty(): Boolean = tags.isEmpty() && listsByTags.isEmpty()
}
