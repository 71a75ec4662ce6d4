/*
 * Converts a payment method between JSON and the PaymentMethod model using Moshi, and requires all
 * four of brands, details, name and type to be present and non-null. fromJson walks the object
 * once. It matches each name against the fixed options table and hands the value to a child
 * adapter taken from the Moshi passed to the constructor. Missing fields are checked only after
 * the object is closed. toJson writes the same four names in a fixed order through the same child
 * adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GetPaymentMethodsResult_PaymentMethodJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetPaymentMethodsResult.PaymentMethod>() {
  /**
   * selectName returns a name's position in this list, so the indexes 0 to 3 in fromJson must
   * follow this order; reordering or inserting a name here means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brands", "details", "name",
      "type")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "brands")

  /**
   * Each element is parsed by whatever adapter Moshi resolves for Detail, so the rules for a
   * detail object live there rather than here.
   */
  private val listOfDetailAdapter: JsonAdapter<List<GetPaymentMethodsResult.PaymentMethod.Detail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetPaymentMethodsResult.PaymentMethod.Detail::class.java),
      emptySet(), "details")

  /**
   * One String adapter serves both name and type, since both are plain non-null strings with no
   * qualifier annotations.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Capacity 59 is the exact output length: 21 characters for the prefix with its bracket, 37 for
   * the type name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("GetPaymentMethodsResult.PaymentMethod").append(')')
      } 

  override fun fromJson(reader: JsonReader): GetPaymentMethodsResult.PaymentMethod {
    var brands: List<String>? = null
    var details: List<GetPaymentMethodsResult.PaymentMethod.Detail>? = null
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Both calls are needed to get past an unknown pair; skipping only the name would leave
          // its value to be read as the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here fails at once, while an absent key is caught only after endObject; a
          // repeated key simply overwrites the earlier value.
          brands = this.listOfStringAdapter.fromJson(reader)
          if (brands == null) {
            throw Util.unexpectedNull("brands", "brands", reader)
          }
        }
        1 -> {
          details = this.listOfDetailAdapter.fromJson(reader)
          if (details == null) {
            throw Util.unexpectedNull("details", "details", reader)
          }
        }
        2 -> {
          name = this.stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        3 -> {
          type = this.stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
      }
    }
    reader.endObject()
    // Absence can only be judged once the whole object has been consumed, so these checks run
    // after endObject and report the first missing field in list order.
    if (brands == null) {
      throw Util.missingProperty("brands", "brands", reader)
    }
    if (details == null) {
      throw Util.missingProperty("details", "details", reader)
    }
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    return GetPaymentMethodsResult.PaymentMethod(
        brands = brands,
        details = details,
        name = name,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetPaymentMethodsResult.PaymentMethod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brands")
    this.listOfStringAdapter.toJson(writer, value_.brands)
    writer.name("details")
    this.listOfDetailAdapter.toJson(writer, value_.details)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
