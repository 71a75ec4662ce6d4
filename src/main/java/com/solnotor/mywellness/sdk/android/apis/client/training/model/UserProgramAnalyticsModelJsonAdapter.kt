/*
 * Converts between UserProgramAnalyticsModel and a JSON object whose only recognized key is
 * "exercise", passing the nested value to the adapter Moshi supplies for Exercise. fromJson walks
 * the keys, skips unknown ones and throws if exercise ends up null or absent. toJson writes the
 * same one-key object back.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.client.training.model.UserProgramAnalyticsModel.Exercise

class UserProgramAnalyticsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProgramAnalyticsModel>() {
    /**
     * selectName returns a name's position in this list, so 0 in fromJson means "exercise";
     * unmatched keys give -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "exercise",
        )

    private val exerciseAdapter: JsonAdapter<Exercise> =
        moshi.adapter(
            Exercise::class.java,
            emptySet(),
            "exercise",
        )

    override fun fromJson(reader: JsonReader): UserProgramAnalyticsModel {
        var exercise: Exercise? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here through unexpectedNull, while an absent key fails later
                // through missingProperty. A repeated key overwrites the earlier value.
                0 ->
                    exercise =
                        exerciseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "exercise",
                                "exercise",
                                reader,
                            )

                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned, so a key such
                    // as {"extra":[1,2]} is ignored whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProgramAnalyticsModel(
            exercise =
                exercise
                    ?: throw Util.missingProperty("exercise", "exercise", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserProgramAnalyticsModel?,
    ) {
        // A null model cannot be written; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exercise")
        exerciseAdapter.toJson(writer, value_.exercise)
        writer.endObject()
    }

    /**
     * 47 is the exact result length: 21 characters of prefix, 25 of the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("UserProgramAnalyticsModel").append(')')
        }
}
