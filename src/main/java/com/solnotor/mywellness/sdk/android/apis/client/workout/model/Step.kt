package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import jsonannotation.JsonModel
import jsonannotation.JsonName

/**
 * target is a var and so can be reassigned after parsing; the other fields are read-only.
 */
@JsonModel(generateAdapter = true)
data class Step(
    @JsonName(name = "properties")
    val properties: List<Properties>? = null,
    @JsonName(name = "extData")
    val extData: Map<String, String>? = null,
    @JsonName(name = "executionProperties")
    val executionProperties: List<String>? = null,
    @JsonName(name = "position")
    val position: Int? = null,
    @JsonName(name = "target")
    var target: String? = null
)
