/*
 * Maps JSON objects to and from Resolution with Moshi, sharing one nullable string adapter for
 * fullUrl and resolution. fromJson walks the object once, keeps each known key's value and skips
 * any other key. It then passes both values, null when absent, straight to the constructor, and
 * toJson writes the two keys in fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResolutionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Resolution>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fullUrl", "resolution")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fullUrl")

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("Resolution").append(')')
        }

    override fun fromJson(reader: JsonReader): Resolution {
        var fullUrl: String? = null
        var resolution: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 or 1 by position in options and -1 for any other name, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    fullUrl = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    resolution = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Resolution(
            fullUrl,
            resolution
        )
    }

    override fun toJson(writer: JsonWriter, value_: Resolution?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullUrl")
        // A null field is written through the string adapter as JSON null, and the writer's
        // serializeNulls setting decides whether the key is kept.
        nullableStringAdapter.toJson(writer, value_.fullUrl)
        writer.name("resolution")
        nullableStringAdapter.toJson(writer, value_.resolution)
        writer.endObject()
    }
}
