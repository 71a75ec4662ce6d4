/*
 * Converts GenericPhysicalActivityStep to and from a JSON object with six keys. Nested adapters
 * are fetched once from Moshi, and values are gathered into locals with presence flags before
 * being copied onto a new instance. notes and userInstructions share one String adapter because
 * both are plain nullable strings.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class GenericPhysicalActivityStepJsonAdapter(moshi: Moshi) : JsonAdapter<GenericPhysicalActivityStep>() {
    /**
     * Indices follow this alphabetical list: 0 extData, 1 notes, 2 position, 3 stepData, 4 target,
     * 5 userInstructions. The list must stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extData", "notes", "position", "stepData", "target", "userInstructions")

    /**
     * The map type is built with newParameterizedType, so Moshi supplies a map adapter that reads
     * a JSON object and passes its keys and values through String adapters.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, kotlin.String::class.java, kotlin.String::class.java), emptySet(), "extData")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "notes")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null gives a null position; a
     * fractional number such as 2.5 fails to read as an Int.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "position")

    private val nullableListOfGenericPhysicalPropertyAdapter: JsonAdapter<kotlin.collections.List<GenericPhysicalProperty>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java, GenericPhysicalProperty::class.java), emptySet(), "stepData")

    private val nullablePhysicalPropertyTypesAdapter: JsonAdapter<PhysicalPropertyTypes?> = moshi.adapter(PhysicalPropertyTypes::class.java, emptySet(), "target")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GenericPhysicalActivityStep = reader.run {
        
        beginObject()
        var extData: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        var notes: kotlin.String? = null
        var position: kotlin.Int? = null
        var stepData: kotlin.collections.List<GenericPhysicalProperty>? = null
        var target: PhysicalPropertyTypes? = null
        var userInstructions: kotlin.String? = null
    
        var extDataIsSet = false
        var notesIsSet = false
        var positionIsSet = false
        var stepDataIsSet = false
        var targetIsSet = false
        var userInstructionsIsSet = false
    
        // Each pass of the loop consumes one key and its value. Keys may arrive in any order, and
        // when a key is repeated the last value wins.
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    extData = nullableMapOfStringStringAdapter.fromJson(reader)
                    extDataIsSet = true
                }
                1 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    notesIsSet = true
                }
                2 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    positionIsSet = true
                }
                3 -> {
                    stepData = nullableListOfGenericPhysicalPropertyAdapter.fromJson(reader)
                    stepDataIsSet = true
                }
                4 -> {
                    target = nullablePhysicalPropertyTypesAdapter.fromJson(reader)
                    targetIsSet = true
                }
                5 -> {
                    userInstructions = nullableStringAdapter.fromJson(reader)
                    userInstructionsIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // An unrecognised key is dropped together with its whole value, nested or not,
                    // so the loop resumes at the next key.
                    skipValue()
                }
            }
        }
        endObject()
        // Only flagged properties are assigned, so an absent key leaves the instance's default in
        // place.
        return GenericPhysicalActivityStep().apply {
            if (extDataIsSet)
                this.extData = extData
            if (notesIsSet)
                this.notes = notes
            if (positionIsSet)
                this.position = position
            if (stepDataIsSet)
                this.stepData = stepData
            if (targetIsSet)
                this.target = target
            if (userInstructionsIsSet)
                this.userInstructions = userInstructions
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GenericPhysicalActivityStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        value_.run {
            writer.apply {
                // All six keys are written on every call, in the same alphabetical order as the
                // options. Null values become JSON null, which the writer drops along with the key
                // unless serializeNulls is enabled.
                beginObject()
                name("extData")
                nullableMapOfStringStringAdapter.toJson(writer, extData)
                name("notes")
                nullableStringAdapter.toJson(writer, notes)
                name("position")
                nullableIntAdapter.toJson(writer, position)
                name("stepData")
                nullableListOfGenericPhysicalPropertyAdapter.toJson(writer, stepData)
                name("target")
                nullablePhysicalPropertyTypesAdapter.toJson(writer, target)
                name("userInstructions")
                nullableStringAdapter.toJson(writer, userInstructions)
                endObject()
            }
        }
    }

    /**
     * 49 is the exact length of "GeneratedJsonAdapter(" (21), "GenericPhysicalActivityStep" (27)
     * and ")" (1).
     */
    override fun toString(): String = (31 + 18).let { capacity ->
        StringBuilder(capacity).apply {
            append("GeneratedJsonAdapter(").append("GenericPhysicalActivityStep").append(")")
        }.toString()
    }
}
