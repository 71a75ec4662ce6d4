/*
 * Converts MakePaymentResult.Action.Data to and from JSON. Every field is optional, so decoding
 * never fails for a missing or null key. Unknown keys are skipped together with their values.
 * toJson writes method, url, token and qrCodeData in that order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MakePaymentResult_Action_DataJsonAdapter(moshi: Moshi) :
  JsonAdapter<MakePaymentResult.Action.Data>() {
  /**
   * selectName returns 0 to 3 in this order, and the when branches in fromJson depend on that
   * numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method",
      "url",
      "token",
      "qrCodeData")

  /**
   * All four fields share this one nullable String adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "method")

  /**
   * There is no required field, so {} yields a Data with four nulls, and an explicit null reads
   * the same as an absent key.
   */
  override fun fromJson(reader: JsonReader): MakePaymentResult.Action.Data {
    var method: String? = null
    var url: String? = null
    var token: String? = null
    var qrCodeData: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> method = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> token = nullableStringAdapter.fromJson(reader)
        3 -> qrCodeData = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MakePaymentResult.Action.Data(
        method = method,
        url = url,
        token = token,
        qrCodeData = qrCodeData)
  }

  /**
   * Throws on a null value instead of writing JSON null; wrap the adapter in nullSafe() to allow
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: MakePaymentResult.Action.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    nullableStringAdapter.toJson(writer, value_.method)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("qrCodeData")
    nullableStringAdapter.toJson(writer, value_.qrCodeData)
    writer.endObject()
  }

  /**
   * The capacity 51 is 21 for "GeneratedJsonAdapter(", 29 for "MakePaymentResult.Action.Data" and
   * 1 for ")".
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MakePaymentResult.Action.Data").append(')') }
}
