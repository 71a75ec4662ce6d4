/*
 * Converts CreateCreditCardAgreement to and from JSON, using the same presence mask and cached
 * default-argument constructor as the BankInfo adapter, but for three non-null strings. A key
 * present with a JSON null value throws through Util.unexpectedNull naming the property, while a
 * missing key falls back to its empty-string default.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateCreditCardAgreementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateCreditCardAgreement>() {

  @Volatile
  private var constructorRef: Constructor<CreateCreditCardAgreement>? = null

  /**
   * selectName returns positions 0 to 2 in this list, which the when branches and mask bits below
   * reuse.
   */
  private val options = JsonReader.Options.of(
      "expirationDate", "maskedCreditCardNumber", "reference"
  )

  /**
   * Shared by all three properties; the elvis at each call site turns a null result into an error.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "expirationDate")

  override fun fromJson(reader: JsonReader): CreateCreditCardAgreement {
    reader.beginObject()
    var expirationDate: String? = null
    var maskedCreditCardNumber: String? = null
    var reference: String? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The bit is cleared only after a non-null value is stored, so a JSON null stops parsing
          // here and does not fall back to the default.
          expirationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "expirationDate", "expirationDate", reader
          )
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          maskedCreditCardNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "maskedCreditCardNumber", "maskedCreditCardNumber", reader
          )
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "reference", "reference", reader
          )
          mask0 = mask0 and (1 shl 2).inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing three bits from -1 gives 0xfffffff8; reaching it means all three locals hold
    // non-null values, so the casts below hold.
    if (mask0 == 0xfffffff8.toInt()) {
      return CreateCreditCardAgreement(
          expirationDate as String, maskedCreditCardNumber as String, reference as String
      )
    }
    // Some properties are missing: use the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<CreateCreditCardAgreement> = this.constructorRef
        ?: CreateCreditCardAgreement::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"reference":"R1"} clears only bit 2, giving 0xfffffffb; bits 0 and 1 stay set, so
    // expirationDate and maskedCreditCardNumber become "" despite their null locals.
    return localConstructor.newInstance(
        expirationDate,
        maskedCreditCardNumber,
        reference,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Throws on a null object; the three values are never null, so each key is always written with a
   * string.
   */
  override fun toJson(writer: JsonWriter, value_: CreateCreditCardAgreement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expirationDate")
    stringAdapter.toJson(writer, value_.expirationDate)
    writer.name("maskedCreditCardNumber")
    stringAdapter.toJson(writer, value_.maskedCreditCardNumber)
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "CreateCreditCardAgreement" + ")"
  }
}
