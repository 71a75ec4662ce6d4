/*
 * Converts LapsModel to and from a JSON object. fromJson matches each key against the options
 * table by index, reads its value through one shared nullable Int adapter into a local, and then
 * builds the model from the locals. toJson writes the same five keys in a fixed order through that
 * adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [LapsModel].
 */
public class LapsModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LapsModel>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson: "lapDistance" gives 3, and a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n", "totalTime",
      "totalDistance", "lapDistance", "lapTime")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "n")

  public override fun fromJson(reader: JsonReader): LapsModel {
    // Each local starts null, so a key missing from the input leaves that property null, and a key
    // seen twice keeps its last value.
    var nValue: Int? = null
    var totalTimeValue: Int? = null
    var totalDistanceValue: Int? = null
    var lapDistanceValue: Int? = null
    var lapTimeValue: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nValue = nullableIntAdapter.fromJson(reader)
        1 -> totalTimeValue = nullableIntAdapter.fromJson(reader)
        2 -> totalDistanceValue = nullableIntAdapter.fromJson(reader)
        3 -> lapDistanceValue = nullableIntAdapter.fromJson(reader)
        4 -> lapTimeValue = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LapsModel(
        n = nValue,
        totalTime = totalTimeValue,
        totalDistance = totalDistanceValue,
        lapDistance = lapDistanceValue,
        lapTime = lapTimeValue
    )
  }

  public override fun toJson(writer: JsonWriter, value: LapsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("n")
    nullableIntAdapter.toJson(writer, value.n)
    writer.name("totalTime")
    nullableIntAdapter.toJson(writer, value.totalTime)
    writer.name("totalDistance")
    nullableIntAdapter.toJson(writer, value.totalDistance)
    writer.name("lapDistance")
    nullableIntAdapter.toJson(writer, value.lapDistance)
    writer.name("lapTime")
    nullableIntAdapter.toJson(writer, value.lapTime)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of "GeneratedJsonAdapter(LapsModel)": 21 + 9 + 1 characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LapsModel").append(')') }
}
