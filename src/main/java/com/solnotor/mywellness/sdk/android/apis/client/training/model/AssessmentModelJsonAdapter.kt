/*
 * Converts AssessmentModel to and from a JSON object with Moshi, using one shared String adapter
 * for all six fields. toJson writes every key in a fixed order, from userId to modifiedOn.
 * fromJson accepts the keys in any order, maps each one through the options table to a local
 * variable, skips unknown keys and builds the model once the object is closed. Any key missing
 * from the input leaves its field null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssessmentModelJsonAdapter(moshi: Moshi) : JsonAdapter<AssessmentModel>() {

    /**
     * The index order here must match the numbered when branches in fromJson; for example, "level"
     * is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "facilityId",
        "need",
        "level",
        "createdOn",
        "modifiedOn"
    )

    /**
     * One adapter is shared by all six fields because each is a String; the "userId" argument only
     * labels it in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = "GeneratedJsonAdapter(AssessmentModel)"

    override fun toJson(writer: JsonWriter, value: AssessmentModel?) {
        // Null is rejected instead of being written as JSON null; callers that need null output
        // must use the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(value) {
            with(writer) {
                beginObject()
                name("userId")
                nullableStringAdapter.toJson(writer, userId)
                name("facilityId")
                nullableStringAdapter.toJson(writer, facilityId)
                name("need")
                nullableStringAdapter.toJson(writer, need)
                name("level")
                nullableStringAdapter.toJson(writer, level)
                name("createdOn")
                nullableStringAdapter.toJson(writer, createdOn)
                name("modifiedOn")
                nullableStringAdapter.toJson(writer, modifiedOn)
                endObject()
            }
        }
    }

    override fun fromJson(reader: JsonReader) = with(reader) {
        beginObject()
        var userId: String? = null
        var facilityId: String? = null
        var need: String? = null
        var level: String? = null
        var createdOn: String? = null
        var modifiedOn: String? = null
        while (hasNext()) {
            // A repeated key overwrites its earlier value, so the last one wins.
            when (selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(this)
                1 -> facilityId = nullableStringAdapter.fromJson(this)
                2 -> need = nullableStringAdapter.fromJson(this)
                3 -> level = nullableStringAdapter.fromJson(this)
                4 -> createdOn = nullableStringAdapter.fromJson(this)
                5 -> modifiedOn = nullableStringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Discarding the whole value, nested or not, keeps the reader on the next key.
                    skipValue()
                }
            }
        }
        endObject()
        // Built only after endObject succeeds, so an unclosed object throws before any model is
        // returned.
        AssessmentModel(
            userId = userId,
            facilityId = facilityId,
            need = need,
            level = level,
            createdOn = createdOn,
            modifiedOn = modifiedOn
        )
    }
}
