/*
 * Reads and writes HeartRateModel as a JSON object with keys "t" and "hr", storing "hr" in
 * property vs. fromJson collects both values, skipping unknown keys, then builds the model; toJson
 * rejects a null model and writes both keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeartRateModelJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRateModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("t", "hr")

  /**
   * Long::class.javaObjectType requests the boxed Long adapter, so a JSON null can be returned as
   * null; Int below works the same way.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "t")

  /**
   * The third argument is the property name "vs", while the JSON key read and written for this
   * value is "hr".
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "vs")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HeartRateModel").append(')')
   }

  override fun fromJson(reader: JsonReader): HeartRateModel {
    var time: Long? = null
    var heartRate: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> time = nullableLongAdapter.fromJson(reader)
        1 -> heartRate = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HeartRateModel(
      t = time,
      vs = heartRate
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeartRateModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("t")
    nullableLongAdapter.toJson(writer, value_.t)
    writer.name("hr")
    nullableIntAdapter.toJson(writer, value_.vs)
    writer.endObject()
  }
}
