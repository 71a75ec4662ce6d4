/*
 * Converts UpdateSuggestedExerciseData to and from a JSON object with the keys data, goal, scope
 * and suggestionId. fromJson matches keys through the options table, decodes each value with a
 * delegate adapter taken once from Moshi, and records which keys appeared before copying them onto
 * a new object. toJson writes all four keys through the same delegates. The nested data object and
 * both enums are handled entirely by those delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalActivityData

class UpdateSuggestedExerciseDataJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSuggestedExerciseData>() {
    /**
     * Keys are listed alphabetically, not in the class's property order. The branch numbers in
     * fromJson follow this list, so 0 is data and 3 is suggestionId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "goal",
            "scope", "suggestionId")

    private val nullableGenericPhysicalActivityDataAdapter: JsonAdapter<GenericPhysicalActivityData?> =
            moshi.adapter(GenericPhysicalActivityData::class.java, emptySet(), "data")
    /**
     * Decodes goal text into a SpecificGoalTypes constant. Under Moshi's standard enum handling,
     * text that matches no constant makes it throw instead of returning null.
     */
    private val nullableSpecificGoalTypesAdapter: JsonAdapter<SpecificGoalTypes?> =
            moshi.adapter(SpecificGoalTypes::class.java, emptySet(), "goal")
    private val nullableScopeTypesAdapter: JsonAdapter<ScopeTypes?> =
            moshi.adapter(ScopeTypes::class.java, emptySet(), "scope")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "suggestionId")

    /**
     * A key sent as null clears the property, and a missing key keeps the constructor default.
     * Here both cases end up null, because every property starts as null.
     */
    override fun fromJson(reader: JsonReader): UpdateSuggestedExerciseData {
        var data: GenericPhysicalActivityData? = null
        var goal: SpecificGoalTypes? = null
        var scope: ScopeTypes? = null
        var suggestionId: Int? = null
        var dataDefined = false
        var goalDefined = false
        var scopeDefined = false
        var suggestionIdDefined = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableGenericPhysicalActivityDataAdapter.fromJson(reader)
                    dataDefined = true
                }
                1 -> {
                    goal = nullableSpecificGoalTypesAdapter.fromJson(reader)
                    goalDefined = true
                }
                2 -> {
                    scope = nullableScopeTypesAdapter.fromJson(reader)
                    scopeDefined = true
                }
                3 -> {
                    suggestionId = nullableIntAdapter.fromJson(reader)
                    suggestionIdDefined = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateSuggestedExerciseData().also {
            if (dataDefined) {
                it.data = data
            }
            if (goalDefined) {
                it.goal = goal
            }
            if (scopeDefined) {
                it.scope = scope
            }
            if (suggestionIdDefined) {
                it.suggestionId = suggestionId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateSuggestedExerciseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableGenericPhysicalActivityDataAdapter.toJson(writer, value_.data)
        writer.name("goal")
        nullableSpecificGoalTypesAdapter.toJson(writer, value_.goal)
        writer.name("scope")
        nullableScopeTypesAdapter.toJson(writer, value_.scope)
        writer.name("suggestionId")
        nullableIntAdapter.toJson(writer, value_.suggestionId)
        writer.endObject()
    }

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("UpdateSuggestedExerciseData")
            append(')')
        }
    }
}
