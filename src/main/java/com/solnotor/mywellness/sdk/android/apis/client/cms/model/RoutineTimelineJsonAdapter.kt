/*
 * Converts RoutineTimeline to and from a JSON object with the keys routineId, typeKey,
 * totalDuration and steps, through three field adapters built once from the Moshi instance. The
 * string adapter serves both string keys. fromJson reads keys in any order into locals and a bit
 * mask, then builds through the plain constructor or, when a key was absent, through a cached
 * reflective constructor that fills defaults. toJson writes all four keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutineTimelineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoutineTimeline>() {
    /**
     * Indexes 0 to 3 pick the branch in fromJson and the mask bit it clears, so reordering these
     * names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("routineId", "typeKey",
            "totalDuration", "steps")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "routineId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "totalDuration")

    private val nullableListOfStepAdapter: JsonAdapter<List<Step>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Step::class.java),
            emptySet(), "steps")

    /**
     * Stored after the first read that leaves a key out, then reused; concurrent first reads may
     * each look it up before one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<RoutineTimeline>? = null

    override fun fromJson(reader: JsonReader): RoutineTimeline? {
        var routineId: String? = null
        var typeKey: String? = null
        var totalDuration: Int? = null
        var steps: List<Step>? = null
        // Each cleared bit marks a property read from JSON; the others take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null is stored as null and
            // still clears its bit, so it replaces the default.
            when (reader.selectName(options)) {
                0 -> {
                    routineId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    typeKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    totalDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    steps = nullableListOfStepAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four bits cleared leaves 0xfffffff0, meaning every property came from JSON; if steps
        // were absent, bit 3 stays set, the mask is 0xfffffff8 and the reflective path runs.
        if (mask0 == 0xfffffff0.toInt()) {
            return RoutineTimeline(
                    routineId = routineId,
                    typeKey = typeKey,
                    totalDuration = totalDuration,
                    steps = steps
            )
        }
        // This constructor takes the four values plus the mask and a marker, and Kotlin uses the
        // default for each parameter whose bit is still set.
        val localConstructor: Constructor<RoutineTimeline> = this.constructorRef
                ?: RoutineTimeline::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaObjectType, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
                routineId,
                typeKey,
                totalDuration,
                steps,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * A null object is refused here, while null properties are handed on to the field adapters.
     */
    override fun toJson(writer: JsonWriter, value_: RoutineTimeline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("routineId")
        nullableStringAdapter.toJson(writer, value_.routineId)
        writer.name("typeKey")
        nullableStringAdapter.toJson(writer, value_.typeKey)
        writer.name("totalDuration")
        nullableIntAdapter.toJson(writer, value_.totalDuration)
        writer.name("steps")
        nullableListOfStepAdapter.toJson(writer, value_.steps)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RoutineTimeline").append(')') }
}
