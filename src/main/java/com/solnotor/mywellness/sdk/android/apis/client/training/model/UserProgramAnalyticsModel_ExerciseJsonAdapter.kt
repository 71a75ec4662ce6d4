/*
 * Reads and writes UserProgramAnalyticsModel.Exercise as a flat JSON object of 21 optional keys.
 * The constructor asks Moshi once for eight value adapters: strings, boxed ints, four list types,
 * ExtData and Analytics. fromJson and toJson reuse each one for every field of that type. fromJson
 * fills one local per key in whatever order keys arrive, skips unknown keys and builds Exercise at
 * the end. Absent keys and JSON nulls both give null, and no key is required. toJson writes every
 * key in the order of the options list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.training.model.UserProgramAnalyticsModel.Exercise
import com.solnotor.mywellness.sdk.android.apis.client.training.model.UserProgramAnalyticsModel.Exercise.Analytics
import com.solnotor.mywellness.sdk.android.apis.client.training.model.UserProgramAnalyticsModel.Exercise.ExtData

class UserProgramAnalyticsModel_ExerciseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Exercise>() {
    /**
     * Each name's position is its branch number in fromJson; for example "targets" is 4 and
     * "analytics" is 20. Inserting or reordering a name here shifts every later branch, so the
     * when branches must change with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "equipmentCode",
            "equipmentName",
            "equipmentPictureUrl",
            "targets",
            "position",
            "physicalActivityId",
            "canBeDoneOnEquipments",
            "physicalActivityType",
            "pictureUrl",
            "tutorialVideoUrl",
            "videoUrl",
            "executionStatus",
            "properties",
            "steps",
            "move",
            "calories",
            "doneMove",
            "doneCalories",
            "extData",
            "analytics",
        )

    /**
     * One string adapter serves all nine string fields. The "name" argument only labels Moshi's
     * error if no adapter can be found.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * javaObjectType requests java.lang.Integer rather than primitive int, so a JSON null can come
     * back as null. This adapter is shared by equipmentCode, position, move, calories, doneMove
     * and doneCalories.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "equipmentCode",
        )

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi returns a collection
     * adapter that reads each element as a string.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "targets",
        )

    /**
     * Generic type arguments must be boxed, so the element type is java.lang.Integer here as well.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "canBeDoneOnEquipments",
        )

    /**
     * The PropertyModel and StepModel elements are read by whatever adapters Moshi resolves for
     * those classes.
     */
    private val nullableListOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PropertyModel::class.java),
            emptySet(),
            "properties",
        )

    private val nullableListOfStepModelAdapter: JsonAdapter<List<StepModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StepModel::class.java),
            emptySet(),
            "steps",
        )

    /**
     * ExtData and Analytics are nested types of Exercise, and each is resolved once here for the
     * extData and analytics keys.
     */
    private val nullableExtDataAdapter: JsonAdapter<ExtData?> =
        moshi.adapter(
            ExtData::class.java,
            emptySet(),
            "extData",
        )

    private val nullableAnalyticsAdapter: JsonAdapter<Analytics?> =
        moshi.adapter(
            Analytics::class.java,
            emptySet(),
            "analytics",
        )

    /**
     * Each local starts as null, a key seen twice keeps its last value, and a key never seen stays
     * null. For example, {"name":"Squat"} yields an Exercise whose other 20 fields are null.
     */
    override fun fromJson(reader: JsonReader): Exercise {
        var name: String? = null
        var equipmentCode: Int? = null
        var equipmentName: String? = null
        var equipmentPictureUrl: String? = null
        var targets: List<String>? = null
        var position: Int? = null
        var physicalActivityId: String? = null
        var canBeDoneOnEquipments: List<Int>? = null
        var physicalActivityType: String? = null
        var pictureUrl: String? = null
        var tutorialVideoUrl: String? = null
        var videoUrl: String? = null
        var executionStatus: String? = null
        var properties: List<PropertyModel>? = null
        var steps: List<StepModel>? = null
        var move: Int? = null
        var calories: Int? = null
        var doneMove: Int? = null
        var doneCalories: Int? = null
        var extData: ExtData? = null
        var analytics: Analytics? = null

        // beginObject throws if the next token is not an object, for example when the input is an
        // array.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike exercise in the parent model, no branch here rejects null, so an explicit
                // JSON null simply stores null.
                0 ->
                    name =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                1 ->
                    equipmentCode =
                        nullableIntAdapter.fromJson(
                            reader,
                        )

                2 ->
                    equipmentName =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                3 ->
                    equipmentPictureUrl =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                4 ->
                    targets =
                        nullableListOfStringAdapter.fromJson(
                            reader,
                        )

                5 ->
                    position =
                        nullableIntAdapter.fromJson(
                            reader,
                        )

                6 ->
                    physicalActivityId =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                7 ->
                    canBeDoneOnEquipments =
                        nullableListOfIntAdapter.fromJson(
                            reader,
                        )

                8 ->
                    physicalActivityType =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                9 ->
                    pictureUrl =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                10 ->
                    tutorialVideoUrl =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                11 ->
                    videoUrl =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                12 ->
                    executionStatus =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                13 ->
                    properties =
                        nullableListOfPropertyModelAdapter.fromJson(
                            reader,
                        )

                14 ->
                    steps =
                        nullableListOfStepModelAdapter.fromJson(
                            reader,
                        )

                15 ->
                    move =
                        nullableIntAdapter.fromJson(
                            reader,
                        )

                16 ->
                    calories =
                        nullableIntAdapter.fromJson(
                            reader,
                        )

                17 ->
                    doneMove =
                        nullableIntAdapter.fromJson(
                            reader,
                        )

                18 ->
                    doneCalories =
                        nullableIntAdapter.fromJson(
                            reader,
                        )

                19 ->
                    extData =
                        nullableExtDataAdapter.fromJson(
                            reader,
                        )

                20 ->
                    analytics =
                        nullableAnalyticsAdapter.fromJson(
                            reader,
                        )

                -1 -> {
                    // The name and its value are both consumed, so unknown keys of any shape,
                    // including nested objects, are dropped without breaking the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so a caller reading an enclosing structure resumes
        // right after this object.
        reader.endObject()
        return Exercise(
            name = name,
            equipmentCode = equipmentCode,
            equipmentName = equipmentName,
            equipmentPictureUrl = equipmentPictureUrl,
            targets = targets,
            position = position,
            physicalActivityId = physicalActivityId,
            canBeDoneOnEquipments = canBeDoneOnEquipments,
            physicalActivityType = physicalActivityType,
            pictureUrl = pictureUrl,
            tutorialVideoUrl = tutorialVideoUrl,
            videoUrl = videoUrl,
            executionStatus = executionStatus,
            properties = properties,
            steps = steps,
            move = move,
            calories = calories,
            doneMove = doneMove,
            doneCalories = doneCalories,
            extData = extData,
            analytics = analytics,
        )
    }

    /**
     * All 21 names are always written. For a null field the adapter writes a JSON null, and
     * JsonWriter drops that pair unless serializeNulls is on.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Exercise?,
    ) {
        // A null Exercise cannot be written; nullSafe() is the wrapper that turns it into JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("equipmentCode")
        nullableIntAdapter.toJson(writer, value_.equipmentCode)
        writer.name("equipmentName")
        nullableStringAdapter.toJson(writer, value_.equipmentName)
        writer.name("equipmentPictureUrl")
        nullableStringAdapter.toJson(writer, value_.equipmentPictureUrl)
        writer.name("targets")
        nullableListOfStringAdapter.toJson(writer, value_.targets)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("physicalActivityId")
        nullableStringAdapter.toJson(writer, value_.physicalActivityId)
        writer.name("canBeDoneOnEquipments")
        nullableListOfIntAdapter.toJson(writer, value_.canBeDoneOnEquipments)
        writer.name("physicalActivityType")
        nullableStringAdapter.toJson(writer, value_.physicalActivityType)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("tutorialVideoUrl")
        nullableStringAdapter.toJson(writer, value_.tutorialVideoUrl)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("executionStatus")
        nullableStringAdapter.toJson(writer, value_.executionStatus)
        writer.name("properties")
        nullableListOfPropertyModelAdapter.toJson(writer, value_.properties)
        writer.name("steps")
        nullableListOfStepModelAdapter.toJson(writer, value_.steps)
        writer.name("move")
        nullableIntAdapter.toJson(writer, value_.move)
        writer.name("calories")
        nullableIntAdapter.toJson(writer, value_.calories)
        writer.name("doneMove")
        nullableIntAdapter.toJson(writer, value_.doneMove)
        writer.name("doneCalories")
        nullableIntAdapter.toJson(writer, value_.doneCalories)
        writer.name("extData")
        nullableExtDataAdapter.toJson(writer, value_.extData)
        writer.name("analytics")
        nullableAnalyticsAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    /**
     * 56 is the exact result length: 21 for the prefix, 34 for
     * "UserProgramAnalyticsModel.Exercise" and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(").append("UserProgramAnalyticsModel.Exercise").append(')')
        }
}
