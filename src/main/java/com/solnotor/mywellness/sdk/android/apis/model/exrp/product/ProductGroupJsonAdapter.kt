/*
 * Converts between JSON objects and ProductGroup, accepting the three string fields in any order
 * and skipping unknown keys. One nullable string adapter from Moshi serves all three fields, so an
 * explicit JSON null stays null. fromJson tracks the fields present in mask0. It uses the primary
 * constructor only when all three arrived, and otherwise the cached reflective defaults
 * constructor.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductGroup>() {
  /**
   * Positions 0 to 2 here are the selectName results handled in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "productGroupKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ProductGroup>? = null

  override fun fromJson(reader: JsonReader): ProductGroup {
    var name: String? = null
    var description: String? = null
    var productGroupKey: String? = null
    // Each bit cleared marks a parameter that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          productGroupKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 2 gives 0xfffffff8. With only name present, mask0 is 0xfffffffe; bits 1
    // and 2 stay set, so description and productGroupKey take their null defaults, which are the
    // same values the locals already hold.
    if (mask0 == 0xfffffff8.toInt()) {
      return ProductGroup(
          name = name,
          description = description,
          productGroupKey = productGroupKey
      )
    } else {
      // Some values are missing: let the synthetic defaults constructor fill them in
      val localConstructor: Constructor<ProductGroup> = this.constructorRef
          ?: ProductGroup::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          name,
          description,
          productGroupKey,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three keys in a fixed order; null fields are passed to the nullable adapter, and
   * whether they appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ProductGroup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("productGroupKey")
    nullableStringAdapter.toJson(writer, value.productGroupKey)
    writer.endObject()
  }

  /**
   * 34 matches the result length: 21 for the prefix, 12 for the class name and 1 for the bracket.
   */
  override fun toString(): String =
      buildString(34) { append("GeneratedJsonAdapter(").append("ProductGroup").append(')') }
}
