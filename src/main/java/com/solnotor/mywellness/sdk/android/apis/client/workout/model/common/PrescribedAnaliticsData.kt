package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import bd.a_2
import bd.b_2

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleData
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleDataDescriptor

/**
 * All four properties start as null. Because the adapter assigns only keys present, a missing key
 * and a JSON null both leave null.
 */
@b_2(generateAdapter = true)
class PrescribedAnaliticsData {

    /*
 * target
 */
    @a_2(name = "target")
    var target: PhysicalActivityTargetTypes? = null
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
    LIstaDi SampleData
     */
    @a_2(name = "samples")
    var samples: List<AnaliticsSampleData>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Unlike samples, this list holds DistanceSpeedItem elements.
     */
    @a_2(name = "recordedVideoSamples")
    var recordedVideoSamples: List<DistanceSpeedItem>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

}
