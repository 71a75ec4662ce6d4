/*
 * Converts MakePaymentResult to and from JSON by handing each field to an adapter taken from the
 * Moshi instance at construction. fromJson reads keys in any order into local variables, matching
 * each name by its index in options. It builds the result only after the object closes. toJson
 * writes the five names in a fixed order. resultCode must be present and non-null; every other
 * field may be absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see MakePaymentResult
 */
class MakePaymentResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MakePaymentResult>() {
  /**
   * The order of these names fixes the index selectName returns: 0 is resultCode and 4 is
   * paymentData. Reordering them means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resultCode",
      "pspReference",
      "additionalData",
      "action",
      "paymentData")

  private val resultCodeAdapter: JsonAdapter<ResultCode> =
      moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

  /**
   * This single nullable String adapter serves both pspReference and paymentData.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pspReference")

  private val nullableAdditionalDataAdapter: JsonAdapter<MakePaymentResult.AdditionalData?> =
      moshi.adapter(MakePaymentResult.AdditionalData::class.java, emptySet(), "additionalData")

  private val nullableActionAdapter: JsonAdapter<MakePaymentResult.Action?> =
      moshi.adapter(MakePaymentResult.Action::class.java, emptySet(), "action")

  /**
   * If a key appears twice, the last value wins, because each branch overwrites its local.
   */
  override fun fromJson(reader: JsonReader): MakePaymentResult {
    var resultCode: ResultCode? = null
    var pspReference: String? = null
    var additionalData: MakePaymentResult.AdditionalData? = null
    var action: MakePaymentResult.Action? = null
    var paymentData: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for resultCode throws here at once. A key that is absent is caught only
          // after the loop.
          resultCode = resultCodeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("resultCode", "resultCode", reader)
        }
        1 -> pspReference = nullableStringAdapter.fromJson(reader)
        2 -> additionalData = nullableAdditionalDataAdapter.fromJson(reader)
        3 -> action = nullableActionAdapter.fromJson(reader)
        4 -> paymentData = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader in step, so extra server
          // fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty reports a resultCode that never appeared. The other fields stay null when
    // absent.
    return MakePaymentResult(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader),
        pspReference = pspReference,
        additionalData = additionalData,
        action = action,
        paymentData = paymentData)
  }

  /**
   * Throws on a null value instead of writing JSON null. Callers who need null output must wrap
   * the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MakePaymentResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resultCode")
    resultCodeAdapter.toJson(writer, value_.resultCode)
    writer.name("pspReference")
    nullableStringAdapter.toJson(writer, value_.pspReference)
    writer.name("additionalData")
    nullableAdditionalDataAdapter.toJson(writer, value_.additionalData)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("paymentData")
    nullableStringAdapter.toJson(writer, value_.paymentData)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 17 for
   * "MakePaymentResult" and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MakePaymentResult").append(')')
  }
}
