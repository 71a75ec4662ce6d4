/*
 * Converts CouponsPrevalidateBody to and from JSON with Moshi using the keys couponCode and
 * product, both handled by one shared string adapter. fromJson notes arriving keys in a two-bit
 * mask. It calls the plain constructor when both keys arrived, or a reflective default-arguments
 * constructor, cached in constructorRef after its first lookup, when either is missing. toJson
 * writes couponCode, then product.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CouponsPrevalidateBody].
 */
class CouponsPrevalidateBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CouponsPrevalidateBody>() {
    /**
     * Volatile, so a constructor cached by one thread is seen by others; two racing first reads
     * may both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<CouponsPrevalidateBody>? = null

    /**
     * Indexes 0 and 1 here match the when branches and the mask bit values 1 and 2.
     */
    private val options = JsonReader.Options.of("couponCode", "product")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "couponCode")

    override fun fromJson(reader: JsonReader): CouponsPrevalidateBody {
        reader.beginObject()
        var couponCode: String? = null
        var product: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    couponCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    product = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown or unexpected field - skip it without crashing.
                    reader.skipName()
                    // skipName must come before skipValue because an unmatched selectName leaves
                    // the name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present.
        if (mask0 == -4) {
            return CouponsPrevalidateBody(couponCode = couponCode, product = product)
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<CouponsPrevalidateBody> = this.constructorRef
            ?: CouponsPrevalidateBody::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For {"couponCode":"A"}, mask0 ends at -2, so the synthetic constructor keeps couponCode
        // and gives product its default.
        return localConstructor.newInstance(couponCode, product, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CouponsPrevalidateBody?) {
        // Null is refused here; a nullSafe() wrapper handles null before this adapter is reached.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, value.couponCode)

        writer.name("product")
        nullableStringAdapter.toJson(writer, value.product)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CouponsPrevalidateBody)"
}
