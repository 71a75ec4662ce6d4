/*
 * Reads and writes EventsNotified as a JSON object named by Tag, Source, ClsId, Timestamp and
 * Value. fromJson assigns a local whenever selectName matches, skips other names and returns an
 * object with null for anything absent. toJson writes all five names in that same order. Only two
 * delegates are fetched from Moshi: one for the boxed Int and one string adapter shared by the
 * four string properties.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

@OptIn(ExperimentalStdlibApi::class)
public class EventsNotifiedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsNotified>() {
    /**
     * Indexes 0 to 4 in this order are what the when branches in fromJson expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Tag", "Source", "ClsId",
            "Timestamp", "Value")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "tag")

    /**
     * Reused for source, clsId, timestamp and value even though it was requested under the label
     * "source".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EventsNotified").append(')') }

    override fun fromJson(reader: JsonReader): EventsNotified {
        var tag: Int? = null
        var source: String? = null
        var clsId: String? = null
        var timestamp: String? = null
        var `value`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tag = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    source = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    clsId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // Timestamp stays the raw string from the JSON; no date parsing happens here.
                    timestamp = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    `value` = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // E.g. {"Tag":7,"Extra":1} gives tag 7 and four nulls, and Extra is dropped.
        return EventsNotified(
            tag = tag,
            source = source,
            clsId = clsId,
            timestamp = timestamp,
            value = `value`
        )
    }

    /**
     * Null input is rejected; wrap with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: EventsNotified?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Tag")
        nullableIntAdapter.toJson(writer, value_.tag)
        writer.name("Source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("ClsId")
        nullableStringAdapter.toJson(writer, value_.clsId)
        writer.name("Timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)
        writer.name("Value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
