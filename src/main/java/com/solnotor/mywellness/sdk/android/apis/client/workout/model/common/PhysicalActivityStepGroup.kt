/*
 * Describes a group of steps in a physical activity, mapped from JSON: library id, name, position,
 * the start and end step numbers, picture and video URLs, and a round count. Every field is
 * nullable and starts as null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhysicalActivityStepGroup {

    @Json(name = "libraryId")
    var libraryId: String? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "position")
    var position: Int? = null

    @Json(name = "stepStart")
    var stepStart: Int? = null

    @Json(name = "stepEnd")
    var stepEnd: Int? = null

    @Json(name = "pictureUrl")
    var pictureUrl: String? = null

    @Json(name = "videoUrl")
    var videoUrl: String? = null

    @Json(name = "rounds")
    var rounds: Int? = null
}
