package app.extensions

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.training.model.NewTrackingActivityTypes
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity

/**
 * Calculates the sum of a given physical property's values from a list of Activities.
 * @param property a specific physical property to be searched in each Activity at the instance
 *        level
 * @return the sum of the values of the given physical property from all the Activities, as Int
 */
fun List<Activity>.sumPropertyValue(property: PhysicalPropertyTypes): Int = this.sumBy {
    // Only the first property of the matching type in each activity counts; an activity without
    // it, or with a null value, adds 0.
    it.physicalProperties.firstOrNull { pp -> pp.physicalProperty == property.toString() }?.value?.toInt() ?: 0
}

/**
 * Cardio, Isotonic and Routine all map to Exercises; any category not listed maps to _Undefined.
 */
fun ActivityCategoryTypes.toTrackingActivityType(): NewTrackingActivityTypes = when (this) {
    ActivityCategoryTypes.Class -> NewTrackingActivityTypes.Class
    ActivityCategoryTypes.Cardio -> NewTrackingActivityTypes.Exercises
    ActivityCategoryTypes.Isotonic -> NewTrackingActivityTypes.Exercises
    ActivityCategoryTypes.Routine -> NewTrackingActivityTypes.Exercises
    ActivityCategoryTypes.Sport -> NewTrackingActivityTypes.Sport
    ActivityCategoryTypes.LifeStyle -> NewTrackingActivityTypes.LifeStyle
    ActivityCategoryTypes._Undefined -> NewTrackingActivityTypes._Undefined
    else -> NewTrackingActivityTypes._Undefined
}
