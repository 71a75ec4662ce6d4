/*
 * Converts a TimelineModel.Block.Step.Setting, a pair of property and value strings, to and from a
 * two-key JSON object. Both fields use one shared nullable string adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimelineModel_Block_Step_SettingJsonAdapter(moshi: Moshi) :
        JsonAdapter<TimelineModel.Block.Step.Setting>() {
    /**
     * property is case 0 and value is case 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("property", "value")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "property")
    override fun fromJson(reader: JsonReader): TimelineModel.Block.Step.Setting {
        var property: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> property = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key other than property and value is discarded along with its whole
                    // value.
                    reader.skipValue()
                }
            }
        }
        // If a key never appeared, its local is still null when the Setting is built.
        reader.endObject()
        return TimelineModel.Block.Step.Setting(
                property = property,
                value = value
        )
    }

    /**
     * A null Setting is rejected. A null property or value is passed to the string adapter, and
     * the writer's serializeNulls setting decides whether it appears.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineModel.Block.Step.Setting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("property")
        nullableStringAdapter.toJson(writer, value_.property)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 21 + 32 + 1 = 54 characters.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("TimelineModel.Block.Step.Setting").append(')')
    }
}
