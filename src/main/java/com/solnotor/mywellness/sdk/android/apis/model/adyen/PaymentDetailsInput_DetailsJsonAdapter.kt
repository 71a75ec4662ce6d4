/*
 * Converts PaymentDetailsInput.Details to and from a JSON object whose keys are MD and PaRes,
 * while the Kotlin properties are md and paRes. fromJson accepts the keys in any order, skips
 * unknown ones and requires both. toJson always writes MD and then PaRes.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.adyen.PaymentDetailsInput.Details

class PaymentDetailsInput_DetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Details>() {
  /**
   * Key matching is exact, so spellings such as md or pares fall into the unknown branch and are
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MD", "PaRes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "md")

  /**
   * The capacity 49 is 21 characters of prefix, 27 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PaymentDetailsInput.Details").append(')') }

  override fun fromJson(reader: JsonReader): Details {
    reader.beginObject()
    var md: String? = null
    var paRes: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Error messages carry both names: md for the property and MD for the JSON key.
        0 -> md = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md", "MD",
            reader)
        1 -> paRes = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paRes",
            "PaRes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This throws when either key never appeared, including when it was present only under a
    // different spelling that was skipped.
    return Details(
      md = md ?: throw Util.missingProperty("md", "MD", reader),
      paRes = paRes ?: throw Util.missingProperty("paRes", "PaRes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MD")
    this.stringAdapter.toJson(writer, value_.md)
    writer.name("PaRes")
    this.stringAdapter.toJson(writer, value_.paRes)
    writer.endObject()
  }
}
