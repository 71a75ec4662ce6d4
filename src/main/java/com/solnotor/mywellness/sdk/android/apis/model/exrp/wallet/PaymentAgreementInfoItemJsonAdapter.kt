/*
 * Converts PaymentAgreementInfoItem objects to and from JSON objects with nine named keys, handing
 * each value to a Moshi adapter for its type. fromJson reads the keys in any order and records in
 * a bit mask which ones appeared. If all nine appeared, it calls the item's normal constructor.
 * Otherwise it calls a Kotlin defaults constructor found by reflection and cached in
 * constructorRef. toJson writes the same nine names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor

class PaymentAgreementInfoItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentAgreementInfoItem>() {
  /**
   * The position of each name here is the case number selectName returns in fromJson, so
   * reordering this list means renumbering those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reference", "paymentType",
      "active", "pending", "valid", "bankInfo", "paymentAgreementKey", "defaultAgreement",
      "paymentCycle")

  /**
   * Shared by the five fields that must not be null: reference, active, pending, valid and
   * defaultAgreement.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reference")

  /**
   * Used only for paymentType, where a JSON null is passed through as null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentType")

  private val nullableBankInfoAdapter: JsonAdapter<BankInfo?> =
      moshi.adapter(BankInfo::class.java, emptySet(), "bankInfo")

  private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
      moshi.adapter(ProductId::class.java, emptySet(), "paymentAgreementKey")

  private val nullablePaymentCycleAdapter: JsonAdapter<PaymentCycle?> =
      moshi.adapter(PaymentCycle::class.java, emptySet(), "paymentCycle")

  @Volatile
  private var constructorRef: Constructor<PaymentAgreementInfoItem>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PaymentAgreementInfoItem").append(')')
    }

  override fun fromJson(reader: JsonReader): PaymentAgreementInfoItem {
    var reference: String? = null
    var paymentType: String? = null
    var active: String? = null
    var pending: String? = null
    var valid: String? = null
    var bankInfo: BankInfo? = null
    var paymentAgreementKey: ProductId? = null
    var defaultAgreement: String? = null
    var paymentCycle: PaymentCycle? = null
    // All 32 bits start set and branch n clears bit n, so any bit still set after the loop marks a
    // key that was absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here fails through Util.unexpectedNull with the field name and reader
          // path, so reference is never left null once its key was read.
          reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
              "reference", reader)
          // Clearing a bit twice changes nothing, so if a key is repeated, only its last value is
          // kept.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null still clears bit 1, so it overrides the constructor default; an
          // absent key leaves the default in place.
          paymentType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          active = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          pending = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pending",
              "pending", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          valid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid", "valid",
              reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          bankInfo = nullableBankInfoAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          paymentAgreementKey = nullableProductIdAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          defaultAgreement = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("defaultAgreement", "defaultAgreement", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          paymentCycle = nullablePaymentCycleAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with bits 0 through 8 cleared, which is reached only when all nine keys
    // appeared, so the casts below hold. Example: a payload with only reference and active leaves
    // mask 0xfffffffa and takes the reflective branch.
    if (mask == 0xfffffe00.toInt()) {
      // All parameters present, invoke the constructor directly.
      return PaymentAgreementInfoItem(
          reference as String,
          paymentType,
          active as String,
          pending as String,
          valid as String,
          bankInfo,
          paymentAgreementKey,
          defaultAgreement as String,
          paymentCycle
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: PaymentAgreementInfoItem::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              BankInfo::class.java,
              ProductId::class.java,
              String::class.java,
              PaymentCycle::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      // Each set bit in the trailing mask tells the Kotlin defaults constructor to use that
      // parameter's declared default; the final null fills the marker parameter in the lookup
      // signature.
      return localConstructor.newInstance(
          reference,
          paymentType,
          active,
          pending,
          valid,
          bankInfo,
          paymentAgreementKey,
          defaultAgreement,
          paymentCycle,
          mask,
          null
      )
    }
  }

  /**
   * Writes the fields in declaration order whatever order they were read in; whether null-valued
   * fields are emitted depends on the JsonWriter's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentAgreementInfoItem?) {
    // A null item throws instead of writing JSON null; wrapping this adapter in nullSafe() handles
    // null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.name("paymentType")
    nullableStringAdapter.toJson(writer, value_.paymentType)
    writer.name("active")
    stringAdapter.toJson(writer, value_.active)
    writer.name("pending")
    stringAdapter.toJson(writer, value_.pending)
    writer.name("valid")
    stringAdapter.toJson(writer, value_.valid)
    writer.name("bankInfo")
    nullableBankInfoAdapter.toJson(writer, value_.bankInfo)
    writer.name("paymentAgreementKey")
    nullableProductIdAdapter.toJson(writer, value_.paymentAgreementKey)
    writer.name("defaultAgreement")
    stringAdapter.toJson(writer, value_.defaultAgreement)
    writer.name("paymentCycle")
    nullablePaymentCycleAdapter.toJson(writer, value_.paymentCycle)
    writer.endObject()
  }
}
