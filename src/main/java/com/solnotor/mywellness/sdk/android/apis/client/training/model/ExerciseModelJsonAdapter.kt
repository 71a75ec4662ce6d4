/*
 * Reads and writes ExerciseModel as a JSON object with sixteen fixed keys. At construction the
 * adapter asks the Moshi instance for six adapters, one per distinct field type: nullable String,
 * boxed Int, List<Int>, List<PropertyModel>, List<StepModel> and Map<String, String>. Fields of
 * the same type share one adapter. fromJson uses the name table to pick a branch for each key,
 * decodes the value into a nullable local, skips unknown keys and builds the model at the end, so
 * every field is optional. toJson writes all sixteen keys in table order through the same
 * adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ExerciseModelJsonAdapter provides a JSON adapter for serializing and
 * deserializing instances of the [ExerciseModel] class.
 *
 * This class extends [JsonAdapter] for the generic type [ExerciseModel],
 * enabling custom logic for converting JSON to and from objects of this type.
 *
 */
class ExerciseModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExerciseModel>() {
    /**
     * Each name's index is its branch number in fromJson: 0 is "name", 7 is
     * "canBeDoneOnEquipments" and 15 is "extData". Inserting a key in the middle shifts every
     * later index, so the when branches must be renumbered to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "move",
            "calories",
            "equipmentName",
            "equipmentType",
            "position",
            "physicalActivityId",
            "canBeDoneOnEquipments",
            "targetProperty",
            "physicalActivityType",
            "pictureUrl",
            "tutorialVideoUrl",
            "videoUrl",
            "properties",
            "steps",
            "extData",
        )

    /**
     * Shared by all nine String fields. The "name" argument only labels lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaObjectType requests the adapter for boxed java.lang.Integer, which accepts JSON null,
     * instead of the primitive int adapter, which would reject it. This one adapter serves move,
     * calories and position.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "move")

    /**
     * Elements are boxed Integers, and a JSON null for the whole list is read as null.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "canBeDoneOnEquipments",
        )

    private val nullableListOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PropertyModel::class.java),
            emptySet(),
            "properties",
        )

    /**
     * Steps here decode as StepModel, unlike the PropertyModel steps in
     * DisplayPrescribedPhysicalActivityModel, so this adapter is kept separate from the properties
     * one.
     */
    private val nullableListOfStepModelAdapter: JsonAdapter<List<StepModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StepModel::class.java),
            emptySet(),
            "steps",
        )

    /**
     * The type is built as Map<String, String>, so extData values are read and written through
     * Moshi's map support with String values.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "extData",
        )

    override fun fromJson(reader: JsonReader): ExerciseModel {
        // Every local starts null, so a key missing from the JSON yields a null property instead
        // of an error.
        var name: String? = null
        var move: Int? = null
        var calories: Int? = null
        var equipmentName: String? = null
        var equipmentType: String? = null
        var position: Int? = null
        var physicalActivityId: String? = null
        var canBeDoneOnEquipments: List<Int>? = null
        var targetProperty: String? = null
        var physicalActivityType: String? = null
        var pictureUrl: String? = null
        var tutorialVideoUrl: String? = null
        var videoUrl: String? = null
        var properties: List<PropertyModel>? = null
        var steps: List<StepModel>? = null
        var extData: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value. For example, {"move":3,"move":5}
            // yields move 5.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> move = nullableIntAdapter.fromJson(reader)
                2 -> calories = nullableIntAdapter.fromJson(reader)
                3 -> equipmentName = nullableStringAdapter.fromJson(reader)
                4 -> equipmentType = nullableStringAdapter.fromJson(reader)
                5 -> position = nullableIntAdapter.fromJson(reader)
                6 -> physicalActivityId = nullableStringAdapter.fromJson(reader)
                7 -> canBeDoneOnEquipments = nullableListOfIntAdapter.fromJson(reader)
                8 -> targetProperty = nullableStringAdapter.fromJson(reader)
                9 -> physicalActivityType = nullableStringAdapter.fromJson(reader)
                10 -> pictureUrl = nullableStringAdapter.fromJson(reader)
                11 -> tutorialVideoUrl = nullableStringAdapter.fromJson(reader)
                12 -> videoUrl = nullableStringAdapter.fromJson(reader)
                13 -> properties = nullableListOfPropertyModelAdapter.fromJson(reader)
                14 -> steps = nullableListOfStepModelAdapter.fromJson(reader)
                15 -> extData = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name must be skipped before its value, or the next loop step
                    // would read the value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The model is built only after endObject succeeds, so a truncated or unclosed object
        // throws before any ExerciseModel is returned.
        return ExerciseModel(
            name = name,
            move = move,
            calories = calories,
            equipmentName = equipmentName,
            equipmentType = equipmentType,
            position = position,
            physicalActivityId = physicalActivityId,
            canBeDoneOnEquipments = canBeDoneOnEquipments,
            targetProperty = targetProperty,
            physicalActivityType = physicalActivityType,
            pictureUrl = pictureUrl,
            tutorialVideoUrl = tutorialVideoUrl,
            videoUrl = videoUrl,
            properties = properties,
            steps = steps,
            extData = extData,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ExerciseModel?,
    ) {
        // A null ExerciseModel cannot be written directly. A JSON null has to come from a
        // nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields go through the same adapters, and the writer's serializeNulls setting
        // decides whether each such key is written as null or omitted.
        writer.name("name").also { nullableStringAdapter.toJson(writer, value_.name) }
        writer.name("move").also { nullableIntAdapter.toJson(writer, value_.move) }
        writer.name("calories").also { nullableIntAdapter.toJson(writer, value_.calories) }
        writer.name("equipmentName").also {
            nullableStringAdapter.toJson(
                writer,
                value_.equipmentName,
            )
        }
        writer.name("equipmentType").also {
            nullableStringAdapter.toJson(
                writer,
                value_.equipmentType,
            )
        }
        writer.name("position").also { nullableIntAdapter.toJson(writer, value_.position) }
        writer.name("physicalActivityId").also {
            nullableStringAdapter.toJson(writer, value_.physicalActivityId)
        }
        writer.name("canBeDoneOnEquipments")
            .also { nullableListOfIntAdapter.toJson(writer, value_.canBeDoneOnEquipments) }
        writer.name("targetProperty").also {
            nullableStringAdapter.toJson(
                writer,
                value_.targetProperty,
            )
        }
        writer.name("physicalActivityType").also {
            nullableStringAdapter.toJson(writer, value_.physicalActivityType)
        }
        writer.name("pictureUrl").also { nullableStringAdapter.toJson(writer, value_.pictureUrl) }
        writer.name("tutorialVideoUrl").also {
            nullableStringAdapter.toJson(writer, value_.tutorialVideoUrl)
        }
        writer.name("videoUrl").also { nullableStringAdapter.toJson(writer, value_.videoUrl) }
        writer.name("properties")
            .also { nullableListOfPropertyModelAdapter.toJson(writer, value_.properties) }
        // Steps are written with the StepModel list adapter, mirroring branch 14 on read.
        writer.name("steps").also { nullableListOfStepModelAdapter.toJson(writer, value_.steps) }
        writer.name("extData").also {
            nullableMapOfStringStringAdapter.toJson(
                writer,
                value_.extData,
            )
        }
        writer.endObject()
    }

    /**
     * 35 is the exact length of the returned string: 21 + 13 + 1.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("ExerciseModel").append(')')
        }
}
