/*
 * Converts a TimelineModel.Block to and from JSON, reading its steps as a list through the Moshi
 * adapter for TimelineModel.Block.Step. The JSON key label maps to the Kotlin property title in
 * both directions. The keys type, startTime, endTime and steps keep their names. Ints use the
 * boxed type, so a missing or null time stays null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TimelineModel_BlockJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineModel.Block>() {
    /**
     * The order sets the case indices below: label 0, type 1, startTime 2, endTime 3, steps 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "type", "startTime",
            "endTime", "steps")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Using the boxed Integer class makes this a nullable adapter, so a JSON null becomes null
     * rather than failing as a primitive would. It is shared by startTime and endTime.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "startTime")
    private val nullableListOfStepAdapter: JsonAdapter<List<TimelineModel.Block.Step>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            TimelineModel.Block.Step::class.java), emptySet(), "steps")
    override fun fromJson(reader: JsonReader): TimelineModel.Block {
        var label: String? = null
        var type: String? = null
        var startTime: Int? = null
        var endTime: Int? = null
        var steps: List<TimelineModel.Block.Step>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A label value is stored here and ends up in title when the Block is built.
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> startTime = nullableIntAdapter.fromJson(reader)
                3 -> endTime = nullableIntAdapter.fromJson(reader)
                4 -> steps = nullableListOfStepAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their entire value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimelineModel.Block(
                title = label,
                type = type,
                startTime = startTime,
                endTime = endTime,
                steps = steps
        )
    }

    /**
     * title is written under the key label, so a read followed by a write keeps the original key.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineModel.Block?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("startTime")
        nullableIntAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        nullableIntAdapter.toJson(writer, value_.endTime)
        writer.name("steps")
        nullableListOfStepAdapter.toJson(writer, value_.steps)
        writer.endObject()
    }

    /**
     * 21 + 19 + 1 = 41 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TimelineModel.Block").append(')')
    }
}
