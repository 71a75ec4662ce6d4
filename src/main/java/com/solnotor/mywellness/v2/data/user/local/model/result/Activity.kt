package com.solnotor.mywellness.v2.data.user.local.model.result

import physical.PhysicalProperty
import java.util.Date

/**
 * One entry of the user's results log for a day (partitionDate), stored in the Activity table.
 */
data class Activity(
    val id: String?,
    val idCr: Int?,
    val position: Int?,
    val partitionDate: Int,
    val performedOn: Date?,
    val type: Type,
    val name: String?,
    val description: String?,
    val pictureUrl: String?,
    val squaredPictureUrl: String?,
    val stripedPictureUrl: String?,
    val physicalProperties: List<PhysicalProperty>,
    val analyticsId: String?,
) {
    enum class Type {
        Undefined,
        GpsRunning,
        GpsCycling,
        Workout,
        Exercise,
        Lifestyle,
        HRWorkout,
        SkillAthleticsClass,
    }
}
