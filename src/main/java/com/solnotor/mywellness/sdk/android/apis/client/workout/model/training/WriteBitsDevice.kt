/*
 * Holds a byte offset, a byte length and text data, each nullable and null until set.
 * SavePerformedPhysicalActivityResult.keyContent carries a list of these.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WriteBitsDevice {
    @Json(name = "byteOffset")
    var byteOffset: Int? = null

    @Json(name = "bytesLength")
    var bytesLength: Int? = null

    @Json(name = "dataToWrite")
    var dataToWrite: String? = null
}
