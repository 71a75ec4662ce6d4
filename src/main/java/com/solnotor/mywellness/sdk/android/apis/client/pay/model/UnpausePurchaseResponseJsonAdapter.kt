/*
 * Reads and writes UnpausePurchaseResponse as a JSON object whose only recognised key is "res",
 * handing the value to Moshi's nullable String adapter. Reading tracks no presence: an absent
 * "res" leaves null, and unknown keys are skipped along with their values.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UnpausePurchaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnpausePurchaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("res")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "res")

    public override fun fromJson(reader: JsonReader): UnpausePurchaseResponse {
        var res: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "res" appears more than once, each read overwrites the last, so the final
                // value wins.
                0 -> res = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnpausePurchaseResponse(
            res = res
        )
    }

    /**
     * The response object itself must be non-null, but a null res is still written through the
     * String adapter's own null handling.
     */
    public override fun toJson(writer: JsonWriter, `value`: UnpausePurchaseResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("res")
        nullableStringAdapter.toJson(writer, value.res)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("UnpausePurchaseResponse").append(')')
        }
}
