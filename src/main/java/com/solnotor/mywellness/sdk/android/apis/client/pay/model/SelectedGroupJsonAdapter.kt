/*
 * Maps JSON objects to and from SelectedGroup with Moshi, using one nullable string adapter for
 * both id and type. fromJson reads the object in one pass, ignores other keys and hands the found
 * values, null when a key is absent, straight to the constructor. toJson writes id and then type.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelectedGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SelectedGroup").append(')')
        }

    override fun fromJson(reader: JsonReader): SelectedGroup {
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated id or type key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, nested objects or arrays included, leaves the
                    // reader at the next key so the loop can continue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SelectedGroup(
            id,
            type
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectedGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
