/*
 * Reads and writes UseProductResponse as a JSON object with the keys canBeReverted, productId and
 * userProductId, using a boxed Boolean adapter and a String adapter. The data class declares no
 * defaults, so fromJson needs no presence mask. Every property starts as null and stays null if
 * its key is absent, and then the primary constructor is called.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UseProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UseProductResponse>() {
    /**
     * Indexes 0 to 2 in this list are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canBeReverted", "productId",
            "userProductId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "canBeReverted")

    /**
     * Serves both productId and userProductId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "productId")

    public override fun fromJson(reader: JsonReader): UseProductResponse {
        var canBeReverted: Boolean? = null
        var productId: String? = null
        var userProductId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> canBeReverted = nullableBooleanAdapter.fromJson(reader)
                1 -> productId = nullableStringAdapter.fromJson(reader)
                2 -> userProductId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields a response with all three properties null; a repeated key
        // keeps its last value.
        return UseProductResponse(
            canBeReverted = canBeReverted,
            productId = productId,
            userProductId = userProductId
        )
    }

    /**
     * Writes the keys in the same order as the options list, each through its typed adapter.
     */
    public override fun toJson(writer: JsonWriter, `value`: UseProductResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canBeReverted")
        nullableBooleanAdapter.toJson(writer, value.canBeReverted)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("userProductId")
        nullableStringAdapter.toJson(writer, value.userProductId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("UseProductResponse").append(')')
        }
}
