/*
 * Converts GetFacilityUsers to and from a JSON object with the single required key
 * "mobilePhoneNumber". Reading skips unknown keys and fails in one of two ways. An explicit null
 * value fails immediately. A key that is absent fails once the object has been closed.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetFacilityUsersJsonAdapter(moshi: Moshi) : JsonAdapter<GetFacilityUsers>() {

    private val options = JsonReader.Options.of("mobilePhoneNumber")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mobilePhoneNumber")

    override fun fromJson(reader: JsonReader): GetFacilityUsers {
        reader.beginObject()
        var mobilePhoneNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Given {"mobilePhoneNumber":null}, this throws unexpectedNull during the read. A
                // repeated key keeps the last non-null value.
                0 -> mobilePhoneNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mobilePhoneNumber", "mobilePhoneNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Given {} or {"other":1}, the variable stays null, so missingProperty is thrown here.
        return GetFacilityUsers(
                mobilePhoneNumber = mobilePhoneNumber ?: throw Util.missingProperty("mobilePhoneNumber",
                        "mobilePhoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetFacilityUsers?) {
        // Null values are rejected. Use nullSafe() to serialize null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobilePhoneNumber")
        stringAdapter.toJson(writer, value_.mobilePhoneNumber)
        writer.endObject()
    }

    /**
     * The capacity is 38: 21 characters for "GeneratedJsonAdapter(", 16 for "GetFacilityUsers" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(")
            append("GetFacilityUsers")
            append(')')
        }
}
