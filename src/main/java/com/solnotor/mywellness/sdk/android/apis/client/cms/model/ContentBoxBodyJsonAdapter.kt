/*
 * Converts ContentBoxBody to and from JSON. It uses one list-of-strings adapter, fetched from
 * Moshi at construction, for the tags key. Unlike the aggregator adapters, it fails rather than
 * defaulting when tags is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentBoxBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentBoxBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tags")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tags")

  override fun fromJson(reader: JsonReader): ContentBoxBody {
    var tags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for tags is rejected immediately.
        0 -> tags = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tags", "tags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with no tags key fails here with a missing-property error, since the constructor has
    // no default.
    return ContentBoxBody(
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentBoxBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * 36 is the exact length: 21 for the prefix, 14 for the type name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ContentBoxBody").append(')')
  }
}
