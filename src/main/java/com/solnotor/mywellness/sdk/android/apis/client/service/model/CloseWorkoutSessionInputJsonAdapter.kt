/*
 * Converts CloseWorkoutSessionInput to and from a JSON object whose only known key is idCr. A
 * nullable Int adapter from the supplied Moshi instance handles the number itself. Reading holds
 * the value in a local and builds the object only after the closing brace; writing always emits
 * the idCr key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CloseWorkoutSessionInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloseWorkoutSessionInput>() {
    /**
     * selectName returns a matched key's position in this list, so 0 in fromJson means idCr and -1
     * means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idCr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "idCr")

    override fun fromJson(reader: JsonReader): CloseWorkoutSessionInput {
        var idCr: Int? = null
        // Becomes true even for an explicit JSON null, so only a present key assigns the property
        // and a missing idCr leaves its declared initial value.
        var idCr_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idCr = nullableIntAdapter.fromJson(reader)
                    idCr_set = true
                }
                -1 -> {
                    // An unknown key needs both its name and its value consumed, or the next
                    // hasNext/selectName would start inside the skipped value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CloseWorkoutSessionInput().also {
            if (idCr_set) {
                it.idCr = idCr
            }
        }
    }

    /**
     * A null object throws instead of producing JSON null; callers that need null wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CloseWorkoutSessionInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idCr")
        nullableIntAdapter.toJson(writer, value.idCr)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloseWorkoutSessionInput)"
}
