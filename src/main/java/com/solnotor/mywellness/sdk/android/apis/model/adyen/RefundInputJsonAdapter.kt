/*
 * Converts RefundInput to and from JSON, handing the amount to whatever adapter Moshi supplies for
 * Amount and sharing one String adapter between the two strings. The Kotlin property
 * modificationAmount travels under the JSON key modificationAmountMD, so fromJson, toJson and the
 * error messages all use that key. All three fields are required. Values are collected in a single
 * pass, and the RefundInput is built only after endObject.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefundInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefundInput>() {
  /**
   * Positions 0 to 2 map to the branches in fromJson; the middle key is modificationAmountMD, not
   * the property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("originalReference",
      "modificationAmountMD", "merchantAccount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "originalReference")

  /**
   * The JSON shape of Amount comes entirely from this delegate.
   */
  private val amountAdapter: JsonAdapter<Amount> = moshi.adapter<Amount>(Amount::class.java,
      emptySet(), "modificationAmount")

  /**
   * The capacity 33 is 21 characters of prefix, 11 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("RefundInput").append(')') }

  override fun fromJson(reader: JsonReader): RefundInput {
    reader.beginObject()
    var originalReference: String? = null
    var modificationAmount: Amount? = null
    var merchantAccount: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> originalReference = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("originalReference", "originalReference", reader)
        // A JSON null amount throws here, naming both modificationAmount and modificationAmountMD.
        1 -> modificationAmount = this.amountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modificationAmount", "modificationAmountMD", reader)
        2 -> merchantAccount = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("merchantAccount", "merchantAccount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so when several keys are absent the error names
    // originalReference first.
    return RefundInput(
      originalReference = originalReference ?: throw
          Util.missingProperty("originalReference", "originalReference", reader),
      modificationAmount = modificationAmount ?: throw
          Util.missingProperty("modificationAmount", "modificationAmountMD", reader),
      merchantAccount = merchantAccount ?: throw
          Util.missingProperty("merchantAccount", "merchantAccount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefundInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("originalReference")
    this.stringAdapter.toJson(writer, value_.originalReference)
    // Writing under the property name instead would produce JSON that this adapter's own fromJson
    // rejects as missing modificationAmountMD.
    writer.name("modificationAmountMD")
    this.amountAdapter.toJson(writer, value_.modificationAmount)
    writer.name("merchantAccount")
    this.stringAdapter.toJson(writer, value_.merchantAccount)
    writer.endObject()
  }
}
