/*
 * Reads and writes ProductGroups, whose only key holds a list decoded element by element through
 * the adapter Moshi resolves for ProductGroup. Unknown keys are skipped. A present list goes to
 * the primary constructor; an absent one makes fromJson call the cached reflective defaults
 * constructor with bit 0 still set.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductGroupsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductGroups>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productGroup")

  /**
   * The parameterized type keeps the element type ProductGroup, which a plain MutableList class
   * would lose.
   */
  private val mutableListOfProductGroupAdapter: JsonAdapter<MutableList<ProductGroup>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ProductGroup::class.java),
      emptySet(), "productGroup")

  @Volatile
  private var constructorRef: Constructor<ProductGroups>? = null

  override fun fromJson(reader: JsonReader): ProductGroups {
    var productGroup: MutableList<ProductGroup>? = null
    // Each bit cleared marks a parameter that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for productGroup throws because the property is non-nullable; only an
          // absent key gets the empty default.
          productGroup = mutableListOfProductGroupAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("productGroup", "productGroup", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading the key clears bit 0, giving 0xfffffffe; an untouched -1 means the key was missing
    // and productGroup is still null.
    if (mask0 == 0xfffffffe.toInt()) {
      return ProductGroups(
          productGroup = productGroup as MutableList<ProductGroup>
      )
    } else {
      // The list is missing: let the synthetic defaults constructor fill it in
      val localConstructor: Constructor<ProductGroups> = this.constructorRef
          ?: ProductGroups::class.java.getDeclaredConstructor(MutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          productGroup,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductGroups?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productGroup")
    // The list is written as a JSON array under productGroup, even when it is empty.
    mutableListOfProductGroupAdapter.toJson(writer, value.productGroup)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(35) { append("GeneratedJsonAdapter(").append("ProductGroups").append(')') }
}
