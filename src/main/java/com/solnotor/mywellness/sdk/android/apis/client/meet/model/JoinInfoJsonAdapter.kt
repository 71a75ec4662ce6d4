/*
 * Reads and writes JoinInfo JSON objects that hold a meeting and an attendee, each handled by a
 * nullable adapter obtained from Moshi. fromJson tracks which keys are present in a bitmask. It
 * builds through the plain constructor when both keys appeared and through the reflective
 * default-argument constructor otherwise. toJson writes both keys every time, even when a field is
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JoinInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meeting", "attendee")

    private val nullableMeetingAdapter: JsonAdapter<Meeting?> = moshi.adapter<Meeting?>(Meeting::class.java, emptySet(), "meeting")

    private val nullableAttendeeAdapter: JsonAdapter<Attendee?> = moshi.adapter<Attendee?>(Attendee::class.java, emptySet(), "attendee")

    @Volatile
    private var constructorRef: Constructor<JoinInfo>? = null

    /**
     * The capacity of 30 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("JoinInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): JoinInfo {
        var meeting: Meeting? = null
        var attendee: Attendee? = null
        // Each bit still set marks a field that takes its default: bit 0 for meeting, bit 1 for
        // attendee. For example, input with only "attendee" clears bit 1 and leaves -3
        // (0xfffffffd).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meeting = nullableMeetingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    attendee = nullableAttendeeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching 0xfffffffc (-4) means both keys appeared, so no default is needed.
        if (mask0 == 0xfffffffc.toInt()) {
          return JoinInfo(meeting, attendee)
        } else {
            // Reflection cost is paid only on the first object with a missing key; later calls
            // reuse constructorRef.
            val localConstructor: Constructor<JoinInfo> = this.constructorRef ?:
                JoinInfo::class.java.getDeclaredConstructor(Meeting::class.java, Attendee::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(meeting, attendee, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: JoinInfo?) {
        // A null top-level value must be wrapped with nullSafe(). Null fields inside value_ are
        // still written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting")
        nullableMeetingAdapter.toJson(writer, value_.meeting)
        writer.name("attendee")
        nullableAttendeeAdapter.toJson(writer, value_.attendee)
        writer.endObject()
    }
}
