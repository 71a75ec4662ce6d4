/*
 * Turns JSON objects into ProductGroupAndTypeItem values and back, reading fields in any order and
 * skipping unknown keys. fromJson records which of the four fields arrived in a bit mask. When all
 * four arrived it calls the primary constructor; otherwise it passes the mask to the Kotlin
 * defaults constructor, which is looked up by reflection and cached in constructorRef. Each field
 * uses its own delegate adapter taken from Moshi at construction, and toJson writes the four keys
 * in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductGroupAndTypeItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductGroupAndTypeItem>() {
  /**
   * The index order here must match the when branches in fromJson: name 0, price 1, productId 2,
   * type 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "price", "productId",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

  private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
      moshi.adapter(ProductId::class.java, emptySet(), "productId")

  private val nullableProductTypesAdapter: JsonAdapter<ProductTypes?> =
      moshi.adapter(ProductTypes::class.java, emptySet(), "type")

  /**
   * Null until the first object with missing fields is read; volatile so that a constructor stored
   * by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<ProductGroupAndTypeItem>? = null

  override fun fromJson(reader: JsonReader): ProductGroupAndTypeItem {
    var name: String? = null
    var price: Double? = null
    var productId: ProductId? = null
    var type: ProductTypes? = null
    // Each bit cleared marks a parameter that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // name is non-nullable, so an explicit JSON null throws here instead of falling back to
          // the empty-string default.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          price = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          productId = nullableProductIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableProductTypesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all four bits leaves -1 with its low four bits zero, which is 0xfffffff0. If only
    // name and price came, mask0 is 0xfffffffc; bits 2 and 3 stay set, and the defaults
    // constructor supplies null for productId and type.
    if (mask0 == 0xfffffff0.toInt()) {
      return ProductGroupAndTypeItem(
          name = name as String,
          price = price,
          productId = productId,
          type = type
      )
    } else {
      // Some values are missing: let the synthetic defaults constructor fill them in
      val localConstructor: Constructor<ProductGroupAndTypeItem> = this.constructorRef
          ?: ProductGroupAndTypeItem::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaObjectType, ProductId::class.java, ProductTypes::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          name,
          price,
          productId,
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductGroupAndTypeItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("price")
    nullableDoubleAdapter.toJson(writer, value.price)
    writer.name("productId")
    nullableProductIdAdapter.toJson(writer, value.productId)
    writer.name("type")
    nullableProductTypesAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(45) {
        // 45 is the exact result length: 21 for the prefix, 23 for the class name and 1 for the
        // bracket.
        append("GeneratedJsonAdapter(").append("ProductGroupAndTypeItem").append(')')
      }
}
