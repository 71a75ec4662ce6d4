/*
 * Converts between UserProgramSmallModel and a JSON object whose only recognized key is
 * userTrainingProgramDetails, passing the nested object to the adapter Moshi supplies for that
 * type. fromJson reads keys until the object ends, ignores unknown ones and throws if the details
 * were null or never present. toJson writes the single key back.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.client.training.model.UserProgramSmallModel.UserTrainingProgramDetails

class UserProgramSmallModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProgramSmallModel>() {
    /**
     * Index 0 in fromJson refers to this single name, and any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userTrainingProgramDetails",
        )

    private val userTrainingProgramDetailsAdapter: JsonAdapter<UserTrainingProgramDetails> =
        moshi.adapter(
            UserTrainingProgramDetails::class.java,
            emptySet(),
            "userTrainingProgramDetails",
        )

    override fun fromJson(reader: JsonReader): UserProgramSmallModel {
        var userTrainingProgramDetails: UserTrainingProgramDetails? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here through unexpectedNull, and an absent key is caught
                // after the loop through missingProperty. Both throw Moshi's JsonDataException
                // carrying the reader's path.
                0 ->
                    userTrainingProgramDetails =
                        userTrainingProgramDetailsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "userTrainingProgramDetails",
                                "userTrainingProgramDetails",
                                reader,
                            )

                -1 -> {
                    // Consuming the name and the value keeps the loop on the next key, whatever
                    // the unknown value's shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProgramSmallModel(
            userTrainingProgramDetails =
                userTrainingProgramDetails
                    ?: throw Util.missingProperty(
                        "userTrainingProgramDetails",
                        "userTrainingProgramDetails",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserProgramSmallModel?,
    ) {
        // A null model cannot be written; wrap the adapter with nullSafe() to write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userTrainingProgramDetails")
        userTrainingProgramDetailsAdapter.toJson(writer, value_.userTrainingProgramDetails)
        writer.endObject()
    }

    /**
     * 43 is the exact result length: 21 for the prefix, 21 for "UserProgramSmallModel" and 1 for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("UserProgramSmallModel").append(')')
        }
}
