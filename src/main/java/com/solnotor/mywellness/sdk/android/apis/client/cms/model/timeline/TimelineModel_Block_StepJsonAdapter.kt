/*
 * Converts a TimelineModel.Block.Step to and from JSON. The key relativeTime carries the step's
 * time property, and settings is a list read through Moshi's adapter for
 * TimelineModel.Block.Step.Setting. Unknown keys are skipped and missing ones leave null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TimelineModel_Block_StepJsonAdapter(moshi: Moshi) :
        JsonAdapter<TimelineModel.Block.Step>() {
    /**
     * relativeTime is index 0 and settings is index 1 in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("relativeTime", "settings")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "time")
    private val nullableListOfSettingAdapter:
            JsonAdapter<List<TimelineModel.Block.Step.Setting>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            TimelineModel.Block.Step.Setting::class.java), emptySet(), "settings")
    override fun fromJson(reader: JsonReader): TimelineModel.Block.Step {
        var time: Int? = null
        var settings: List<TimelineModel.Block.Step.Setting>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The relativeTime value is read as a nullable boxed Int and becomes the time
                // property.
                0 -> time = nullableIntAdapter.fromJson(reader)
                1 -> settings = nullableListOfSettingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole unknown value so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimelineModel.Block.Step(
                time = time,
                settings = settings
        )
    }

    /**
     * A null Step is rejected. time is written back under relativeTime.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineModel.Block.Step?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("relativeTime")
        nullableIntAdapter.toJson(writer, value_.time)
        writer.name("settings")
        nullableListOfSettingAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    /**
     * 21 + 24 + 1 = 46 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TimelineModel.Block.Step").append(')')
    }
}
