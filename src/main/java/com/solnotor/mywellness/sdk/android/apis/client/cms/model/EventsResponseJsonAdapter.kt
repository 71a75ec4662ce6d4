/*
 * Converts between JSON and EventsResponse with Moshi. fromJson reads the single "data" key into a
 * list of EventModel, decoding each element with the EventModel adapter that Moshi supplies, and
 * toJson writes the list back under the same key. A bitmask records whether the key was present,
 * which decides between the plain constructor and the default-filling one.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [EventsResponse]
 * See EventsResponse for property types
 */
class EventsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EventsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfEventModelAdapter: JsonAdapter<List<EventModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, EventModel::class.java),
        emptySet(), "data"
    )

    @Volatile
    private var constructorRef: Constructor<EventsResponse>? = null

    override fun fromJson(reader: JsonReader): EventsResponse {
        reader.beginObject()
        // Holds the decoded list; it stays null if "data" never appears.
        var events: List<EventModel>? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    events = listOfEventModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }

        reader.endObject()

        // 0xfffffffe means bit 0 was cleared, so the key was read and the primary constructor
        // receives the list; the cast only drops nullability.
        if (mask0 == 0xfffffffe.toInt()) {
            return EventsResponse(events as List<EventModel>)
        } else {
            // With data absent, mask0 stays -1. Bit 0 being set makes the reflective constructor
            // ignore the null events argument and use the declared default, an empty list.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = EventsResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(events, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventsResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listOfEventModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventsResponse)"
    }
}
