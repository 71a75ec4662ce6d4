/*
 * Reads and writes HrZone as a JSON object with five keys. The constructor obtains two delegate
 * adapters, one for nullable strings and one for nullable doubles, and every call reuses them.
 * fromJson tracks which keys arrived, then creates an HrZone and assigns only those. toJson always
 * emits the keys in the same order as the options list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HrZoneJsonAdapter(moshi: Moshi) : JsonAdapter<HrZone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("color", 
      "lowerBound", 
      "name", 
      "secondsInZone", 
      "upperBound")

  /**
   * This single String adapter serves both color and name, and the Double adapter below serves all
   * three numeric keys; the property name passed in is used only in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
      emptySet(), "color")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lowerBound")

  override fun fromJson(reader: JsonReader): HrZone {
    var color: String? = null
    var lowerBound: Double? = null
    var name: String? = null
    var secondsInZone: Double? = null
    var upperBound: Double? = null
    // An entry that is present but null sets its flag too, so assigning null and being absent both
    // end as null today, yet an absent key would keep any non-null initializer added later.
    var color_set: Boolean = false
    var lowerBound_set: Boolean = false
    var name_set: Boolean = false
    var secondsInZone_set: Boolean = false
    var upperBound_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // color
          color = nullableStringAdapter.fromJson(reader)
          color_set = true
        }
        1 -> {
          // lowerBound
          lowerBound = nullableDoubleAdapter.fromJson(reader)
          lowerBound_set = true
        }
        2 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        3 -> {
          // secondsInZone
          secondsInZone = nullableDoubleAdapter.fromJson(reader)
          secondsInZone_set = true
        }
        4 -> {
          // upperBound
          upperBound = nullableDoubleAdapter.fromJson(reader)
          upperBound_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = HrZone()
    if (color_set) {
      result.color = color
    }
    if (lowerBound_set) {
      result.lowerBound = lowerBound
    }
    if (name_set) {
      result.name = name
    }
    if (secondsInZone_set) {
      result.secondsInZone = secondsInZone
    }
    if (upperBound_set) {
      result.upperBound = upperBound
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: HrZone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when its value is null; Moshi's JsonWriter then drops that name
    // unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("lowerBound")
    nullableDoubleAdapter.toJson(writer, value_.lowerBound)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("secondsInZone")
    nullableDoubleAdapter.toJson(writer, value_.secondsInZone)
    writer.name("upperBound")
    nullableDoubleAdapter.toJson(writer, value_.upperBound)
    writer.endObject()
  }

  /**
   * The capacity 28 equals 21 prefix characters plus 6 for "HrZone" plus 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("HrZone").append(')')
  }
}
