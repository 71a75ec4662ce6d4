package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three bounds are optional. Nothing here checks that min <= max or that step is positive, so
 * callers must handle nulls and inconsistent ranges.
 */
@JsonClass(generateAdapter = true)
data class DiscreteRange(
    /**
     * Step of the discrete range
     */
    @Json(name = "step")
    val step: Double? = null,

    /**
     * Minimum value for the discrete range
     */
    @Json(name = "min")
    val min: Double? = null,

    /**
     * Maximum value for the discrete range
     */
    @Json(name = "max")
    val max: Double? = null
)
