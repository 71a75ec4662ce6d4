/*
 * Converts a stored payment method between JSON and its model, which has nine required fields:
 * eight strings and the supportedShopperInteractions list. fromJson reads the object's names in
 * whatever order they arrive. It routes each name through the options table to one of two child
 * adapters and skips unrelated names. Only after the object ends does it check that every field
 * was seen. toJson writes all nine names in the options order. The child adapters are built once
 * in the constructor from the given Moshi, so repeated calls reuse them instead of looking them up
 * again.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GetPaymentMethodsResult_StoredPaymentMethodJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetPaymentMethodsResult.StoredPaymentMethod>() {
  /**
   * Each name's position is its branch number in fromJson, from brand at 0 to type at 8. Adding a
   * field means adding it here and also adding a local, a when branch, a missing check and a
   * toJson entry.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "expiryMonth", "expiryYear", "holderName", "id",
      "lastFour", "name", "supportedShopperInteractions", "type")

  /**
   * Every string field goes through this single adapter; "brand" is only the label handed to the
   * Moshi lookup.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "brand")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "supportedShopperInteractions")

  /**
   * 65 is the exact length: 21 for the prefix, 43 for the nested type name and 1 for the closing
   * bracket.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("GetPaymentMethodsResult.StoredPaymentMethod")
      append(')') } 

  override fun fromJson(reader: JsonReader): GetPaymentMethodsResult.StoredPaymentMethod {
    // Each local stays null until its key is read, which is how the later checks tell an absent
    // field from a present one.
    var brand: String? = null
    var expiryMonth: String? = null
    var expiryYear: String? = null
    var holderName: String? = null
    var id: String? = null
    var lastFour: String? = null
    var name: String? = null
    var supportedShopperInteractions: List<String>? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // An unknown name and its whole value, even a nested object or array, are dropped so
          // that extra fields in the input do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null fails immediately with the field's name and the reader's position. If the
          // same name appears twice, the last value is kept.
          brand = this.stringAdapter.fromJson(reader)
          if (brand == null) {
            throw Util.unexpectedNull("brand", "brand", reader)
          }
        }
        1 -> {
          expiryMonth = this.stringAdapter.fromJson(reader)
          if (expiryMonth == null) {
            throw Util.unexpectedNull("expiryMonth", "expiryMonth", reader)
          }
        }
        2 -> {
          expiryYear = this.stringAdapter.fromJson(reader)
          if (expiryYear == null) {
            throw Util.unexpectedNull("expiryYear", "expiryYear", reader)
          }
        }
        3 -> {
          holderName = this.stringAdapter.fromJson(reader)
          if (holderName == null) {
            throw Util.unexpectedNull("holderName", "holderName", reader)
          }
        }
        4 -> {
          id = this.stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        5 -> {
          lastFour = this.stringAdapter.fromJson(reader)
          if (lastFour == null) {
            throw Util.unexpectedNull("lastFour", "lastFour", reader)
          }
        }
        6 -> {
          name = this.stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        7 -> {
          // Only the list itself is null-checked here; its elements are left to the list adapter
          // that Moshi supplies.
          supportedShopperInteractions = this.listOfStringAdapter.fromJson(reader)
          if (supportedShopperInteractions == null) {
            throw Util.unexpectedNull("supportedShopperInteractions", "supportedShopperInteractions", reader)
          }
        }
        8 -> {
          type = this.stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
      }
    }
    reader.endObject()
    // These checks run in options order, so the first absent field is the one reported; for
    // example, an object lacking both id and name reports id.
    if (brand == null) {
      throw Util.missingProperty("brand", "brand", reader)
    }
    if (expiryMonth == null) {
      throw Util.missingProperty("expiryMonth", "expiryMonth", reader)
    }
    if (expiryYear == null) {
      throw Util.missingProperty("expiryYear", "expiryYear", reader)
    }
    if (holderName == null) {
      throw Util.missingProperty("holderName", "holderName", reader)
    }
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (lastFour == null) {
      throw Util.missingProperty("lastFour", "lastFour", reader)
    }
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (supportedShopperInteractions == null) {
      throw Util.missingProperty("supportedShopperInteractions", "supportedShopperInteractions", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    return GetPaymentMethodsResult.StoredPaymentMethod(
        brand = brand,
        expiryMonth = expiryMonth,
        expiryYear = expiryYear,
        holderName = holderName,
        id = id,
        lastFour = lastFour,
        name = name,
        supportedShopperInteractions = supportedShopperInteractions,
        type = type
    )
  }

  /**
   * A null value_ is rejected rather than written as JSON null. Otherwise every field is written,
   * so the output carries all nine names.
   */
  override fun toJson(writer: JsonWriter, value_: GetPaymentMethodsResult.StoredPaymentMethod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    this.stringAdapter.toJson(writer, value_.brand)
    writer.name("expiryMonth")
    this.stringAdapter.toJson(writer, value_.expiryMonth)
    writer.name("expiryYear")
    this.stringAdapter.toJson(writer, value_.expiryYear)
    writer.name("holderName")
    this.stringAdapter.toJson(writer, value_.holderName)
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("lastFour")
    this.stringAdapter.toJson(writer, value_.lastFour)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    // The list is written between name and type so the output keeps the options order.
    writer.name("supportedShopperInteractions")
    this.listOfStringAdapter.toJson(writer, value_.supportedShopperInteractions)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
