/*
 * Converts ErrorResponse to and from JSON with Moshi. Two child adapters, created once per
 * instance, cover the four fields: a boxed Int adapter for statusCode and one String adapter
 * shared by error, message and errorType. fromJson fills locals in whatever order keys arrive,
 * skips unknown keys and builds the object only after endObject. toJson writes all four names in a
 * fixed order, including null values.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "error", "message",
        "errorType")
    /**
     * javaObjectType selects the boxed Integer adapter, so a JSON null maps to a null statusCode
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "statusCode")
    /**
     * This one instance also reads and writes message and errorType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "error")

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var statusCode: Int? = null
        var error: String? = null
        var message: String? = null
        var errorType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow options: 0 statusCode, 1 error, 2 message, 3 errorType, -1 unknown.
            when (reader.selectName(options)) {
                0 -> statusCode = nullableIntAdapter.fromJson(reader)
                1 -> error = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> errorType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorResponse(statusCode, error, message, errorType)
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        if (value == null) {
            // Callers that may pass null need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value.statusCode)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.endObject()
    }
}
