/*
 * Maps the SpecificGoal object to and from JSON with two string keys, "specificGoalType" and
 * "name", both read and written through one String? adapter. fromJson accepts the keys in any
 * order, skips unknown ones and leaves a missing one null; a repeated key keeps its last value.
 * toJson throws on a null value and otherwise writes both keys, type first.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UserProgramSmallModel_UserTrainingProgramDetails_SpecificGoalJsonAdapter(moshi: Moshi) : JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal>() {
  /**
   * The when branches depend on these positions: "specificGoalType" is 0 and "name" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("specificGoalType", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "specificGoalType")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal {
    var specificGoalType: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> specificGoalType = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are positional, type before name; both are strings, so swapping them would compile
    // but mix up the fields.
    return UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal(specificGoalType, name)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("specificGoalType")
    nullableStringAdapter.toJson(writer, value_.specificGoalType)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 83 is 21 for the prefix, 61 for the type name and 1 for the parenthesis.
    return StringBuilder(83)
        .append("GeneratedJsonAdapter(")
        .append("UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal")
        .append(')')
        .toString()
  }
}
