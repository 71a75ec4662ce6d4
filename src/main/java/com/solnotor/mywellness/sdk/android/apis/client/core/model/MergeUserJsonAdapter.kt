/*
 * Reads and writes MergeUser as a JSON object whose two keys, facilityUserId and mergeMe, are both
 * required. Moshi supplies the String and Boolean adapters once, at construction. fromJson copies
 * each known key into a local and builds the object only after the whole JSON object is read.
 * toJson writes both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MergeUserJsonAdapter(moshi: Moshi) : JsonAdapter<MergeUser>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the 0 and 1
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facilityUserId", "mergeMe")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "facilityUserId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mergeMe")

  override fun fromJson(reader: JsonReader): MergeUser {
    reader.beginObject()
    var facilityUserId: String? = null
    var mergeMe: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, while a key that never appears fails later
          // as a missing property.
          facilityUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facilityUserId", "facilityUserId", reader)
        }

        1 -> {
          mergeMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mergeMe", "mergeMe", reader)
        }

        -1 -> {
          // Unknown keys give -1, and skipping both the name and its value keeps the reader on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MergeUser(
        facilityUserId = facilityUserId ?: throw Util.missingProperty("facilityUserId", "facilityUserId", reader),
        mergeMe = mergeMe ?: throw Util.missingProperty("mergeMe", "mergeMe", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MergeUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facilityUserId")
    stringAdapter.toJson(writer, value_.facilityUserId)
    writer.name("mergeMe")
    booleanAdapter.toJson(writer, value_.mergeMe)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MergeUser").append(')')
      }
}
