/*
 * Holds the four values of a suggested-exercise update, each nullable and null until set, with
 * JSON keys that match the property names through @Json.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalActivityData

@JsonClass(generateAdapter = true)
class UpdateSuggestedExerciseData {
    @Json(name = "suggestionId")
    var suggestionId: Int? = null

    @Json(name = "scope")
    var scope: ScopeTypes? = null

    @Json(name = "goal")
    var goal: SpecificGoalTypes? = null

    @Json(name = "data")
    var data: GenericPhysicalActivityData? = null
}
