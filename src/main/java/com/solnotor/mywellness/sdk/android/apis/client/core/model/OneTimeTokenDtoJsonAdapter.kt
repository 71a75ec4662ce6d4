/*
 * Maps OneTimeTokenDto to a JSON object with optional token and otp strings, and back. Parsing
 * walks the object once, fills a local for each known key through one nullable String adapter and
 * skips all other keys. Writing emits both keys in order, with null for unset values.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see OneTimeTokenDto
 * @see com.squareup.moshi.Moshi
 */
public class OneTimeTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OneTimeTokenDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "otp")

  /**
   * Both token and otp use this adapter, and its nullable type lets a JSON null pass through
   * instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  public override fun fromJson(reader: JsonReader): OneTimeTokenDto {
    reader.beginObject()
    var token: String? = null
    var otp: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          otp = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OneTimeTokenDto(
        token = token,
        otp = otp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OneTimeTokenDto?) {
    // Only a nullSafe wrapper lets a null object reach JSON, because called directly this adapter
    // rejects it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("otp")
    nullableStringAdapter.toJson(writer, value_.otp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OneTimeTokenDto").append(')')
      }
}
