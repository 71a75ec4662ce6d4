package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import jsonannotation.JsonModel
import jsonannotation.JsonName

/**
 * round defaults to null, so an object without it parses to Rounds(null).
 */
@JsonModel(generateAdapter = true)
data class Rounds(
    @JsonName(name = "round")
    val round: List<Int>? = null
)
