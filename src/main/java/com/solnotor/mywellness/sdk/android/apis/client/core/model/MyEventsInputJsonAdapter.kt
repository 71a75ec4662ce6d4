/*
 * Converts MyEventsInput to and from a JSON object with optional facilityId and fromDate strings.
 * One nullable String adapter from Moshi serves both fields, so a missing key and an explicit null
 * both end up as null. toJson always writes both keys and puts null where a field is unset.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see MyEventsInput
 * @see com.squareup.moshi.Moshi
 */
internal class MyEventsInputJsonAdapter(moshi: Moshi) : JsonAdapter<MyEventsInput>() {
  /**
   * The indexes 0 and 1 that selectName returns map to facilityId and fromDate, in that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facilityId", "fromDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facilityId")

  override fun fromJson(reader: JsonReader): MyEventsInput {
    reader.beginObject()
    var facilityId: String? = null
    var fromDate: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          facilityId = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          fromDate = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Keys other than the two known names are dropped along with their values, and if a
          // known key repeats, its last value wins.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MyEventsInput(
        facilityId = facilityId,
        fromDate = fromDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: MyEventsInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value_.facilityId)
    writer.name("fromDate")
    nullableStringAdapter.toJson(writer, value_.fromDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MyEventsInput").append(')')
      }
}
