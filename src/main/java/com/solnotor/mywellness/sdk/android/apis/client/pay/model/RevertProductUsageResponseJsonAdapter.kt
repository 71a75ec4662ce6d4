/*
 * Maps JSON objects to and from RevertProductUsageResponse with Moshi, sharing one nullable string
 * adapter for productId and userProductId. fromJson reads the object in one pass, skips unknown
 * keys and passes what it found, null for missing keys, directly to the constructor. That
 * constructor has no defaults and so needs no bitmask, and toJson writes both keys in fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RevertProductUsageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RevertProductUsageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "userProductId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "productId")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("RevertProductUsageResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): RevertProductUsageResponse {
        var productId: String? = null
        var userProductId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 or 1 follows the order in options, -1 covers any other name, and a repeated
            // key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    userProductId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RevertProductUsageResponse(
            productId,
            userProductId
        )
    }

    override fun toJson(writer: JsonWriter, value_: RevertProductUsageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        // A null id goes out as JSON null, which is kept or dropped according to the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("userProductId")
        nullableStringAdapter.toJson(writer, value_.userProductId)
        writer.endObject()
    }
}
