/*
 * Converts ContentAggregatorModel to and from JSON by hand. The Moshi instance supplies one
 * delegate adapter per field type, and each is fetched once at construction and reused on every
 * call. fromJson walks the object key by key and sends each known name to its delegate. It builds
 * the model only after the object closes. toJson writes the five keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentAggregatorModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentAggregatorModel>() {
  /**
   * Each name's position here is the index that selectName returns and that the when branches in
   * fromJson match on, so reordering these names means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aggregatorContentType",
      "id", "label", "contentAggregationsEntities", "tags")

  /**
   * One string adapter serves aggregatorContentType, id and label; the name argument is simply the
   * first field that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "aggregatorContentType")

  private val listOfContentAggregationsEntityAdapter:
      JsonAdapter<List<ContentAggregationsEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentAggregationsEntity::class.java),
      emptySet(), "contentAggregationsEntity")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tags")

  override fun fromJson(reader: JsonReader): ContentAggregatorModel {
    var aggregatorContentType: String? = null
    var id: String? = null
    var label: String? = null
    var contentAggregationsEntity: List<ContentAggregationsEntity>? = null
    var tags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value, so two "id" entries leave the
      // second one.
      when (reader.selectName(options)) {
        0 -> aggregatorContentType = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> label = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for either list is rejected with an error naming both the property
        // and the JSON key, whereas a JSON null for a string field is kept as null.
        3 -> contentAggregationsEntity = listOfContentAggregationsEntityAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("contentAggregationsEntity", "contentAggregationsEntities",
                reader)
        4 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
            "tags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown structured fields leave
          // the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent list key becomes an empty list here, matching the constructor default; an absent
    // string stays null.
    return ContentAggregatorModel(
        aggregatorContentType = aggregatorContentType,
        id = id,
        label = label,
        contentAggregationsEntity = contentAggregationsEntity ?: emptyList(),
        tags = tags ?: emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentAggregatorModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null strings are passed to the writer as null values, which a Moshi writer drops unless
    // serializeNulls is enabled.
    writer.beginObject()
    writer.name("aggregatorContentType")
    nullableStringAdapter.toJson(writer, value_.aggregatorContentType)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("contentAggregationsEntities")
    listOfContentAggregationsEntityAdapter.toJson(writer, value_.contentAggregationsEntity)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * The capacity of 44 is the exact result length: 21 characters for the prefix, 22 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("ContentAggregatorModel").append(')')
  }
}
