/*
 * Converts JSON objects to and from SellClipcardResult, reading only the invoiceKey member through
 * a ProductId adapter taken from Moshi and skipping any other member. fromJson records in a bit
 * mask whether invoiceKey was seen. It uses the plain constructor when it was, and otherwise a
 * reflectively found default-argument constructor cached in constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellClipcardResultJsonAdapter(moshi: Moshi) : JsonAdapter<SellClipcardResult>() {
    /**
     * selectName returns the index into this list, so index 0 in fromJson means invoiceKey and -1
     * means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invoiceKey")

    private val nullableProductIdAdapter: JsonAdapter<ProductId?> = moshi.adapter<ProductId?>(
        ProductId::class.java, emptySet(), "invoiceKey"
    )

    @Volatile
    private var constructorRef: Constructor<SellClipcardResult>? = null

    override fun fromJson(reader: JsonReader): SellClipcardResult {
        var invoiceKey: ProductId? = null
        // All bits start set, and each set bit means the property is still missing; reading
        // invoiceKey clears bit 0, turning -1 into -2.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the unknown name and its whole value must be consumed, or the next
                    // hasNext and selectName calls would read from the middle of that value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so it
                    // counts as present.
                    invoiceKey = this.nullableProductIdAdapter.fromJson(reader)

                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // Every field was present, so no default value is needed
        if (mask0 == -2) {
            return SellClipcardResult(invoiceKey = invoiceKey)
        }

        // Reached only when invoiceKey never appeared: mask0 is still -1, and its set bit 0 tells
        // the Kotlin default-argument constructor to apply the declared default null.
        var localConstructor = constructorRef

        if (localConstructor == null) {
            localConstructor = SellClipcardResult::class.java.getDeclaredConstructor(
                ProductId::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Stored without locking; two threads making their first call together may both do the
            // lookup, which only repeats work.
            this.constructorRef = localConstructor
        }

        // The trailing null fills the marker parameter, which only distinguishes this
        // constructor's signature.
        val localInstance = localConstructor!!.newInstance(invoiceKey, mask0, null)

        return localInstance
    }

    override fun toJson(writer: JsonWriter, value_: SellClipcardResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("invoiceKey")
        this.nullableProductIdAdapter.toJson(writer, value_.invoiceKey)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact result length: 21 prefix characters, 18 for the class name and 1 for the
        // closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("SellClipcardResult")
            append(')')
        }
    }
}
