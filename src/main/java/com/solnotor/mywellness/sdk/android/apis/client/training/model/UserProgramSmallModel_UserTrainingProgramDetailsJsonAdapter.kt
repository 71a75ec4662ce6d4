/*
 * Converts UserTrainingProgramDetails to and from a JSON object with Moshi. The constructor asks
 * the supplied Moshi for one adapter per value type, and both fromJson and toJson go through those
 * fields: the string adapter serves fourteen keys, the Int adapter serves two, and each of the
 * five nested objects goes to the adapter Moshi resolves for its type. Reading accepts keys in any
 * order and tolerates missing or extra keys. Writing emits all 21 keys in one fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UserProgramSmallModel_UserTrainingProgramDetailsJsonAdapter(moshi: Moshi) :
        JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails>() {
    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * are keyed on those indices. Inserting or reordering a name therefore shifts every later
     * branch; for example, "targetWorkouts" sits at index 14 and must stay paired with branch 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "userMeasurementSystemType", "libraryTrainingProgramId",
            "assignedOn", "lastUpdateDate", "lastUpdateBy", "assignedByFacilityId", "description", "pictureUrl",
            "planAuthor", "editMode", "assignedFrom", "workoutDuration", "targetWorkouts",
            "targetWorkoutPerWeek", "workoutRotationMode", "expertiseLevel", "mainGoal", "specificGoal",
            "workoutSessionsSize")

    /**
     * One String? adapter is shared by all fourteen string keys; the "id" argument labels only
     * this lookup, not the keys it serves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null becomes a null Int instead
     * of failing; targetWorkouts and workoutSessionsSize both use it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "targetWorkouts")

    /**
     * Nested-type adapters are resolved once, at construction, so the Moshi instance must already
     * be able to supply an adapter for each of these types when this adapter is created, or
     * construction fails.
     */
    private val nullableTargetWorkoutPerWeekAdapter: JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek?> =
            moshi.adapter(UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek::class.java, emptySet(),
                    "targetWorkoutPerWeek")

    private val nullableWorkoutRotationModeAdapter: JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode?> =
            moshi.adapter(UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode::class.java,
                    emptySet(), "workoutRotationMode")

    private val nullableExpertiseLevelAdapter: JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel?> =
            moshi.adapter(UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel::class.java, emptySet(),
                    "expertiseLevel")

    private val nullableMainGoalAdapter: JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.MainGoal?> =
            moshi.adapter(UserProgramSmallModel.UserTrainingProgramDetails.MainGoal::class.java, emptySet(),
                    "mainGoal")

    private val nullableSpecificGoalAdapter: JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal?> =
            moshi.adapter(UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal::class.java, emptySet(),
                    "specificGoal")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails {
        // Every local starts as null, so a key absent from the input leaves that property null in
        // the result rather than raising an error.
        var id: String? = null
        var name: String? = null
        var userMeasurementSystemType: String? = null
        var libraryTrainingProgramId: String? = null
        var assignedOn: String? = null
        var lastUpdateDate: String? = null
        var lastUpdateBy: String? = null
        var assignedByFacilityId: String? = null
        var description: String? = null
        var pictureUrl: String? = null
        var planAuthor: String? = null
        var editMode: String? = null
        var assignedFrom: String? = null
        var workoutDuration: String? = null
        var targetWorkouts: Int? = null
        var targetWorkoutPerWeek: UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek? = null
        var workoutRotationMode: UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode? = null
        var expertiseLevel: UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel? = null
        var mainGoal: UserProgramSmallModel.UserTrainingProgramDetails.MainGoal? = null
        var specificGoal: UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal? = null
        var workoutSessionsSize: Int? = null

        // The input must be a JSON object; beginObject fails on any other token, including a JSON
        // null, so reading a nullable value of this type needs nullSafe().
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index; when nothing matches it
            // returns -1 without consuming the name, which is why the -1 branch calls skipName
            // before skipValue. If a key appears twice, the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> userMeasurementSystemType = nullableStringAdapter.fromJson(reader)
                3 -> libraryTrainingProgramId = nullableStringAdapter.fromJson(reader)
                4 -> assignedOn = nullableStringAdapter.fromJson(reader)
                5 -> lastUpdateDate = nullableStringAdapter.fromJson(reader)
                6 -> lastUpdateBy = nullableStringAdapter.fromJson(reader)
                7 -> assignedByFacilityId = nullableStringAdapter.fromJson(reader)
                8 -> description = nullableStringAdapter.fromJson(reader)
                9 -> pictureUrl = nullableStringAdapter.fromJson(reader)
                10 -> planAuthor = nullableStringAdapter.fromJson(reader)
                11 -> editMode = nullableStringAdapter.fromJson(reader)
                12 -> assignedFrom = nullableStringAdapter.fromJson(reader)
                13 -> workoutDuration = nullableStringAdapter.fromJson(reader)
                14 -> targetWorkouts = nullableIntAdapter.fromJson(reader)
                15 ->
                    targetWorkoutPerWeek =
                            nullableTargetWorkoutPerWeekAdapter.fromJson(reader)
                16 ->
                    workoutRotationMode =
                            nullableWorkoutRotationModeAdapter.fromJson(reader)
                17 ->
                    expertiseLevel =
                            nullableExpertiseLevelAdapter.fromJson(reader)
                18 -> mainGoal = nullableMainGoalAdapter.fromJson(reader)
                19 ->
                    specificGoal =
                            nullableSpecificGoalAdapter.fromJson(reader)
                20 -> workoutSessionsSize = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // unknown keys of any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so their order must match the parameter order of the
        // UserTrainingProgramDetails constructor. Swapping two of the string arguments would still
        // compile but would put values in the wrong fields.
        return UserProgramSmallModel.UserTrainingProgramDetails(id, name, userMeasurementSystemType,
                libraryTrainingProgramId, assignedOn, lastUpdateDate, lastUpdateBy, assignedByFacilityId,
                description, pictureUrl, planAuthor, editMode, assignedFrom, workoutDuration, targetWorkouts,
                targetWorkoutPerWeek, workoutRotationMode, expertiseLevel, mainGoal, specificGoal,
                workoutSessionsSize)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserProgramSmallModel.UserTrainingProgramDetails?) {
        // A null cannot be written as an object here; a nullable property of this type must be
        // written through nullSafe(), which handles the null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is named in the same order as options, even when its value is null; whether
        // such a null actually appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("userMeasurementSystemType")
        nullableStringAdapter.toJson(writer, value_.userMeasurementSystemType)
        writer.name("libraryTrainingProgramId")
        nullableStringAdapter.toJson(writer, value_.libraryTrainingProgramId)
        writer.name("assignedOn")
        nullableStringAdapter.toJson(writer, value_.assignedOn)
        writer.name("lastUpdateDate")
        nullableStringAdapter.toJson(writer, value_.lastUpdateDate)
        writer.name("lastUpdateBy")
        nullableStringAdapter.toJson(writer, value_.lastUpdateBy)
        writer.name("assignedByFacilityId")
        nullableStringAdapter.toJson(writer, value_.assignedByFacilityId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("planAuthor")
        nullableStringAdapter.toJson(writer, value_.planAuthor)
        writer.name("editMode")
        nullableStringAdapter.toJson(writer, value_.editMode)
        writer.name("assignedFrom")
        nullableStringAdapter.toJson(writer, value_.assignedFrom)
        writer.name("workoutDuration")
        nullableStringAdapter.toJson(writer, value_.workoutDuration)
        writer.name("targetWorkouts")
        nullableIntAdapter.toJson(writer, value_.targetWorkouts)
        writer.name("targetWorkoutPerWeek")
        nullableTargetWorkoutPerWeekAdapter.toJson(writer, value_.targetWorkoutPerWeek)
        writer.name("workoutRotationMode")
        nullableWorkoutRotationModeAdapter.toJson(writer, value_.workoutRotationMode)
        writer.name("expertiseLevel")
        nullableExpertiseLevelAdapter.toJson(writer, value_.expertiseLevel)
        writer.name("mainGoal")
        nullableMainGoalAdapter.toJson(writer, value_.mainGoal)
        writer.name("specificGoal")
        nullableSpecificGoalAdapter.toJson(writer, value_.specificGoal)
        writer.name("workoutSessionsSize")
        nullableIntAdapter.toJson(writer, value_.workoutSessionsSize)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 70 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 48
        // for the type name and 1 for the closing parenthesis.
        return StringBuilder(70)
                .append("GeneratedJsonAdapter(")
                .append("UserProgramSmallModel.UserTrainingProgramDetails")
                .append(')')
                .toString()
    }
}
