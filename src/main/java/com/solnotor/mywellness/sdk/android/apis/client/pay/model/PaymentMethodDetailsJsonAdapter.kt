/*
 * Reads and writes PaymentMethodDetails as a JSON object with four nullable string fields.
 * fromJson fills local variables by option index and skips unknown names. Every constructor
 * parameter is nullable with no default, so absent and null fields both become null, and no mask
 * or reflection is needed. toJson emits the fields in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [PaymentMethodDetails] with Moshi.
 */
public class PaymentMethodDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentMethodDetails>() {
  /**
   * Index order matches the when branches: brand 0, expMonth 1, expYear 2, last4 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "expMonth", "expYear",
      "last4")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "brand")

  public override fun fromJson(reader: JsonReader): PaymentMethodDetails {
    var brand: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var last4: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brand = nullableStringAdapter.fromJson(reader)
        1 -> expMonth = nullableStringAdapter.fromJson(reader)
        2 -> expYear = nullableStringAdapter.fromJson(reader)
        3 -> last4 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentMethodDetails(
        brand = brand,
        expMonth = expMonth,
        expYear = expYear,
        last4 = last4
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentMethodDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    // Null fields are still passed to the nullable adapter; whether a name with a null value
    // appears in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("expMonth")
    nullableStringAdapter.toJson(writer, value_.expMonth)
    writer.name("expYear")
    nullableStringAdapter.toJson(writer, value_.expYear)
    writer.name("last4")
    nullableStringAdapter.toJson(writer, value_.last4)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PaymentMethodDetails").append(')')
    }
}
