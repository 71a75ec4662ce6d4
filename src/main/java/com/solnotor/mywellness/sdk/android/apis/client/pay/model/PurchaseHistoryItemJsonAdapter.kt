/*
 * Converts PurchaseHistoryItem to and from JSON. Reading walks the object's names, matches each
 * against a fixed options table and hands the value to that field's adapter. Writing emits all
 * three names in the same order. The per-field adapters are obtained from the Moshi instance once,
 * at construction.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PurchaseHistoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseHistoryItem>() {
    /**
     * Positions 0, 1 and 2 in this list are the indices selectName returns in fromJson, so
     * reordering names here means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime", "details", "operations")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "datetime")

    private val nullableDetailsAdapter: JsonAdapter<Details?> = moshi.adapter(Details::class.java, emptySet(), "details")

    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "operations")

    /**
     * Fields missing from the JSON stay null, and a repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PurchaseHistoryItem {
        var datetime: String? = null
        var details: Details? = null
        var operations: List<String?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> datetime = nullableStringAdapter.fromJson(reader)
                1 -> details = nullableDetailsAdapter.fromJson(reader)
                2 -> operations = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched name and skipValue then drops its whole value,
                    // however nested, so the reader is positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchaseHistoryItem(
                datetime = datetime,
                details = details,
                operations = operations
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseHistoryItem?) {
        // Only a null item is rejected here; null fields are still handed to their adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Each name is written even when its value is null.
        writer.name("datetime")
        nullableStringAdapter.toJson(writer, value_.datetime)
        writer.name("details")
        nullableDetailsAdapter.toJson(writer, value_.details)
        writer.name("operations")
        nullableListOfStringAdapter.toJson(writer, value_.operations)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("PurchaseHistoryItem").append(')')
        }
}
