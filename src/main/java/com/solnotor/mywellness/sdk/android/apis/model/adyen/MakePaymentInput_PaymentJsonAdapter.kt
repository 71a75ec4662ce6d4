/*
 * Converts MakePaymentInput.Payment to and from JSON with Moshi, sending all five card fields
 * through a single nullable string adapter. Reading fills five locals by key and calls the
 * constructor directly, since no field is required or has a default. Writing emits every field in
 * a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MakePaymentInput_PaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MakePaymentInput.Payment>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("encryptedExpiryMonth", "encryptedSecurityCode", "type",
      "encryptedExpiryYear", "encryptedCardNumber")

  /**
   * Shared by all five properties, so a JSON null or a missing key yields null rather than an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "encryptedExpiryMonth")

  override fun fromJson(reader: JsonReader): MakePaymentInput.Payment {
    var encryptedExpiryMonth: String? = null
    var encryptedSecurityCode: String? = null
    var type: String? = null
    var encryptedExpiryYear: String? = null
    var encryptedCardNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> encryptedExpiryMonth = nullableStringAdapter.fromJson(reader)
        1 -> encryptedSecurityCode = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> encryptedExpiryYear = nullableStringAdapter.fromJson(reader)
        4 -> encryptedCardNumber = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: an object with only type set yields a Payment whose four encrypted fields are null.
    return MakePaymentInput.Payment(
        encryptedExpiryMonth = encryptedExpiryMonth,
        encryptedSecurityCode = encryptedSecurityCode,
        type = type,
        encryptedExpiryYear = encryptedExpiryYear,
        encryptedCardNumber = encryptedCardNumber
    )
  }

  override fun toJson(writer: JsonWriter, value: MakePaymentInput.Payment?) {
    // Only the Payment itself must be non-null. Its null fields are passed on to the string
    // adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryptedExpiryMonth")
    nullableStringAdapter.toJson(writer, value.encryptedExpiryMonth)
    writer.name("encryptedSecurityCode")
    nullableStringAdapter.toJson(writer, value.encryptedSecurityCode)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("encryptedExpiryYear")
    nullableStringAdapter.toJson(writer, value.encryptedExpiryYear)
    writer.name("encryptedCardNumber")
    nullableStringAdapter.toJson(writer, value.encryptedCardNumber)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length of the built text.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MakePaymentInput.Payment").append(')')
  }
}
