/*
 * Converts AttendeesResponse to and from JSON with Moshi. The meeting and the attendee list are
 * handed to nullable adapters fetched from the Moshi instance at construction. fromJson reads the
 * keys in any order and skips unknown ones, recording in a bitmask which fields it saw. When both
 * were seen it calls the plain constructor. Otherwise it calls the Kotlin default-argument
 * constructor, which is looked up once by reflection and then cached. toJson always writes both
 * keys, nulls included, and refuses a null value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttendeesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AttendeesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meeting", "attendees")

    private val nullableMeetingAdapter: JsonAdapter<Meeting?> = moshi.adapter<Meeting?>(Meeting::class.java, emptySet(), "meeting")

    private val nullableListOfAttendeeAdapter: JsonAdapter<List<Attendee>?> =
      moshi.adapter<List<Attendee>?>(Types.newParameterizedType(List::class.java, Attendee::class.java),
          emptySet(), "attendees")

    /**
     * Caches the default-argument constructor. It is volatile so that a lookup made by one thread
     * is visible to others; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AttendeesResponse>? = null

    /**
     * The capacity of 39 matches the length of the text built here.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AttendeesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AttendeesResponse {
        var meeting: Meeting? = null
        var attendees: List<Attendee>? = null
        // Bit 0 stands for meeting and bit 1 for attendees, and a set bit means "use the default".
        // Starting at -1 therefore marks every field as defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meeting = nullableMeetingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    attendees = nullableListOfAttendeeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // An unknown key is consumed together with its value, so the reader stays
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc (-4) has bits 0 and 1 cleared, meaning both keys were read, even if their
        // values were JSON null. For example, input holding only "meeting" leaves mask0 at
        // 0xfffffffe (-2) and falls through to the reflective path.
        if (mask0 == 0xfffffffc.toInt()) {
          return AttendeesResponse(meeting, attendees)
        } else {
            val localConstructor: Constructor<AttendeesResponse> = this.constructorRef ?:
                AttendeesResponse::class.java.getDeclaredConstructor(Meeting::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(meeting, attendees, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AttendeesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting")
        nullableMeetingAdapter.toJson(writer, value_.meeting)
        writer.name("attendees")
        nullableListOfAttendeeAdapter.toJson(writer, value_.attendees)
        writer.endObject()
    }
}
