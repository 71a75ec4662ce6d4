/*
 * Pairs an Int index with a GenericPhysicalProperty under the short keys "i" and "pr"; both stay
 * null unless the JSON supplies them.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalProperty

@JsonClass(generateAdapter = true)
class AnaliticsSampleDataDescriptor {
    @Json(name = "i")
    var index: Int? = null

    @Json(name = "pr")
    var property: GenericPhysicalProperty? = null
}
