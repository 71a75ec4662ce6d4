/*
 * Groups a target with lists of sample descriptors, samples and recorded video samples, all
 * nullable. Through @JsonClass, Moshi maps it with PrescribedAnaliticsDataJsonAdapter, which
 * assigns a property only when its key is present.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleData
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleDataDescriptor

@JsonClass(generateAdapter = true)
class PrescribedAnaliticsData {

    /*
 * target
 */
    @Json(name = "target")
    var target: PhysicalActivityTargetTypes? = null
        get() {
            // The accessors here and on every other property only pass the backing field through,
            // so reads and writes do no checks or conversion.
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
    LIstaDi SampleData
     */
    @Json(name = "samples")
    var samples: List<AnaliticsSampleData>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Stays null when the JSON lacks this key; an explicit JSON null also leaves it null.
     */
    @Json(name = "recordedVideoSamples")
    var recordedVideoSamples: List<DistanceSpeedItem>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

}
