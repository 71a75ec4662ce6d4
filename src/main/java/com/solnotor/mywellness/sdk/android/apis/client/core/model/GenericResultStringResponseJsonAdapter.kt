/*
 * Reads and writes GenericResultStringResponse as a JSON object with the keys "message" and
 * "result". Both values go through one nullable String adapter. Unknown keys are skipped, and
 * missing keys become null, so any JSON object, even {}, parses without error.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenericResultStringResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GenericResultStringResponse>() {

    private val options = JsonReader.Options.of("message", "result")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): GenericResultStringResponse {
        reader.beginObject()
        var message: String? = null
        var result: String? = null
        while (reader.hasNext()) {
            // Index 0 is "message" and index 1 is "result", matching the order in `options`. A
            // duplicate key keeps its last value.
            when (reader.selectName(options)) {
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> result = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so no missing-property check exists here.
        return GenericResultStringResponse(
                message = message,
                result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenericResultStringResponse?) {
        // Null input throws. Wrap this adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("result")
        nullableStringAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * The capacity is 49: 21 characters for "GeneratedJsonAdapter(", 27 for the type name and 1
     * for ")".
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(")
            append("GenericResultStringResponse")
            append(')')
        }
}
