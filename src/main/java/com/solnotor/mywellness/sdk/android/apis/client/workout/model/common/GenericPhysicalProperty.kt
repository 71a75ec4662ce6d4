/*
 * Holds one generic physical property read from JSON: a nullable name, unit, numeric value and
 * additional-weight flag. Every property starts as null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenericPhysicalProperty {

    @Json(name = "additionalWeight")
    var additionalWeight: Boolean? = null

    @Json(name = "name")
    var name: PhysicalPropertyTypes? = null

    @Json(name = "um")
    var um: MeasurementUnitTypes? = null

    @Json(name = "value")
    var value:Double? =  null
}
