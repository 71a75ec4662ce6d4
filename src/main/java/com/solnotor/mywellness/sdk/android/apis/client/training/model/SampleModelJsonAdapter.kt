/*
 * Reads and writes SampleModel as a JSON object with keys t and vs through Moshi. Both keys are
 * optional, and unknown keys are skipped. toJson always writes both names, even when their values
 * are null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * {@link JsonAdapter} for {@link SampleModel}.
 *
 * class is generated, do not modify!
 */
public class SampleModelJsonAdapter(moshi: Moshi) : JsonAdapter<SampleModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("t", "vs")

    /**
     * The boxed Long lets a JSON null, like a missing t, end up as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "t")

    /**
     * A parameterized List<Float> type is needed so that Moshi chooses a list adapter whose
     * elements are read as boxed Floats. The list itself may be null.
     */
    private val nullableListOfFloatAdapter: JsonAdapter<List<Float>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
            emptySet(), "vs")

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("SampleModel").append(')')
    }

    /**
     * Example: {"t":1500,"vs":[1.5,2]} yields t=1500 and vs=[1.5, 2.0], while {} yields both as
     * null. If a key repeats, its last value wins.
     */
    public override fun fromJson(reader: JsonReader): SampleModel {
        var t: Long? = null
        var vs: List<Float>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> t = nullableLongAdapter.fromJson(reader)

                1 -> vs = nullableListOfFloatAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SampleModel(
                t = t,
                vs = vs
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SampleModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        nullableLongAdapter.toJson(writer, value_.t)
        writer.name("vs")
        nullableListOfFloatAdapter.toJson(writer, value_.vs)
        writer.endObject()
    }
}
