/*
 * Converts TimelineModel to and from a JSON object, including its list of blocks. String fields
 * share one adapter, the four string-list fields share another, and the block list goes through
 * whatever adapter the supplied Moshi gives for TimelineModel.Block. fromJson gathers values by
 * key in any order and then builds the model. toJson writes all eight keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TimelineModelJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineModel>() {
    /**
     * The position of each name here is the index selectName returns and each when case assumes,
     * for example blocks is 7 and userLevel is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "channelId",
            "speed", "grade", "level", "userLevel", "blocks")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Built with Types.newParameterizedType so Moshi resolves List of String rather than a raw
     * List. The speed, grade, level and userLevel fields all use it.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "speed")
    private val nullableListOfBlockAdapter: JsonAdapter<List<TimelineModel.Block>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            TimelineModel.Block::class.java), emptySet(), "blocks")
    override fun fromJson(reader: JsonReader): TimelineModel {
        var id: String? = null
        var name: String? = null
        var channelId: String? = null
        var speed: List<String>? = null
        var grade: List<String>? = null
        var level: List<String>? = null
        var userLevel: List<String>? = null
        var blocks: List<TimelineModel.Block>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Absent keys leave their local null, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> channelId = nullableStringAdapter.fromJson(reader)
                3 -> speed = nullableListOfStringAdapter.fromJson(reader)
                4 -> grade = nullableListOfStringAdapter.fromJson(reader)
                5 -> level = nullableListOfStringAdapter.fromJson(reader)
                6 -> userLevel = nullableListOfStringAdapter.fromJson(reader)
                7 -> blocks = nullableListOfBlockAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value consumes any nested object or array, which keeps the loop
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The JSON key channelId feeds the constructor parameter chanelId, and toJson reads
        // chanelId back under channelId. Renaming either side means changing both methods.
        return TimelineModel(
                id = id,
                name = name,
                chanelId = channelId,
                speed = speed,
                grade = grade,
                level = level,
                userLevel = userLevel,
                blocks = blocks
        )
    }

    /**
     * A null model is rejected with an exception. Null fields are still passed to their adapters,
     * and the writer's serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.chanelId)
        writer.name("speed")
        nullableListOfStringAdapter.toJson(writer, value_.speed)
        writer.name("grade")
        nullableListOfStringAdapter.toJson(writer, value_.grade)
        writer.name("level")
        nullableListOfStringAdapter.toJson(writer, value_.level)
        writer.name("userLevel")
        nullableListOfStringAdapter.toJson(writer, value_.userLevel)
        writer.name("blocks")
        nullableListOfBlockAdapter.toJson(writer, value_.blocks)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 13 for TimelineModel and 1 for the bracket give 35.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TimelineModel").append(')')
    }
}
