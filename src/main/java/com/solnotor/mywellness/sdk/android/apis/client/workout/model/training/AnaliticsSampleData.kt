/*
 * Holds one timed sample, with time sent as "t" and its list of possibly-null Double readings as
 * "vs".
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnaliticsSampleData {
    @Json(name = "t")
    var time: Int? = null

    @Json(name = "vs")
    var values: List<Double?>? = null
}
