/*
 * Converts the TargetWorkoutPerWeek object, a pair of nullable integers under
 * "minTargetWorkoutPerWeek" and "maxTargetWorkoutPerWeek", to and from JSON. One boxed Int adapter
 * serves both keys. Reading tolerates any key order, missing keys and extra keys, while writing
 * always names both keys, min then max. No check relates the two numbers, so a minimum larger than
 * the maximum passes through unchanged in both directions.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UserProgramSmallModel_UserTrainingProgramDetails_TargetWorkoutPerWeekJsonAdapter(moshi: Moshi) : JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minTargetWorkoutPerWeek",
      "maxTargetWorkoutPerWeek")

  /**
   * The boxed Integer adapter lets a JSON null map to a null Int rather than failing; it is shared
   * by both keys.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "minTargetWorkoutPerWeek")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek {
    var minTargetWorkoutPerWeek: Int? = null
    var maxTargetWorkoutPerWeek: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minTargetWorkoutPerWeek = nullableIntAdapter.fromJson(reader)
        1 -> maxTargetWorkoutPerWeek = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are positional, min then max; swapping them would silently invert the range.
    return UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek(minTargetWorkoutPerWeek,
        maxTargetWorkoutPerWeek)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("minTargetWorkoutPerWeek")
    nullableIntAdapter.toJson(writer, value_.minTargetWorkoutPerWeek)
    writer.name("maxTargetWorkoutPerWeek")
    nullableIntAdapter.toJson(writer, value_.maxTargetWorkoutPerWeek)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 91 is 21 for the prefix, 69 for the type name and 1 for the parenthesis.
    return StringBuilder(91)
        .append("GeneratedJsonAdapter(")
        .append("UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek")
        .append(')')
        .toString()
  }
}
