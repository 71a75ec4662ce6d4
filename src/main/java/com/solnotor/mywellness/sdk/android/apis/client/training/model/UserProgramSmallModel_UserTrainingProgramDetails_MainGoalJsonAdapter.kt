/*
 * Maps the MainGoal object to and from JSON with two string keys, "mainGoalType" and "name". Both
 * keys share one String? adapter. Reading accepts the keys in any order, ignores unknown keys and
 * leaves a missing one null. Writing emits both keys in a fixed order and throws if handed a null
 * MainGoal.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UserProgramSmallModel_UserTrainingProgramDetails_MainGoalJsonAdapter(moshi: Moshi) : JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.MainGoal>() {
  /**
   * The when branches depend on these positions: "mainGoalType" is 0 and "name" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mainGoalType", "name")

  /**
   * Although it is looked up with the "mainGoalType" label, this adapter also reads and writes
   * "name".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mainGoalType")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails.MainGoal {
    var mainGoalType: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mainGoalType = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are positional: the type comes first, then the name, matching the constructor's
    // order.
    return UserProgramSmallModel.UserTrainingProgramDetails.MainGoal(mainGoalType, name)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: UserProgramSmallModel.UserTrainingProgramDetails.MainGoal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("mainGoalType")
    nullableStringAdapter.toJson(writer, value_.mainGoalType)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 79 is 21 for the prefix, 57 for the type name and 1 for the parenthesis.
    return StringBuilder(79)
        .append("GeneratedJsonAdapter(")
        .append("UserProgramSmallModel.UserTrainingProgramDetails.MainGoal")
        .append(')')
        .toString()
  }
}
