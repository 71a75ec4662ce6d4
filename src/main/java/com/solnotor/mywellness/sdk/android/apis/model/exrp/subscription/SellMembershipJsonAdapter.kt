/*
 * Converts JSON objects to and from SellMembership, delegating each of its three members to an
 * Int, String or ProductId adapter obtained from Moshi when the adapter is created. fromJson
 * ignores unknown names and clears one mask bit per property it reads. When all three were read it
 * calls the constructor directly. Otherwise the remaining set bits make a reflectively found
 * default-argument constructor fill in the declared defaults. toJson writes all three names in a
 * fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellMembershipJsonAdapter(moshi: Moshi) : JsonAdapter<SellMembership>() {
    /**
     * selectName returns the position in this list, so the when branches 0, 1 and 2 in fromJson
     * must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amountPaidByCustomer", "startDate", "productId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "amountPaidByCustomer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "startDate"
    )

    private val nullableProductIdAdapter: JsonAdapter<ProductId?> = moshi.adapter<ProductId?>(
        ProductId::class.java, emptySet(), "productId"
    )

    @Volatile
    private var constructorRef: Constructor<SellMembership>? = null

    override fun fromJson(reader: JsonReader): SellMembership {
        var amountPaidByCustomer = 0
        var startDate: String? = null
        var productId: ProductId? = null
        // Bits 0, 1 and 2 stand for amountPaidByCustomer, startDate and productId; with all three
        // cleared, -1 & ~1 & ~2 & ~4 gives -8.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping both name and value keeps the reader positioned at the next member,
                    // so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws here through Util.unexpectedNull instead of falling back
                    // to 0, because the property is a non-null Int; only a missing member gets the
                    // default.
                    amountPaidByCustomer = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "amountPaidByCustomer", "amountPaidByCustomer", reader
                        )

                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // Unlike the amount, null is stored as-is for startDate and productId, and the
                    // bit is still cleared.
                    startDate = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    productId = this.nullableProductIdAdapter.fromJson(reader)

                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // Every field was present, so no default value is needed
        if (mask0 == -8) {
            return SellMembership(
                amountPaidByCustomer = amountPaidByCustomer,
                startDate = startDate,
                productId = productId,
            )
        }

        // Example: input with only startDate clears bit 1, leaving mask0 at -3, so bits 0 and 2
        // make the constructor use 0 and null for the other two.
        var localConstructor = constructorRef

        if (localConstructor == null) {
            // The parameter types must mirror the primary constructor in order, followed by the
            // mask and the marker, and the newInstance arguments below must match them.
            localConstructor = SellMembership::class.java.getDeclaredConstructor(
                java.lang.Integer.TYPE,
                String::class.java, ProductId::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // The volatile write lets other threads see the cached constructor; without locking, a
            // concurrent first call may look it up again.
            this.constructorRef = localConstructor
        }

        val localInstance =
            localConstructor!!.newInstance(amountPaidByCustomer, startDate, productId, mask0, null)

        return localInstance
    }

    override fun toJson(writer: JsonWriter, value_: SellMembership?) {
        // A Kotlin null is rejected rather than written; nullSafe wraps the adapter to handle it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amountPaidByCustomer")
        // The Int is always written, so an amount defaulted to 0 cannot be told apart from an
        // explicit 0 in the output.
        this.intAdapter.toJson(writer, value_.amountPaidByCustomer)
        writer.name("startDate")
        this.nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("productId")
        this.nullableProductIdAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    override fun toString(): String {

        // 36 is the exact result length: 21 prefix characters, 14 for the class name and 1 for the
        // closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("SellMembership")
            append(')')
        }
    }
}
