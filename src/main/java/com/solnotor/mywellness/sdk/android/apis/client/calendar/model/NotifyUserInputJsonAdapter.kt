/*
 * Converts NotifyUserInput to and from a JSON object with keys date, eventId, userId and
 * facilityId. fromJson reads keys in any order into nullable locals and skips unknown keys. It
 * then builds the object with the primary constructor, so no bit mask or reflection is needed.
 * toJson writes all four names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NotifyUserInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotifyUserInput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("date",
            "eventId",
            "userId",
            "facilityId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "date")

    /**
     * One String adapter serves eventId, userId and facilityId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "eventId")

    override fun fromJson(reader: JsonReader): NotifyUserInput {
        // A null local means the key has not been seen yet; a key repeated in the JSON overwrites
        // the earlier value, so the last one wins.
        var date: Int? = null
        var eventId: String? = null
        var userId: String? = null
        var facilityId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is rejected here rather than being left to look like an absent
                    // key.
                    date = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                            "date", reader)
                }
                1 -> {
                    eventId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                            "eventId", reader)
                }
                2 -> {
                    userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                3 -> {
                    facilityId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facilityId",
                            "facilityId", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails with missingProperty naming it; for example, an object with only
        // date and eventId fails on userId, the first missing key checked.
        return NotifyUserInput(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            facilityId = facilityId ?: throw Util.missingProperty("facilityId", "facilityId", reader)
        )
    }

    /**
     * No per-field null checks are needed here because every property is non-null.
     */
    override fun toJson(writer: JsonWriter, value: NotifyUserInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        this.intAdapter.toJson(writer, value.date)
        writer.name("eventId")
        this.stringAdapter.toJson(writer, value.eventId)
        writer.name("userId")
        this.stringAdapter.toJson(writer, value.userId)
        writer.name("facilityId")
        this.stringAdapter.toJson(writer, value.facilityId)
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly the length of GeneratedJsonAdapter(NotifyUserInput).
     */
    override fun toString(): String {
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(").append("NotifyUserInput").append(')')
        }.toString()
    }
}
