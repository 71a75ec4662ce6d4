/*
 * Reads and writes CardioLogbookStarResult as a JSON object holding one optional "success"
 * boolean. Unknown keys are skipped while reading, and writing names the key whether or not its
 * value is null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardioLogbookStarResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<CardioLogbookStarResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")
    /**
     * javaObjectType selects java.lang.Boolean, the boxed type, so a JSON null becomes null
     * instead of failing the read.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "success"
        )

    override fun fromJson(reader: JsonReader): CardioLogbookStarResult {
        // An empty object {} never enters the loop body, so the result is
        // CardioLogbookStarResult(success = null).
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardioLogbookStarResult(
            success = success
        )
    }

    override fun toJson(writer: JsonWriter, value: CardioLogbookStarResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 prefix characters, 23 for the type name and one parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CardioLogbookStarResult")
            .append(')')
    }
}
