/*
 * Reads and writes the Detail entries of a payment method as JSON objects with two required string
 * fields, key and type. fromJson collects both fields in any order and ignores other names. It
 * builds the model only when neither field is missing or null. toJson writes key and then type.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GetPaymentMethodsResult_PaymentMethod_DetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetPaymentMethodsResult.PaymentMethod.Detail>() {
  /**
   * The when branches in fromJson use these positions, with key at 0 and type at 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "type")

  /**
   * Shared by key and type; the "key" argument is only the name passed to the Moshi lookup.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * 66 is the exact length: 21 for the prefix, 44 for the nested type name and 1 for the closing
   * bracket.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("GetPaymentMethodsResult.PaymentMethod.Detail").append(')')
      } 

  override fun fromJson(reader: JsonReader): GetPaymentMethodsResult.PaymentMethod.Detail {
    var key: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Drops an unknown name together with its whole value, so extra fields in the input do
          // not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here, and a later duplicate key replaces this value.
          key = this.stringAdapter.fromJson(reader)
          if (key == null) {
            throw Util.unexpectedNull("key", "key", reader)
          }
        }
        1 -> {
          type = this.stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
      }
    }
    reader.endObject()
    // Runs after endObject because a field's absence is only known once every name has been seen;
    // key is reported before type.
    if (key == null) {
      throw Util.missingProperty("key", "key", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    return GetPaymentMethodsResult.PaymentMethod.Detail(
        key = key,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetPaymentMethodsResult.PaymentMethod.Detail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    this.stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
