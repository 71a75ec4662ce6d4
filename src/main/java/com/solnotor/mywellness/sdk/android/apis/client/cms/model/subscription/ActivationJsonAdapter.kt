/*
 * Converts Activation to and from a JSON object holding one orderId string. Reading skips unknown
 * keys and their values, and fails if orderId is missing or null. Writing emits only orderId.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ActivationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Activation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  override fun fromJson(reader: JsonReader): Activation {
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of being stored; a repeated key keeps the last value.
          orderId =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing orderId is detected only here, after endObject, so any trailing keys are consumed
    // before the error.
    return Activation(
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Activation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }

  /**
   * 32 = 21-char prefix + 10-char class name + 1 closing paren.
   */
  override fun toString(): String = buildString(32) {
          append("GeneratedJsonAdapter(").append("Activation").append(')')
        }
}
