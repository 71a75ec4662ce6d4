/*
 * Reads and writes SignedCookieRequest as a JSON object with one required "url" string. The
 * property has no default, so fromJson needs no mask and no reflective constructor.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignedCookieRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignedCookieRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): SignedCookieRequest {
    reader.beginObject()
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for "url" throws here instead of leaving url unset.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
      }
    }
    reader.endObject()

    // If "url" was absent, Util.missingProperty throws JsonDataException after the whole object
    // has been consumed.
    return SignedCookieRequest(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignedCookieRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * The capacity of 41 is 21 + 19 + 1 characters, the length of
   * "GeneratedJsonAdapter(SignedCookieRequest)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SignedCookieRequest").append(')')
  }
}
