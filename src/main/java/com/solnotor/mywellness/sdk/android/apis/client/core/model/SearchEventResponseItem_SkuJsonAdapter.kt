/*
 * Converts SearchEventResponseItem.Sku to and from a JSON object with two optional string fields,
 * id and name. Both reading and writing go through one shared nullable string adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchEventResponseItem_SkuJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchEventResponseItem.Sku>() {
  /**
   * The position of each name here is its branch number in fromJson, so reordering the names means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): SearchEventResponseItem.Sku {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key outside the table is consumed together with its whole value, nested objects
          // included, so extra server fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchEventResponseItem.Sku(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchEventResponseItem.Sku?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact output length: 21 characters of prefix, 27 of type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.Sku").append(')') }
}
