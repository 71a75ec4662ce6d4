/*
 * Converts MakePaymentResult.Action to and from JSON. Unlike the outer result, both fields here
 * are required. A null value throws while the key is read. A missing key throws when the object is
 * built after the loop. Unknown keys are skipped, and toJson always writes type and then
 * paymentData.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MakePaymentResult_ActionJsonAdapter(moshi: Moshi) : JsonAdapter<MakePaymentResult.Action>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "paymentData")

  /**
   * This adapter is non-null typed and is used only for type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val dataAdapter: JsonAdapter<MakePaymentResult.Action.Data> =
      moshi.adapter(MakePaymentResult.Action.Data::class.java, emptySet(), "paymentData")

  override fun fromJson(reader: JsonReader): MakePaymentResult.Action {
    var type: String? = null
    var paymentData: MakePaymentResult.Action.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          // A null paymentData object aborts decoding of the action instead of leaving the field
          // empty.
          paymentData = dataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentData", "paymentData", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"type":"a"} passes the first check but throws missingProperty for paymentData.
    return MakePaymentResult.Action(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        paymentData = paymentData ?: throw Util.missingProperty("paymentData", "paymentData",
            reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null; callers must use nullSafe() to write
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: MakePaymentResult.Action?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("paymentData")
    dataAdapter.toJson(writer, value_.paymentData)
    writer.endObject()
  }

  /**
   * The capacity 46 is 21 for "GeneratedJsonAdapter(", 24 for "MakePaymentResult.Action" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MakePaymentResult.Action").append(')') }
}
