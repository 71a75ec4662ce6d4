/*
 * Reads and writes UserDataCopy as a JSON object with a single source key, going through Moshi's
 * string adapter; any other keys are skipped together with their values.
 */
package com.solnotor.mywellness.sdk.android.apis.model.userdata

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class UserDataCopyJsonAdapter(moshi: Moshi) : JsonAdapter<UserDataCopy>() {

    private val options: JsonReader.Options = JsonReader.Options.of("source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "source")

    override fun fromJson(reader: JsonReader): UserDataCopy {
        var source: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for source throws unexpectedNull here, while an absent key
                // throws missingProperty after the loop; if the key repeats, the last value wins.
                0 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                        "source", reader)
            }
        }
        reader.endObject()
        return UserDataCopy(
                source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null, so callers who need null output
     * must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserDataCopy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserDataCopy)"
}
