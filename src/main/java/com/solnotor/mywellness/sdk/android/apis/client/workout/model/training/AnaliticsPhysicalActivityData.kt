/*
 * Collects the analytics for one physical activity: a target unit, sample descriptors and samples,
 * heart-rate samples, laps, heart-rate and power zones, and classBuilderOffset. Every property is
 * nullable and starts as null. @JsonClass asks Moshi for a generated adapter, which maps each
 * property under the key in its @Json annotation.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.HrZone
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PowerZone

@JsonClass(generateAdapter = true)
class AnaliticsPhysicalActivityData {

    /**
     * Typed by MeasurementUnitTypes, and stays null until it is assigned or read from JSON.
     */
    @Json(name = "targetUnitOfMeasure")
    var targetUnitOfMeasure: MeasurementUnitTypes? = null
        get() {
            // As with every property here, the getter and setter only pass the backing field
            // through, so Moshi and callers see plain reads and writes with no checks.
            return field
        }
        set(value) {
            field = value
        }

    /*
    LIstaDi SampleDataDescriptor
     */
    @Json(name = "descriptor")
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
    @Json(name = "samples")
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
    @Json(name = "hr")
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
    @Json(name = "laps")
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
    @Json(name = "hrZones")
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
    @Json(name = "powerZones")
    var powerZones: List<PowerZone>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Kept as a nullable Int under the key classBuilderOffset, so a JSON null or a missing key
     * both leave it null.
     */
    @Json(name = "classBuilderOffset")
    var classBuilderOffset: Int? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }


}
