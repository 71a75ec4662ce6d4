/*
 * Reads and writes DiscreteRange as a JSON object with the number fields step, min and max, and
 * all three go through one nullable Double adapter. fromJson clears one mask bit for each key it
 * reads. When all three keys are present it calls the plain constructor; otherwise it calls a
 * reflected defaults constructor, which is cached in a volatile field after the first lookup.
 * toJson always writes the three keys in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DiscreteRangeJsonAdapter(moshi: Moshi) : JsonAdapter<DiscreteRange>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "step",
        "min",
        "max"
    )

    /**
     * This single adapter serves step, min and max, and "step" is only the name Moshi uses when
     * reporting a failed lookup.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "step")

    @Volatile
    private var constructorRef: Constructor<DiscreteRange>? = null

    override fun fromJson(reader: JsonReader): DiscreteRange {
        var step: Double? = null
        var min: Double? = null
        var max: Double? = null
        // Bits 0x1, 0x2 and 0x4 stand for step, min and max. Each starts set and is cleared when
        // its key is read, even if the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    step = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    min = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    max = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Names outside options (selectName returns -1) are dropped together with
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared. For {"step":0.5,"max":10}, mask0 is -1
        // & ~0x1 & ~0x4 = 0xfffffffa, so min is left to its default.
        if (mask0 == 0xfffffff8.toInt()) {
            return DiscreteRange(
                step = step,
                min = min,
                max = max
            )
        } else {
            // The parameter list is the three property types followed by the int mask and the
            // marker, and it must match the order of DiscreteRange's properties.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DiscreteRange> =
                constructorRef ?: DiscreteRange::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // Every default in DiscreteRange is null, so a missing key produces the same object as
            // an explicit null.
            return localConstructor.newInstance(
                step,
                min,
                max,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DiscreteRange?) {
        // Null input throws, so callers that need null support must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null, and the nested adapter writes the null.
        // Whether a null pair appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("step")
        nullableDoubleAdapter.toJson(writer, value_.step)
        writer.name("min")
        nullableDoubleAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableDoubleAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    /**
     * 35 = 21 ("GeneratedJsonAdapter(") + 13 ("DiscreteRange") + 1 (")").
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DiscreteRange").append(')')
    }
}
