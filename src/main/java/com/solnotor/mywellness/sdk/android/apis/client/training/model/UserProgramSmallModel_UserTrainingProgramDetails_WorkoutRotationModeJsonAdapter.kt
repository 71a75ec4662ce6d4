/*
 * Reads and writes a WorkoutRotationMode object as JSON through Moshi, with one shared nullable
 * string adapter handling both of its string fields. fromJson matches each incoming name against
 * options by index, so keys that are missing leave their property null and unknown keys are
 * dropped. toJson writes the two fields in the same order as options.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProgramSmallModel_UserTrainingProgramDetails_WorkoutRotationModeJsonAdapter(moshi: Moshi) : JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode>() {
  /**
   * Index 0 and index 1 here are the branch numbers used in fromJson, so reordering these names
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workoutRotationModeType", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "workoutRotationModeType")

  override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode {
    var workoutRotationModeType: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> workoutRotationModeType = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A result of -1 means the name is not in options. Skipping both the name and its value
          // keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode(
        workoutRotationModeType = workoutRotationModeType,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode?) {
    // A null model is rejected rather than written as JSON null. Callers that need null output
    // must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workoutRotationModeType")
    nullableStringAdapter.toJson(writer, value_.workoutRotationModeType)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The capacity of 90 is the exact length of the built text: 21 characters for the prefix, 68 for
   * the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode").append(')')
    }
}
