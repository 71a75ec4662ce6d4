/*
 * Converts the JSON object of card and recurring details into MakePaymentResult.AdditionalData and
 * back, using Moshi. fromJson walks the object's keys once and matches each against the options
 * table. It parks each value in a local nullable variable and builds the object only after
 * endObject, so the order of keys in the input does not matter. Five of the six properties are
 * required strings, and cardPaymentMethod alone may be null or absent. toJson writes all six keys
 * in a fixed order through the same two delegate adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.adyen.MakePaymentResult.AdditionalData

class MakePaymentResult_AdditionalDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdditionalData>() {
  /**
   * The index order here is what the when branches in fromJson match on, so adding or reordering a
   * key means renumbering those branches; the dotted last entry is one flat key, not a nested
   * path.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardBin",
      "cardHolderName", "cardSummary", "cardPaymentMethod", "expiryDate",
      "recurring.recurringDetailReference")

  /**
   * This one adapter serves every required String property, not just cardBin.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "cardBin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "cardPaymentMethod")

  /**
   * The capacity 54 is the exact label length: 21 characters of prefix, 32 of type name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MakePaymentResult.AdditionalData").append(')') }

  override fun fromJson(reader: JsonReader): AdditionalData {
    reader.beginObject()
    var cardBin: String? = null
    var cardHolderName: String? = null
    var cardSummary: String? = null
    var cardPaymentMethod: String? = null
    var expiryDate: String? = null
    var recurringReferenceId: String? = null
    // If a key repeats, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for a required field fails here, reporting both the Kotlin
        // property name and the JSON key, before the object is finished.
        0 -> cardBin = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardBin", "cardBin", reader)
        1 -> cardHolderName = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardHolderName", "cardHolderName", reader)
        2 -> cardSummary = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardSummary", "cardSummary", reader)
        // A JSON null and an absent key both leave this null, and neither is an error.
        3 -> cardPaymentMethod = this.nullableStringAdapter.fromJson(reader)
        4 -> expiryDate = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiryDate", "expiryDate", reader)
        5 -> recurringReferenceId = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recurringReferenceId", "recurring.recurringDetailReference",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here as a missing property, reported with both
    // names.
    return AdditionalData(
      cardBin = cardBin ?: throw Util.missingProperty("cardBin", "cardBin", reader),
      cardHolderName = cardHolderName ?: throw Util.missingProperty("cardHolderName",
          "cardHolderName", reader),
      cardSummary = cardSummary ?: throw Util.missingProperty("cardSummary", "cardSummary",
          reader),
      cardPaymentMethod = cardPaymentMethod,
      expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
      recurringReferenceId = recurringReferenceId ?:
          throw Util.missingProperty("recurringReferenceId", "recurring.recurringDetailReference",
              reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdditionalData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardBin")
    this.stringAdapter.toJson(writer, value_.cardBin)
    writer.name("cardHolderName")
    this.stringAdapter.toJson(writer, value_.cardHolderName)
    writer.name("cardSummary")
    this.stringAdapter.toJson(writer, value_.cardSummary)
    // Whether this key is kept when the value is null depends on the writer's serializeNulls
    // setting.
    writer.name("cardPaymentMethod")
    this.nullableStringAdapter.toJson(writer, value_.cardPaymentMethod)
    writer.name("expiryDate")
    this.stringAdapter.toJson(writer, value_.expiryDate)
    writer.name("recurring.recurringDetailReference")
    this.stringAdapter.toJson(writer, value_.recurringReferenceId)
    writer.endObject()
  }
}
