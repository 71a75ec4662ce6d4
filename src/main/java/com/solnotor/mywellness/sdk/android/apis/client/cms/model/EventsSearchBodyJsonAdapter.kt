/*
 * Converts an EventsSearchBody to and from a JSON object with the keys channelIds, dateFrom and
 * dateTo through Moshi. fromJson reads the keys in any order into local nullable slots and skips
 * unknown keys. It builds the object only after endObject has consumed the closing brace. toJson
 * writes the same three keys in a fixed order. Reading requires every key to be present with a
 * non-null value, so neither direction has defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class EventsSearchBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventsSearchBody>() {
  /**
   * The key order here fixes the indexes that selectName returns in fromJson, so 0 is channelIds,
   * 1 is dateFrom and 2 is dateTo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelIds", "dateFrom",
      "dateTo")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "channelIds")

  /**
   * One adapter serves both date keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "dateFrom")

  public override fun fromJson(reader: JsonReader): EventsSearchBody {
    var channelIds: List<String>? = null
    var dateFrom: Int? = null
    var dateTo: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected here. A key that never appears is caught after endObject by
        // missingProperty. A repeated key keeps its last value.
        0 -> channelIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("channelIds", "channelIds", reader)
        1 -> dateFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFrom",
            "dateFrom", reader)
        2 -> dateTo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTo", "dateTo",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventsSearchBody(
        channelIds = channelIds ?: throw Util.missingProperty("channelIds", "channelIds", reader),
        dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "dateFrom", reader),
        dateTo = dateTo ?: throw Util.missingProperty("dateTo", "dateTo", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EventsSearchBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelIds")
    listOfStringAdapter.toJson(writer, value_.channelIds)
    writer.name("dateFrom")
    intAdapter.toJson(writer, value_.dateFrom)
    writer.name("dateTo")
    intAdapter.toJson(writer, value_.dateTo)
    writer.endObject()
  }

  /**
   * The capacity of 38 is the exact length of GeneratedJsonAdapter(EventsSearchBody).
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EventsSearchBody").append(')') }
}
