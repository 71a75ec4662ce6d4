/*
 * Converts ExerciseQueueModel to and from a JSON object with Moshi's streaming reader and writer.
 * The options table fixes the key indexes that fromJson's branches depend on. The two delegate
 * adapters are built once from the supplied Moshi and handle the string fields and the extData
 * map. Reading collects each known key into a local variable and builds the model at the end,
 * while writing emits all five keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExerciseQueueModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExerciseQueueModel>() {
  /**
   * The index of each name here must match its branch in fromJson, so savedId is 0 and extData is
   * 4.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("savedId", "type", "physicalActivityId", "createdOn", "extData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "savedId")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "extData")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ExerciseQueueModel").append(')')
   }

  override fun fromJson(reader: JsonReader): ExerciseQueueModel {
    var savedId: String? = null
    var type: String? = null
    var physicalActivityId: String? = null
    var createdOn: String? = null
    var extData: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins, and keys that
      // never appear leave their variable null.
      when (reader.selectName(options)) {
        0 -> savedId = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> physicalActivityId = nullableStringAdapter.fromJson(reader)
        3 -> createdOn = nullableStringAdapter.fromJson(reader)
        4 -> extData = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it cannot match, so skipName has to run first.
          // skipValue then discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExerciseQueueModel(
      savedId = savedId,
      type = type,
      physicalActivityId = physicalActivityId,
      createdOn = createdOn,
      extData = extData
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExerciseQueueModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("savedId")
    nullableStringAdapter.toJson(writer, value_.savedId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value_.physicalActivityId)
    writer.name("createdOn")
    nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.extData)
    writer.endObject()
  }
}
