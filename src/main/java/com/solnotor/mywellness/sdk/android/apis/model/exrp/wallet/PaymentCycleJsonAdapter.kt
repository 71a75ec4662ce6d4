/*
 * Converts PaymentCycle to and from a JSON object with four optional string keys, all handled by
 * one nullable String adapter. fromJson clears one mask bit for each key it sees. If all four keys
 * appeared, it builds the object with the plain constructor. Otherwise it uses a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes all four keys in a
 * fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentCycleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentCycle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentCycleName",
      "paymentCycleType", "customerType", "paymentCycleId")

  /**
   * One adapter serves all four fields, since each of them is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentCycleName")

  @Volatile
  private var constructorRef: Constructor<PaymentCycle>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PaymentCycle").append(')')
    }

  override fun fromJson(reader: JsonReader): PaymentCycle {
    var paymentCycleName: String? = null
    var paymentCycleType: String? = null
    var customerType: String? = null
    var paymentCycleId: String? = null
    // Bits 0 to 3 track the four keys; each branch below clears its bit even when the value is
    // JSON null.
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
          paymentCycleName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          paymentCycleType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          customerType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          paymentCycleId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared. Example: a payload with only paymentCycleId
    // gives mask 0xfffffff7, so the first three arguments come from their defaults of null.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters present, invoke the constructor directly.
      return PaymentCycle(
          paymentCycleName,
          paymentCycleType,
          customerType,
          paymentCycleId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: PaymentCycle::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      // Each set bit in mask selects that parameter's default; the trailing null fills the marker
      // parameter of the defaults constructor.
      return localConstructor.newInstance(
          paymentCycleName,
          paymentCycleType,
          customerType,
          paymentCycleId,
          mask,
          null
      )
    }
  }

  /**
   * Fields are written in declaration order; null values go through the nullable adapter, so how
   * they appear follows the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentCycle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentCycleName")
    nullableStringAdapter.toJson(writer, value_.paymentCycleName)
    writer.name("paymentCycleType")
    nullableStringAdapter.toJson(writer, value_.paymentCycleType)
    writer.name("customerType")
    nullableStringAdapter.toJson(writer, value_.customerType)
    writer.name("paymentCycleId")
    nullableStringAdapter.toJson(writer, value_.paymentCycleId)
    writer.endObject()
  }
}
