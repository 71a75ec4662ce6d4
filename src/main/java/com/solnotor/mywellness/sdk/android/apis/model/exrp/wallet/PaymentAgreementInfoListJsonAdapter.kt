/*
 * Converts PaymentAgreementInfoList to and from a JSON object with the single key
 * paymentAgreements. The list and its items go to a Moshi adapter for
 * List<PaymentAgreementInfoItem>. fromJson notes whether the key appeared, then calls either the
 * plain constructor or a reflectively found defaults constructor cached in constructorRef. toJson
 * always writes the one key.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentAgreementInfoListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentAgreementInfoList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentAgreements")

  /**
   * Built from a parameterized List type, so each element is converted by the adapter Moshi
   * supplies for PaymentAgreementInfoItem.
   */
  private val nullableListOfPaymentAgreementInfoItemAdapter:
      JsonAdapter<List<PaymentAgreementInfoItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PaymentAgreementInfoItem::class.java), emptySet(), "paymentAgreements")

  @Volatile
  private var constructorRef: Constructor<PaymentAgreementInfoList>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PaymentAgreementInfoList").append(')')
    }

  override fun fromJson(reader: JsonReader): PaymentAgreementInfoList {
    var paymentAgreements: List<PaymentAgreementInfoItem>? = null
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
          paymentAgreements = nullableListOfPaymentAgreementInfoItemAdapter.fromJson(reader)
          // With only one field, the mask is assigned directly instead of combined with and; the
          // result equals -1 with bit 0 cleared.
          mask = 0b1111_1111_1111_1111_1111_1111_1111_1110.toInt()
        }
      }
    }
    reader.endObject()
    // A missing key leaves mask at -1, so bit 0 stays set and the defaults constructor supplies
    // the declared default of null.
    if (mask == 0b1111_1111_1111_1111_1111_1111_1111_1110.toInt()) {
      // All parameters present, invoke the constructor directly.
      return PaymentAgreementInfoList(
          paymentAgreements
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: PaymentAgreementInfoList::class.java.getDeclaredConstructor(
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      // The arguments are the list, the mask and null for the marker parameter, matching the
      // signature looked up above.
      return localConstructor.newInstance(
          paymentAgreements,
          mask,
          null
      )
    }
  }

  /**
   * Throws for a null object; a null list inside the object is passed to the nullable list
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentAgreementInfoList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentAgreements")
    nullableListOfPaymentAgreementInfoItemAdapter.toJson(writer, value_.paymentAgreements)
    writer.endObject()
  }
}
