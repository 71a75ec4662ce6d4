/*
 * Reads and writes UserDataCopyStatus as a JSON object whose requests key holds an array of
 * UserDataRequest entries. Each element is handled by the list adapter that Moshi supplies.
 * Unknown keys are skipped, and requests is required and must not be null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.userdata

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

class UserDataCopyStatusJsonAdapter(moshi: Moshi) : JsonAdapter<UserDataCopyStatus>() {

    private val options: JsonReader.Options = JsonReader.Options.of("requests")

    /**
     * Passing the parameterized List<UserDataRequest> type lets Moshi build a collection adapter,
     * which reads and writes each element through the UserDataRequest adapter.
     */
    private val listOfUserDataRequestAdapter: JsonAdapter<List<UserDataRequest>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            UserDataRequest::class.java), emptySet(), "requests")

    override fun fromJson(reader: JsonReader): UserDataCopyStatus {
        var requests: List<UserDataRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array is accepted and gives an empty list; a JSON null throws
                // unexpectedNull, and a missing key throws missingProperty when the object is
                // constructed.
                0 -> requests = listOfUserDataRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requests",
                        "requests", reader)
            }
        }
        reader.endObject()
        return UserDataCopyStatus(
            requests = requests ?: throw Util.missingProperty("requests", "requests", reader)
        )
    }

    /**
     * Null input throws instead of writing JSON null; otherwise the requests key is always
     * written, even when the list is empty.
     */
    override fun toJson(writer: JsonWriter, value_: UserDataCopyStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requests")
        listOfUserDataRequestAdapter.toJson(writer, value_.requests)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserDataCopyStatus)"
}
