/*
 * Reads and writes PaymentDetailsInput as a JSON object with a paymentData string and a nested
 * details object. Parsing of the nested object is handed to the adapter Moshi resolves for
 * Details, which consumes that whole value while the outer loop waits. Both fields are required.
 * fromJson collects them in local variables and constructs the object only after endObject, so an
 * absent or null field stops parsing with an exception.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.adyen.PaymentDetailsInput.Details

class PaymentDetailsInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentDetailsInput>() {
  /**
   * Indexes 0 and 1 here are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentData", "details")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "paymentData")

  private val detailsAdapter: JsonAdapter<Details> = moshi.adapter<Details>(Details::class.java,
      emptySet(), "details")

  /**
   * The capacity 41 is 21 characters of prefix, 19 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PaymentDetailsInput").append(')') }

  override fun fromJson(reader: JsonReader): PaymentDetailsInput {
    reader.beginObject()
    var paymentData: String? = null
    var details: Details? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> paymentData = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentData", "paymentData", reader)
        // detailsAdapter consumes the entire nested object before control returns to this loop.
        1 -> details = this.detailsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("details", "details", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys throw here, so a document holding only paymentData is rejected even though
    // parsing reached the end of the object.
    return PaymentDetailsInput(
      paymentData = paymentData ?: throw Util.missingProperty("paymentData", "paymentData", reader),
      details = details ?: throw Util.missingProperty("details", "details", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentDetailsInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentData")
    this.stringAdapter.toJson(writer, value_.paymentData)
    writer.name("details")
    this.detailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}
