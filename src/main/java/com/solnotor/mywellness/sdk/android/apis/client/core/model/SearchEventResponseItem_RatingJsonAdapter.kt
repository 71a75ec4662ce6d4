/*
 * Converts a Rating to and from a JSON object with a "comment" string, a "createdOn" string and a
 * "votes" map of strings to strings. It uses one string adapter and one map adapter, both resolved
 * from the Moshi instance when the adapter is built. fromJson gathers the three values in any
 * order and builds the Rating at the end; toJson writes them back in options order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchEventResponseItem_RatingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchEventResponseItem.Rating>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("comment", "createdOn", "votes")

  /**
   * The capacity 52 is the exact length of the result: 21 characters for the prefix, 30 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.Rating").append(')')
    }

  private val nullableStringAdapter: JsonAdapter<String?>  = moshi.adapter(String::class.java, emptySet(), "comment")
  /**
   * Types.newParameterizedType passes the full Map<String, String> type so Moshi can choose
   * adapters for both keys and values.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>  = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "votes")

  public override fun fromJson(reader: JsonReader): SearchEventResponseItem.Rating {
    var comment: String? = null
    var createdOn: String? = null
    var votes: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 2 follow the options order. Absent keys stay null, so {} yields Rating(null,
      // null, null). On -1 skipName comes first because the unmatched name has not been read.
      when (reader.selectName(options)) {
        0 -> comment = nullableStringAdapter.fromJson(reader)
        1 -> createdOn = nullableStringAdapter.fromJson(reader)
        2 -> votes = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchEventResponseItem.Rating(comment, createdOn, votes)
  }

  public override fun toJson(writer: JsonWriter, value: SearchEventResponseItem.Rating?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("createdOn")
    nullableStringAdapter.toJson(writer, value.createdOn)
    writer.name("votes")
    nullableMapOfStringStringAdapter.toJson(writer, value.votes)
    writer.endObject()
  }
}
