/*
 * Reads and writes RoutineWorkload as a JSON object whose six keys match its property names. One
 * Double adapter serves all four workload values, a String adapter serves videoKey and a string
 * map adapter serves videoName. fromJson collects values and a bit mask in one pass. It then uses
 * the plain constructor when every key was seen, or else a cached reflective constructor that
 * applies defaults for the rest. toJson emits all six keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutineWorkloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoutineWorkload>() {
    /**
     * Indexes 0 to 5 here pick the branch in fromJson and the mask bit, from bit 0 for minWrkLoad1
     * up to bit 5 for videoName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minWrkLoad1", "maxWrkLoad1",
            "minWrkLoad2", "maxWrkLoad2", "videoKey", "videoName")

    /**
     * The property name passed last is only the first one this adapter serves; the same instance
     * also reads and writes maxWrkLoad1, minWrkLoad2 and maxWrkLoad2.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "minWrkLoad1")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "videoKey")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "videoName")

    /**
     * Stored after the first read that leaves a key out, then reused; concurrent first reads may
     * each look it up before one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<RoutineWorkload>? = null

    override fun fromJson(reader: JsonReader): RoutineWorkload? {
        var minWrkLoad1: Double? = null
        var maxWrkLoad1: Double? = null
        var minWrkLoad2: Double? = null
        var maxWrkLoad2: Double? = null
        var videoKey: String? = null
        var videoName: Map<String, String>? = null
        // Each cleared bit marks a property read from JSON; the others take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for keys outside the options, and branch order does not
            // matter; a duplicate key overwrites the earlier value, with its bit already cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    minWrkLoad1 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    maxWrkLoad1 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    minWrkLoad2 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    maxWrkLoad2 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    videoKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    videoName = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Six cleared bits give 0xffffffc0. With only videoKey in the JSON, the mask is
        // 0xffffffef, so the reflective path runs; every default here is null, so both paths give
        // the same values.
        if (mask0 == 0xffffffc0.toInt()) {
            return RoutineWorkload(
                    minWrkLoad1 = minWrkLoad1,
                    maxWrkLoad1 = maxWrkLoad1,
                    minWrkLoad2 = minWrkLoad2,
                    maxWrkLoad2 = maxWrkLoad2,
                    videoKey = videoKey,
                    videoName = videoName
            )
        }
        // The parameter types must match RoutineWorkload's properties in order, followed by the
        // int mask and the marker, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<RoutineWorkload> = this.constructorRef
                ?: RoutineWorkload::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                        Double::class.javaObjectType, Double::class.javaObjectType,
                        Double::class.javaObjectType, String::class.java, Map::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
                minWrkLoad1,
                maxWrkLoad1,
                minWrkLoad2,
                maxWrkLoad2,
                videoKey,
                videoName,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * A null RoutineWorkload is refused, while null properties are passed on to the field
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: RoutineWorkload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minWrkLoad1")
        nullableDoubleAdapter.toJson(writer, value_.minWrkLoad1)
        writer.name("maxWrkLoad1")
        nullableDoubleAdapter.toJson(writer, value_.maxWrkLoad1)
        writer.name("minWrkLoad2")
        nullableDoubleAdapter.toJson(writer, value_.minWrkLoad2)
        writer.name("maxWrkLoad2")
        nullableDoubleAdapter.toJson(writer, value_.maxWrkLoad2)
        writer.name("videoKey")
        nullableStringAdapter.toJson(writer, value_.videoKey)
        writer.name("videoName")
        nullableMapOfStringStringAdapter.toJson(writer, value_.videoName)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RoutineWorkload").append(')') }
}
