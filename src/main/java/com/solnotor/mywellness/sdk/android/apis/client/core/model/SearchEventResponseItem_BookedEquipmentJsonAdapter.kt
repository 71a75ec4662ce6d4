/*
 * Converts a BookedEquipment to and from a JSON object holding "label", "room" and "serial" string
 * entries. fromJson matches names against a prebuilt options table, and toJson writes the same
 * three names back in a fixed order. One string adapter, resolved from the Moshi instance at
 * construction, handles all three values.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SearchEventResponseItem_BookedEquipmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchEventResponseItem.BookedEquipment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "room", "serial")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

  override fun fromJson(reader: JsonReader): SearchEventResponseItem.BookedEquipment {
    var label: String? = null
    var room: String? = null
    var serial: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, so branches 0 to 2 depend on the order
      // given to Options.of. On -1 the name has not been read yet, which is why skipName runs
      // before skipValue.
      when (reader.selectName(options)) {
        0 -> label = nullableStringAdapter.fromJson(reader)

        1 -> room = nullableStringAdapter.fromJson(reader)

        2 -> serial = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys stay null, so {} gives BookedEquipment(null, null, null). A key that appears
    // twice keeps its last value.
    return SearchEventResponseItem.BookedEquipment(
        label = label,
        room = room,
        serial = serial
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchEventResponseItem.BookedEquipment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("room")
    nullableStringAdapter.toJson(writer, value.room)
    writer.name("serial")
    nullableStringAdapter.toJson(writer, value.serial)
    writer.endObject()
  }

  /**
   * The capacity 61 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 39 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.BookedEquipment").append(')')
    }
}
