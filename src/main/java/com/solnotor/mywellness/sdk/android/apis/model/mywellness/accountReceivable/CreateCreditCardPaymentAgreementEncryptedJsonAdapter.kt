/*
 * Reads and writes CreateCreditCardPaymentAgreementEncrypted as a JSON object with externalId and
 * encryptedCardDetails. fromJson decodes both through one String adapter and clears bit 0x1 or 0x2
 * in mask0 as each key appears. A full mask takes the plain constructor, and a partial one takes
 * the cached reflective defaults constructor. toJson writes both keys every time.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.accountReceivable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateCreditCardPaymentAgreementEncryptedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateCreditCardPaymentAgreementEncrypted>() {
  private val options: JsonReader.Options = JsonReader.Options.of("externalId",
      "encryptedCardDetails")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalId")

  @Volatile
  private var constructorRef: Constructor<CreateCreditCardPaymentAgreementEncrypted>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CreateCreditCardPaymentAgreementEncrypted)"

  override fun fromJson(reader: JsonReader): CreateCreditCardPaymentAgreementEncrypted {
    var externalId: String? = null
    var encryptedCardDetails: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId",
              "externalId", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A null from the adapter throws with the property and JSON name instead of keeping the
          // empty default.
          encryptedCardDetails = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "encryptedCardDetails", "encryptedCardDetails", reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both bits were cleared. For example, JSON with only externalId leaves mask0 at -2,
    // so encryptedCardDetails falls back to its empty default through the reflective path.
    if (mask0 == -4) {
      return CreateCreditCardPaymentAgreementEncrypted(
          externalId = externalId as String,
          encryptedCardDetails = encryptedCardDetails as String
          )
    }
    // Missing properties are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<CreateCreditCardPaymentAgreementEncrypted> =
        this.constructorRef ?: CreateCreditCardPaymentAgreementEncrypted::class.java
            .getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // The trailing int is mask0 and null fills the marker slot. An empty object passes mask -1, so
    // both properties take their defaults.
    return localConstructor.newInstance(externalId, encryptedCardDetails, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CreateCreditCardPaymentAgreementEncrypted?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order whatever their values.
    writer.beginObject()
    writer.name("externalId")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("encryptedCardDetails")
    stringAdapter.toJson(writer, value_.encryptedCardDetails)
    writer.endObject()
  }
}
