/*
 * Models one step of an activity: a target type, a position, a list of properties, free-text notes
 * and user instructions, and a string-to-string map of extra data, all nullable and null by
 * default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

class GenericPhysicalActivityStep {
        @Json(name = "target")
        var target: PhysicalPropertyTypes?  = null

        @Json(name = "position")
        var position: Int?  = null

        @Json(name = "stepData")
        var stepData: kotlin.collections.List<GenericPhysicalProperty>?  = null

        @Json(name = "notes")
        var notes: kotlin.String?  = null

        @Json(name = "userInstructions")
        var userInstructions: kotlin.String?  = null

        @Json(name = "extData")
        var extData: kotlin.collections.Map<kotlin.String, kotlin.String>?  = null
}
