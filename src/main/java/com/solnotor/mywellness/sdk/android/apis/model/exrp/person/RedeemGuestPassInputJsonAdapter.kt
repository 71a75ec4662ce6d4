/*
 * Converts RedeemGuestPassInput to and from a JSON object whose three keys must all be present and
 * non-null. fromJson reads keys in any order, skips unknown ones and builds the object only after
 * endObject. toJson writes the three keys back in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedeemGuestPassInputJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RedeemGuestPassInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sourceUserId",
            "facilityUserId", "clipCardId")

    /**
     * All three keys share this adapter. It returns null for a JSON null, and the branches below
     * turn that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sourceUserId")

    override fun fromJson(reader: JsonReader): RedeemGuestPassInput? {
        var sourceUserId: String? = null
        var facilityUserId: String? = null
        var clipCardId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given as JSON null fails here at once with unexpectedNull; a repeated key
                // overwrites the earlier value.
                0 -> sourceUserId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("sourceUserId", "sourceUserId", reader)
                1 -> facilityUserId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("facilityUserId", "facilityUserId", reader)
                2 -> clipCardId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("clipCardId", "clipCardId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local is still null only if its key never appeared, so missingProperty reports absence
        // rather than a null value. Arguments are checked in order, so JSON with only sourceUserId
        // fails on facilityUserId.
        return RedeemGuestPassInput(
                sourceUserId = sourceUserId ?: throw Util.missingProperty("sourceUserId",
                        "sourceUserId", reader),
                facilityUserId = facilityUserId ?: throw Util.missingProperty("facilityUserId",
                        "facilityUserId", reader),
                clipCardId = clipCardId ?: throw Util.missingProperty("clipCardId", "clipCardId",
                        reader)
        )
    }

    /**
     * A null input is rejected, so callers needing that wrap the adapter with nullSafe(). All
     * three values are non-null by type, so each key is always written.
     */
    override fun toJson(writer: JsonWriter, value: RedeemGuestPassInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceUserId")
        stringAdapter.toJson(writer, value.sourceUserId)
        writer.name("facilityUserId")
        stringAdapter.toJson(writer, value.facilityUserId)
        writer.name("clipCardId")
        stringAdapter.toJson(writer, value.clipCardId)
        writer.endObject()
    }

    /**
     * The capacity of 42 equals the length of the returned text.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RedeemGuestPassInput").append(')')
    }
}
