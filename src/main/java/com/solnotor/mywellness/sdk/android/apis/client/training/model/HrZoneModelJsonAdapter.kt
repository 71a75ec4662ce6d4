/*
 * Reads and writes HrZoneModel as a JSON object whose keys start with capitals, such as "Name" and
 * "LowerBound". fromJson matches keys exactly against the options table, so a lowercase "name"
 * counts as unknown and is skipped. One string adapter handles Name and Color, and one nullable
 * int adapter handles the three numeric fields.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HrZoneModelJsonAdapter(moshi: Moshi) : JsonAdapter<HrZoneModel>() {
  /**
   * This order must match the branches in fromJson, where indexes 0 and 1 are strings and 2 to 4
   * are ints.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Name", "Color", "LowerBound",
      "UpperBound", "SecondsInZone")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "lowerBound")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("HrZoneModel").append(')')
   }

  override fun fromJson(reader: JsonReader): HrZoneModel {
    var name: String? = null
    var color: String? = null
    var lowerBound: Int? = null
    var upperBound: Int? = null
    var secondsInZone: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> color = nullableStringAdapter.fromJson(reader)
        2 -> lowerBound = nullableIntAdapter.fromJson(reader)
        3 -> upperBound = nullableIntAdapter.fromJson(reader)
        4 -> secondsInZone = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys leave their fields null, because every constructor parameter is nullable and
    // none has a default.
    return HrZoneModel(
      name = name,
      color = color,
      lowerBound = lowerBound,
      upperBound = upperBound,
      secondsInZone = secondsInZone
    )
  }

  override fun toJson(writer: JsonWriter, value_: HrZoneModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written in the same order as the options table, whatever their values.
    writer.beginObject()
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("Color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("LowerBound")
    nullableIntAdapter.toJson(writer, value_.lowerBound)
    writer.name("UpperBound")
    nullableIntAdapter.toJson(writer, value_.upperBound)
    writer.name("SecondsInZone")
    nullableIntAdapter.toJson(writer, value_.secondsInZone)
    writer.endObject()
  }
}
