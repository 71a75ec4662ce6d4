/*
 * Converts between JSON objects and the top-level Details type, which differs from the nested
 * CustomerPaymentMethod.Details that has its own adapter. The two string fields share one adapter,
 * and partitionDate goes through a separate integer adapter. Unknown keys are skipped, and missing
 * keys leave their property null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Details>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activityDate", "calendarEventId",
            "partitionDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "activityDate")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so the adapter is typed Int? and
     * a missing partitionDate can stay null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "partitionDate")

    /**
     * Capacity 29 is 21 prefix characters, plus 7 for the type name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Details").append(')') }

    override fun fromJson(reader: JsonReader): Details {
        var activityDate: String? = null
        var calendarEventId: String? = null
        var partitionDate: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 2 is the only branch that reads a number, while indices 0 and 1 share the
            // string adapter.
            when (reader.selectName(options)) {
                0 -> activityDate = nullableStringAdapter.fromJson(reader)
                1 -> calendarEventId = nullableStringAdapter.fromJson(reader)
                2 -> partitionDate = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Details(activityDate=activityDate, calendarEventId=calendarEventId,
                partitionDate=partitionDate)
    }

    override fun toJson(writer: JsonWriter, value_: Details?) {
        // As with the other adapters, a null Details throws rather than producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityDate")
        nullableStringAdapter.toJson(writer, value_.activityDate)
        writer.name("calendarEventId")
        nullableStringAdapter.toJson(writer, value_.calendarEventId)
        writer.name("partitionDate")
        nullableIntAdapter.toJson(writer, value_.partitionDate)
        writer.endObject()
    }
}
