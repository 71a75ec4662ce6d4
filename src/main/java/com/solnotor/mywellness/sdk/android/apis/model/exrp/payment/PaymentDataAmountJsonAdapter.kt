/*
 * Converts PaymentDataAmount to and from a JSON object with a numeric "value" and a string
 * "currency". fromJson matches each name against options by index, fills two nullable locals, and
 * builds the object only after the closing brace. toJson writes both fields in a fixed order
 * through the same two delegate adapters that Moshi supplies at construction.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentDataAmountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentDataAmount>() {
  /**
   * The indices 0 and 1 of these names select the branches in fromJson, so reordering them means
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "currency")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  override fun fromJson(reader: JsonReader): PaymentDataAmount {
    var value_: Long? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a key that never appears is caught later
        // as a missing property.
        0 -> value_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value",
            reader)
        1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its whole value, nested or not.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentDataAmount(
        value = value_ ?: throw Util.missingProperty("value", "value", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentDataAmount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    longAdapter.toJson(writer, value_.value)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  /**
   * The capacity 39 is the label's exact length: 21 characters of prefix, 17 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("PaymentDataAmount").append(')')
  }
}
