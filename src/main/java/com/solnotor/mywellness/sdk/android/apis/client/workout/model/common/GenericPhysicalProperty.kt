package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import bd.a_2
import bd.b_2

/**
 * Every field starts as null, and the adapter assigns only the fields whose key appears in the
 * JSON.
 */
@b_2(generateAdapter = true)
class GenericPhysicalProperty {

    @a_2(name = "additionalWeight")
    var additionalWeight: Boolean? = null

    @a_2(name = "name")
    var name: PhysicalPropertyTypes? = null

    @a_2(name = "um")
    var um: MeasurementUnitTypes? = null

    @a_2(name = "value")
    var value:Double? =  null
}
