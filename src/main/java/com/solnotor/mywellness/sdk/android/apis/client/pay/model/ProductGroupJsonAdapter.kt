/*
 * Converts ProductGroup to and from JSON, handing the "products" array to a list-of-Product
 * adapter taken from the supplied Moshi. fromJson records in a bitmask which parameters it read.
 * It then calls the primary constructor directly, or the defaults constructor so that a missing
 * key takes the declared empty list. toJson writes the single "products" key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProductGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ProductGroup>() {
    /**
     * selectName returns 0 for "products" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products")
    private val listOfProductAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
            emptySet(), "productList")

    /**
     * Cached after the first reflective lookup so later parses skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProductGroup>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProductGroup)"

    override fun fromJson(reader: JsonReader): ProductGroup {
        var productList: List<Product>? = null
        // Bit cleared for each property read from JSON; set bits take the constructor default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A literal JSON null cannot fill the non-null list, so it fails here instead
                    // of falling back to the default.
                    productList = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productList",
                        "products",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, reading "products" clears bit 0, leaving 0xfffffffe, so every
        // parameter is known and the plain constructor suffices.
        if (mask0 == 0xfffffffe.toInt()) {
            return ProductGroup(productList as List<Product>)
        }
        val localConstructor: Constructor<ProductGroup> = this.constructorRef
            ?: ProductGroup::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // When "products" was absent, mask0 is still -1 and productList is null, so bit 0 tells
        // the constructor to use emptyList().
        return localConstructor.newInstance(productList, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ProductGroup?) {
        // A null group cannot be written as an object; nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfProductAdapter.toJson(writer, value.productList)
        writer.endObject()
    }
}
