/*
 * Converts between a JSON object and FtpRequired with Moshi, and passes the single flag to a
 * boxed-Boolean adapter so that JSON null is accepted. Reading does no presence tracking and
 * always calls the plain constructor, so an absent key and an explicit null both give isRequired =
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FtpRequiredJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FtpRequired>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isRequired")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isRequired",
        )

    override fun fromJson(reader: JsonReader): FtpRequired {
        var isRequired: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // For an unknown key selectName returns -1 and leaves the name unconsumed, which the
            // branch below handles.
            when (reader.selectName(options)) {
                0 -> {
                    isRequired = nullableBooleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // Skips the unknown name and then its entire value, so the loop continues at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return FtpRequired(
            isRequired = isRequired,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FtpRequired?,
    ) {
        if (value_ == null) {
            // This adapter does not write a top-level JSON null itself; null support comes from
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isRequired")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isRequired,
        )
        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
            append("FtpRequired")
            append(')')
        }
}
