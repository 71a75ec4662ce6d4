/*
 * Converts CartRule to and from JSON with Moshi using the keys "method" and
 * "futureUsageAvailable". fromJson accepts the keys in any order and records which ones arrived in
 * a bitmask. When both arrived it calls the plain constructor; otherwise it calls a reflective
 * default-arguments constructor, cached after first use. toJson writes both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CartRule].
 */
class CartRuleJsonAdapter(moshi: Moshi) : JsonAdapter<CartRule>() {
    /**
     * Filled on the first read that lacks a key, then reused; concurrent first reads may each look
     * it up, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<CartRule>? = null

    /**
     * Each name's index here is both its branch number in fromJson and the mask bit it clears, so
     * reordering must change all three together.
     */
    private val options = JsonReader.Options.of("method", "futureUsageAvailable")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "method")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "futureUsageAvailable")

    override fun fromJson(reader: JsonReader): CartRule {
        reader.beginObject()
        var method: String? = null
        var futureUsageAvailable: Boolean? = null
        // Bit n is cleared once the n-th property has been read.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    // Example: with only "method" in the input, mask0 goes from -1 to -2, which
                    // leaves bit 1 set so futureUsageAvailable takes its default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    futureUsageAvailable = nullableBooleanAdapter.fromJson(reader)
                    // A key given as JSON null still clears its bit, so it counts as present with
                    // a null value.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown or unexpected field - skip it without crashing.
                    reader.skipName()
                    // selectName returning -1 leaves the name unconsumed, so skipName must run
                    // before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present.
        if (mask0 == -4) {
            return CartRule(
                method = method,
                futureUsageAvailable = futureUsageAvailable
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<CartRule> = this.constructorRef
            ?: CartRule::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(method, futureUsageAvailable, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CartRule?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("method")
        nullableStringAdapter.toJson(writer, value.method)

        writer.name("futureUsageAvailable")
        nullableBooleanAdapter.toJson(writer, value.futureUsageAvailable)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartRule)"
}
