/*
 * Converts ContentAggregatorModelSessionSeries to and from JSON. The Moshi instance supplies a
 * shared string adapter and a list adapter, both fetched once at construction. fromJson dispatches
 * each known key to one of them and skips unknown keys. It builds the model once the object ends.
 * toJson writes the four keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentAggregatorModelSessionSeriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentAggregatorModelSessionSeries>() {
  /**
   * The position of each name is the index that selectName returns and that the when branches
   * below match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aggregatorContentType",
      "id", "label", "contentAggregationsEntities")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "aggregatorContentType")

  /**
   * The JSON key "contentAggregationsEntities" feeds the Kotlin property
   * contentAggregationsEntitySessionSeries, so errors report both names.
   */
  private val listOfContentAggregationsEntitySessionSeriesAdapter:
      JsonAdapter<List<ContentAggregationsEntitySessionSeries>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ContentAggregationsEntitySessionSeries::class.java), emptySet(),
      "contentAggregationsEntitySessionSeries")

  override fun fromJson(reader: JsonReader): ContentAggregatorModelSessionSeries {
    var aggregatorContentType: String? = null
    var id: String? = null
    var label: String? = null
    var contentAggregationsEntitySessionSeries: List<ContentAggregationsEntitySessionSeries>? =
        null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the last value read wins.
      when (reader.selectName(options)) {
        0 -> aggregatorContentType = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> label = nullableStringAdapter.fromJson(reader)
        // A JSON null here is an error, while an absent key later yields an empty list.
        3 -> contentAggregationsEntitySessionSeries =
            listOfContentAggregationsEntitySessionSeriesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("contentAggregationsEntitySessionSeries",
                "contentAggregationsEntities", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards an entire nested value, keeping the reader aligned on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent strings stay null and an absent entity list becomes empty, mirroring the constructor
    // defaults.
    return ContentAggregatorModelSessionSeries(
        aggregatorContentType = aggregatorContentType,
        id = id,
        label = label,
        contentAggregationsEntitySessionSeries = contentAggregationsEntitySessionSeries ?:
            emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentAggregatorModelSessionSeries?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null strings appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("aggregatorContentType")
    nullableStringAdapter.toJson(writer, value_.aggregatorContentType)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("contentAggregationsEntities")
    listOfContentAggregationsEntitySessionSeriesAdapter.toJson(writer,
        value_.contentAggregationsEntitySessionSeries)
    writer.endObject()
  }

  /**
   * 57 is the exact length: 21 for the prefix, 35 for the type name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("ContentAggregatorModelSessionSeries").append(')')
  }
}
