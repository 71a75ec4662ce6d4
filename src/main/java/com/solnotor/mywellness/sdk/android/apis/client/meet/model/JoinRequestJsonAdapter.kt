/*
 * Converts JoinRequest to and from JSON, where the attendee is mandatory and handled by an
 * AttendeeJoin adapter from Moshi. No field has a default, so fromJson needs no mask and no
 * reflective constructor. Instead it fails when the key is null or missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<JoinRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attendee")

    private val attendeeJoinAdapter: JsonAdapter<AttendeeJoin> = moshi.adapter<AttendeeJoin>(AttendeeJoin::class.java,
            emptySet(), "attendee")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("JoinRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): JoinRequest {
        var attendee: AttendeeJoin? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    attendee = attendeeJoinAdapter.fromJson(reader)
                    // An explicit JSON null is refused immediately, with the JSON path of the
                    // value in the error.
                    if (attendee == null) {
                        throw Util.unexpectedNull("attendee", "attendee", reader)
                    }
                  }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, attendee is still null here, and a missing-property error is
        // thrown instead.
        return JoinRequest(
            attendee = attendee ?: throw Util.missingProperty("attendee", "attendee", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JoinRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attendee")
        // value_.attendee is non-null by type, so the nested adapter always receives an object.
        attendeeJoinAdapter.toJson(writer, value_.attendee)
        writer.endObject()
    }
}
