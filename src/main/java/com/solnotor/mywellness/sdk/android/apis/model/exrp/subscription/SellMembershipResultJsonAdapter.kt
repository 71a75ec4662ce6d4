/*
 * Converts JSON objects to and from SellMembershipResult, reading only invoiceId through a
 * ProductId adapter taken from Moshi and skipping any other member. fromJson clears bit 0 of a
 * mask when invoiceId is read. A mask of -2 takes the plain constructor, while -1 goes through the
 * cached default-argument constructor, which supplies null. toJson always writes the single
 * invoiceId name.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellMembershipResultJsonAdapter(moshi: Moshi) : JsonAdapter<SellMembershipResult>() {
    /**
     * Index 0 returned by selectName corresponds to invoiceId, and -1 to any name not in this
     * list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invoiceId")

    private val nullableProductIdAdapter: JsonAdapter<ProductId?> = moshi.adapter<ProductId?>(
        ProductId::class.java, emptySet(), "invoiceId"
    )

    @Volatile
    private var constructorRef: Constructor<SellMembershipResult>? = null

    override fun fromJson(reader: JsonReader): SellMembershipResult {
        var invoiceId: ProductId? = null
        // Starts with every bit set; clearing bit 0 after reading invoiceId yields -2, the value
        // checked below.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Name and value are both consumed so that the loop resumes at the next
                    // member.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is stored and still marks the member as present.
                    invoiceId = this.nullableProductIdAdapter.fromJson(reader)

                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // Every field was present, so no default value is needed
        if (mask0 == -2) {
            return SellMembershipResult(invoiceId = invoiceId)
        }

        // Only reached when invoiceId was absent, so mask0 is -1 and bit 0 requests the declared
        // default null.
        var localConstructor = constructorRef

        if (localConstructor == null) {
            localConstructor = SellMembershipResult::class.java.getDeclaredConstructor(
                ProductId::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Cached for later calls without locking; concurrent first calls may repeat the
            // reflective lookup.
            this.constructorRef = localConstructor
        }

        // The argument order must match the lookup above: the property, then the mask, then null
        // for the marker.
        val localInstance = localConstructor!!.newInstance(invoiceId, mask0, null)

        return localInstance
    }

    override fun toJson(writer: JsonWriter, value_: SellMembershipResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("invoiceId")
        this.nullableProductIdAdapter.toJson(writer, value_.invoiceId)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact result length: 21 prefix characters, 20 for the class name and 1 for the
        // closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("SellMembershipResult")
            append(')')
        }
    }
}
