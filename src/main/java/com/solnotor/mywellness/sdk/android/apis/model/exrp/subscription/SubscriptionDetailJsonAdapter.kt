/*
 * Converts SubscriptionDetail to and from a JSON object with Moshi. fromJson matches each key
 * against the Options table and hands its value to a per-type adapter held in a field. It also
 * keeps a bit mask of which of the nine constructor parameters were present. With all nine present
 * it calls the constructor directly; otherwise a cached reflective constructor applies the Kotlin
 * defaults. toJson writes the same nine keys in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor

class SubscriptionDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionDetail>() {
  /**
   * This order must match the when branches in fromJson, because selectName returns the position
   * of the matched key, for example 2 for adminFeePrice.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productKey", "name",
      "adminFeePrice", "normalPeriodPrice", "proRataPrice", "creationPrice", "totalAmount",
      "bindingEndDate", "bindingPeriodLength")

  private val nullableProductIdAdapter: JsonAdapter<ProductId?> = moshi.adapter(ProductId::class.java,
      emptySet(), "productKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "adminFeePrice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bindingEndDate")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bindingPeriodLength")

  /**
   * Filled on the first read with a missing key; concurrent callers may each look it up, but they
   * store equivalent constructors.
   */
  @Volatile
  private var constructorRef: Constructor<SubscriptionDetail>? = null

  override fun fromJson(reader: JsonReader): SubscriptionDetail {
    var productKey: ProductId? = null
    var name: String? = null
    var adminFeePrice: Double? = 0.0
    var normalPeriodPrice: Double? = 0.0
    var proRataPrice: Double? = 0.0
    var creationPrice: Double? = 0.0
    var totalAmount: Double? = 0.0
    var bindingEndDate: String? = null
    var bindingPeriodLength: Int? = null
    // Starts with all bits set, and each key read clears its own bit, from 1 for productKey to 256
    // for bindingPeriodLength. A bit still set later tells the default constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed, so the reader is left on the next key.
          reader.skipValue()
        }
        0 -> {
          productKey = nullableProductIdAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // An explicit JSON null is refused for the six non-null fields, while productKey,
          // bindingEndDate and bindingPeriodLength accept null.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          adminFeePrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adminFeePrice", "adminFeePrice", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          normalPeriodPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("normalPeriodPrice", "normalPeriodPrice", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          proRataPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proRataPrice", "proRataPrice", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          creationPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creationPrice", "creationPrice", reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          totalAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          bindingEndDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          bindingPeriodLength = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
      }
    }
    reader.endObject()
    // Clearing all nine low bits of -1 gives 0xfffffe00. A body with only name and totalAmount
    // leaves -1 and not 2 and not 64, so the reflective path runs and the other seven fields take
    // their defaults.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriptionDetail(
          productKey,
          name as String,
          adminFeePrice!!,
          normalPeriodPrice!!,
          proRataPrice!!,
          creationPrice!!,
          totalAmount!!,
          bindingEndDate,
          bindingPeriodLength
      )
    }
    // Matches the Kotlin default-arguments constructor: the nine declared parameter types,
    // followed by an Int mask and a marker.
    val localConstructor: Constructor<SubscriptionDetail> = this.constructorRef ?:
        SubscriptionDetail::class.java.getDeclaredConstructor(ProductId::class.java, String::class.java,
        Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
        Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // mask0 chooses which arguments are replaced by defaults, and the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(productKey, name, adminFeePrice, normalPeriodPrice,
        proRataPrice, creationPrice, totalAmount, bindingEndDate, bindingPeriodLength, mask0,
        null)
  }

  /**
   * Every key is written even when its value is null, with the null passed to the nullable
   * adapter; a null SubscriptionDetail itself is refused.
   */
  override fun toJson(writer: JsonWriter, value_: SubscriptionDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productKey")
    nullableProductIdAdapter.toJson(writer, value_.productKey)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("adminFeePrice")
    doubleAdapter.toJson(writer, value_.adminFeePrice)
    writer.name("normalPeriodPrice")
    doubleAdapter.toJson(writer, value_.normalPeriodPrice)
    writer.name("proRataPrice")
    doubleAdapter.toJson(writer, value_.proRataPrice)
    writer.name("creationPrice")
    doubleAdapter.toJson(writer, value_.creationPrice)
    writer.name("totalAmount")
    doubleAdapter.toJson(writer, value_.totalAmount)
    writer.name("bindingEndDate")
    nullableStringAdapter.toJson(writer, value_.bindingEndDate)
    writer.name("bindingPeriodLength")
    nullableIntAdapter.toJson(writer, value_.bindingPeriodLength)
    writer.endObject()
  }

  /**
   * Names the adapted type; 40 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SubscriptionDetail").append(')') }
}
