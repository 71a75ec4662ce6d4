/*
 * Converts BestActivity to and from JSON through Moshi, using Int, Date and String adapters
 * fetched once at construction; distance and duration share the Int adapter. fromJson gathers each
 * key into a nullable local and skips unknown keys. It constructs the object only after the
 * closing brace, substituting the class defaults for keys that never appeared. toJson writes all
 * four keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class BestActivityJsonAdapter(moshi: Moshi) : JsonAdapter<BestActivity>() {
  /**
   * Position in this list is the number selectName returns, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("distance", "duration", "doneOn",
      "physicalActivityId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "distance")

  /**
   * The Date text format depends on the adapter Moshi returns for Date.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "doneOn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "physicalActivityId")

  override fun fromJson(reader: JsonReader): BestActivity {
    var distance: Int? = null
    var duration: Int? = null
    var doneOn: Date? = null
    var physicalActivityId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
            "distance", reader)
        1 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        // A JSON null for any field throws JsonDataException; only a missing key falls back to a
        // default.
        2 -> doneOn = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doneOn", "doneOn",
            reader)
        3 -> physicalActivityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "physicalActivityId", "physicalActivityId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing doneOn becomes Date(), the time of decoding, so two decodes of the same JSON can
    // differ.
    return BestActivity(
        distance = distance ?: 0,
        duration = duration ?: 0,
        doneOn = doneOn ?: Date(),
        physicalActivityId = physicalActivityId ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, value_: BestActivity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distance")
    intAdapter.toJson(writer, value_.distance)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("doneOn")
    dateAdapter.toJson(writer, value_.doneOn)
    writer.name("physicalActivityId")
    stringAdapter.toJson(writer, value_.physicalActivityId)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("BestActivity").append(')')
  }
}
