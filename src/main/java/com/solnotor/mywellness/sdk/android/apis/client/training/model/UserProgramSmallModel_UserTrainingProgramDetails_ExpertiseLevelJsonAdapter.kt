/*
 * Reads and writes the ExpertiseLevel object nested in the program details, a JSON object with a
 * single "expertiseLevelType" string key. fromJson scans the keys with selectName, keeps the last
 * value seen for that key, skips all other keys and leaves the property null when the key is
 * absent. toJson rejects a null value and otherwise always writes the key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UserProgramSmallModel_UserTrainingProgramDetails_ExpertiseLevelJsonAdapter(moshi: Moshi) : JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel>() {
  /**
   * Index 0 here is the branch that fills expertiseLevelType in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expertiseLevelType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expertiseLevelType")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel {
    var expertiseLevelType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> expertiseLevelType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel(expertiseLevelType)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel?) {
    // Callers holding a possibly null ExpertiseLevel must use this adapter's nullSafe() form.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("expertiseLevelType")
    nullableStringAdapter.toJson(writer, value_.expertiseLevelType)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 85 is 21 for the prefix, 63 for the nested type name and 1 for the parenthesis.
    return StringBuilder(85)
        .append("GeneratedJsonAdapter(")
        .append("UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel")
        .append(')')
        .toString()
  }
}
