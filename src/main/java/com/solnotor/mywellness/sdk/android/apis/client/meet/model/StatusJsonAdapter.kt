/*
 * Converts between JSON objects and Status values for Moshi. It reads the thirteen known keys in
 * any order and writes them back in a fixed order. fromJson stores each value in a local and
 * clears that field's bit in an int mask. If all keys were seen, it calls the primary constructor.
 * Otherwise it uses reflection to call the Kotlin default-arguments constructor, passing the mask
 * so that unseen parameters take their defaults. The delegate adapters are built once per adapter
 * instance from the supplied Moshi, and the reflected constructor is cached after its first use.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.util.Date

internal class StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {
    /**
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * branches and mask bits in fromJson follow those positions, so key 9, "MeetingId", maps to
     * bit 0x200. Matching is exact, so a lower-case "meetingId" counts as an unknown key and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "calendarEventId", "preStartDate", "phase", "muted", "secondsFromStart", "startDate", "plannedStartDate", "endDate", "MeetingId", "ExternalMeetingId", "MediaRegion", "MediaPlacement")
    /**
     * One String delegate serves all six string fields; its result can be null for a JSON null,
     * which fromJson turns into an error for each of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    /**
     * Shared by the four date fields, which keep whatever this delegate returns, null included,
     * with no null check.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "preStartDate")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "muted")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "secondsFromStart")
    private val nullableMediaPlacementAdapter: JsonAdapter<MediaPlacement?> = moshi.adapter(MediaPlacement::class.java, emptySet(), "mediaPlacement")

    @Volatile
    private var constructorRef: Constructor<Status>? = null

    override fun fromJson(reader: JsonReader): Status {
        // muted and secondsFromStart start at false and 0 because the reflective call needs real
        // values for its primitive boolean and int parameters; while their bits stay set, the
        // constructor uses its own defaults instead.
        var muted: Boolean? = false
        var secondsFromStart: Int? = 0
        reader.beginObject()
        var sessionId: String? = null
        var calendarEventId: String? = null
        var phase: String? = null
        var meetingId: String? = null
        var externalMeetingId: String? = null
        var mediaRegion: String? = null
        var preStartDate: Date? = null
        var startDate: Date? = null
        var plannedStartDate: Date? = null
        var endDate: Date? = null
        var mediaPlacement: MediaPlacement? = null
        // Each set bit marks a constructor parameter that keeps its default value
        var mask = -1
        // Keys are handled in whatever order they arrive; a repeated key overwrites the earlier
        // value and clears the same bit again, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested objects
                    // included, so extra fields in the payload don't make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but null raises a JsonDataException naming both the
                    // property and the JSON key, rather than falling back to a default.
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    calendarEventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calendarEventId", "calendarEventId", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // An explicit null is kept and still clears the bit, so a JSON null replaces
                    // whatever default the constructor would supply.
                    preStartDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    phase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phase", "phase", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    muted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("muted", "muted", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    secondsFromStart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondsFromStart", "secondsFromStart", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    startDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    plannedStartDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    endDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // From here on the JSON keys are capitalized while the properties are not, so
                    // the error passes both names, for example meetingId and "MeetingId".
                    meetingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meetingId", "MeetingId", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    externalMeetingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalMeetingId", "ExternalMeetingId", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    mediaRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaRegion", "MediaRegion", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    mediaPlacement = nullableMediaPlacementAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with the low 13 bits cleared (0xFFFFE000). For example, a payload missing
        // only endDate leaves bit 0x100 set, so mask is -7936 and the reflective path runs.
        if (mask == -8192) {
            // Every field was present, so the primary constructor can be called directly
            return Status(
                sessionId = sessionId as String,
                calendarEventId = calendarEventId as String,
                preStartDate = preStartDate,
                phase = phase as String,
                muted = muted as Boolean,
                secondsFromStart = secondsFromStart as Int,
                startDate = startDate,
                plannedStartDate = plannedStartDate,
                endDate = endDate,
                meetingId = meetingId as String,
                externalMeetingId = externalMeetingId as String,
                mediaRegion = mediaRegion as String,
                mediaPlacement = mediaPlacement
            )
        }
        // The lookup takes the thirteen declared parameter types, then the int mask, then the
        // marker class; the boolean and int must use javaPrimitiveType or no constructor matches.
        val localConstructor: Constructor<Status> = this.constructorRef ?: Status::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Date::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Date::class.java,
            Date::class.java,
            Date::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            MediaPlacement::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Arguments follow the lookup's parameter order, with the trailing null filling the marker
        // slot; any parameter whose bit in mask is still set is replaced by its default.
        return localConstructor.newInstance(
            sessionId,
            calendarEventId,
            preStartDate,
            phase,
            muted,
            secondsFromStart,
            startDate,
            plannedStartDate,
            endDate,
            meetingId,
            externalMeetingId,
            mediaRegion,
            mediaPlacement,
            mask,
            null
        )
    }

    /**
     * Writes every property under the same keys fromJson reads and in the same order as options,
     * including the capitalized keys from "MeetingId" on; nullable values go to their delegates
     * unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: Status?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("calendarEventId")
        stringAdapter.toJson(writer, value_.calendarEventId)
        writer.name("preStartDate")
        nullableDateAdapter.toJson(writer, value_.preStartDate)
        writer.name("phase")
        stringAdapter.toJson(writer, value_.phase)
        writer.name("muted")
        booleanAdapter.toJson(writer, value_.muted)
        writer.name("secondsFromStart")
        intAdapter.toJson(writer, value_.secondsFromStart)
        writer.name("startDate")
        nullableDateAdapter.toJson(writer, value_.startDate)
        writer.name("plannedStartDate")
        nullableDateAdapter.toJson(writer, value_.plannedStartDate)
        writer.name("endDate")
        nullableDateAdapter.toJson(writer, value_.endDate)
        writer.name("MeetingId")
        stringAdapter.toJson(writer, value_.meetingId)
        writer.name("ExternalMeetingId")
        stringAdapter.toJson(writer, value_.externalMeetingId)
        writer.name("MediaRegion")
        stringAdapter.toJson(writer, value_.mediaRegion)
        writer.name("MediaPlacement")
        nullableMediaPlacementAdapter.toJson(writer, value_.mediaPlacement)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 28 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 6 for
        // "Status" and 1 for ')'.
        return StringBuilder(28)
            .append("GeneratedJsonAdapter(")
            .append("Status")
            .append(')')
            .toString()
    }
}
