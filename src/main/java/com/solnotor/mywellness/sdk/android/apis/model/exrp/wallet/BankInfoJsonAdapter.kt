/*
 * Converts BankInfo to and from JSON. fromJson matches each key against a fixed name table, keeps
 * its value in a local and clears that key's bit in a mask. It then builds the object directly
 * when all eight keys appeared, or else through the cached default-argument constructor, which
 * gets the mask so unseen properties take their defaults. The name table, the when branches and
 * the mask bits share one index per property, so they must change together.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BankInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BankInfo>() {

  /**
   * Kotlin's default-argument constructor, found by reflection on the first partial object and
   * then reused; a race between threads at most repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BankInfo>? = null

  /**
   * selectName returns positions in this list, 0 for accountHolder through 7 for cardType, and the
   * when branches below rely on that order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("accountHolder", "accountNumber", "iban", "bankRegNumber", "cardHolder",
      "cardReferenceId", "expireDate", "cardType")

  /**
   * One nullable string adapter serves all eight properties, so a JSON null is accepted for any of
   * them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountHolder")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("BankInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): BankInfo {
    var accountHolder: String? = null
    var accountNumber: String? = null
    var iban: String? = null
    var bankRegNumber: String? = null
    var cardHolder: String? = null
    var cardReferenceId: String? = null
    var expireDate: String? = null
    var cardType: String? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and since its bit is already cleared the mask
      // stays the same.
      when (reader.selectName(options)) {
        0 -> {
          accountHolder = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          accountNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          iban = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          bankRegNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          cardHolder = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          cardReferenceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          expireDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          cardType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all 32 bits set), clearing bits 0 to 7 leaves 0xffffff00, so this path
    // runs only when every key appeared, even if some values were null.
    if (mask0 == 0xffffff00.toInt()) {
      return BankInfo(
          accountHolder = accountHolder,
          accountNumber = accountNumber,
          iban = iban,
          bankRegNumber = bankRegNumber,
          cardHolder = cardHolder,
          cardReferenceId = cardReferenceId,
          expireDate = expireDate,
          cardType = cardType,
      )
    }
    // Some properties are missing: use the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<BankInfo> = this.constructorRef
        ?: BankInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON holding only iban clears just bit 2, so mask0 is 0xfffffffb; the bits still
    // set tell the constructor to use the null defaults for the other seven properties.
    return localConstructor.newInstance(
        accountHolder,
        accountNumber,
        iban,
        bankRegNumber,
        cardHolder,
        cardReferenceId,
        expireDate,
        cardType,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null object throws instead of writing JSON null; every key is written even when its property
   * is null, and the writer's serializeNulls setting decides whether those nulls reach the output.
   */
  override fun toJson(writer: JsonWriter, value_: BankInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountHolder")
    nullableStringAdapter.toJson(writer, value_.accountHolder)
    writer.name("accountNumber")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("iban")
    nullableStringAdapter.toJson(writer, value_.iban)
    writer.name("bankRegNumber")
    nullableStringAdapter.toJson(writer, value_.bankRegNumber)
    writer.name("cardHolder")
    nullableStringAdapter.toJson(writer, value_.cardHolder)
    writer.name("cardReferenceId")
    nullableStringAdapter.toJson(writer, value_.cardReferenceId)
    writer.name("expireDate")
    nullableStringAdapter.toJson(writer, value_.expireDate)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.endObject()
  }
}
