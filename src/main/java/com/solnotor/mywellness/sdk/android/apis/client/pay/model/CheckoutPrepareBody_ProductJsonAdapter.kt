/*
 * Converts a product entry of a checkout-prepare body between JSON and Product by its single id,
 * which must not be null. fromJson skips unknown keys, throws on a JSON null id and uses mask0 to
 * choose the direct constructor when id was read. Otherwise it uses a cached reflective defaults
 * constructor. toJson writes id back.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareBody.Product
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class CheckoutPrepareBody_ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    public override fun toString(): String = buildString(49) {
                append("GeneratedJsonAdapter(").append("CheckoutPrepareBody.Product").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * The adapter is non-null, so stringAdapter.fromJson yields null only for a JSON null, which
     * the elvis operator turns into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Holds the reflected defaults constructor after its first use. It is Volatile so the write is
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Product>? = null

    public override fun fromJson(reader: JsonReader): Product {
        var id: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                    // Clearing bit 0 marks id as supplied. Example: mask0 goes from -1 to
                    // 0xfffffffe.
                    mask0 = mask0 and (0x00000001).inv()
                }
            }
        }
        reader.endObject()
        // When id is absent, mask0 is still -1. id is then passed as null, and the set bit 0 makes
        // the constructor use the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Product(
                id = id as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Product> = this.constructorRef ?:
                    Product::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                id,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Product?) {
        // A null Product is refused. Wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
