package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import bd.a_2
import bd.b_2

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.HrZone
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PowerZone

/**
 * Every property is nullable and starts at null, so an absent list stays null rather than empty.
 * descriptor and samples use the same element types as in PrescribedAnaliticsData.
 */
@b_2(generateAdapter = true)
class AnaliticsPhysicalActivityData {

    @a_2(name = "targetUnitOfMeasure")
    var targetUnitOfMeasure: MeasurementUnitTypes? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /*
    LIstaDi SampleDataDescriptor
     */
    @a_2(name = "descriptor")
    var descriptor: List<AnaliticsSampleDataDescriptor>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /*
    Array di samples
     */
    @a_2(name = "samples")
    var samples: List<AnaliticsSampleData>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }


    /*
   Array di HR
    */
    @a_2(name = "hr")
    var hr: List<AnaliticsHrData>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /*
    Array di laps
     */
    @a_2(name = "laps")
    var laps: List<Lap>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /*
     * hrZones: Array di HrZone.
     */
    @a_2(name = "hrZones")
    var hrZones: List<HrZone>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /*
   * powerZones: Array di PowerZone.
   */
    @a_2(name = "powerZones")
    var powerZones: List<PowerZone>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * classBuilderOffset is a boxed Int?, so a missing value stays null instead of reading as 0.
     */
    @a_2(name = "classBuilderOffset")
    var classBuilderOffset: Int? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }


}
