/*
 * Converts a prepared-checkout result between JSON and CheckoutPrepare, which has three nullable
 * strings. fromJson fills a local per key and clears that key's bit in mask0. When every key was
 * present it calls the constructor directly; otherwise it passes the mask to a cached reflective
 * defaults constructor. toJson writes all three keys in fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class CheckoutPrepareJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutPrepare>() {
    /**
     * 37 is the exact result length: 21 characters of prefix, 15 for the class name and one
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
                append("GeneratedJsonAdapter(").append("CheckoutPrepare").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("ref", "paymentId",
            "connectedAccountId")

    /**
     * One nullable adapter serves all three fields, so a JSON null is accepted for any of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "ref")

    @Volatile
    private var constructorRef: Constructor<CheckoutPrepare>? = null

    public override fun fromJson(reader: JsonReader): CheckoutPrepare {
        var ref: String? = null
        var paymentId: String? = null
        var connectedAccountId: String? = null
        // Bits 0, 1 and 2 stand for ref, paymentId and connectedAccountId. A bit still set after
        // the loop makes that parameter take its default.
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
                    // Even an explicit null clears the bit, so the JSON null, not the default,
                    // reaches the constructor.
                    ref = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    paymentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    connectedAccountId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
            }
        }
        reader.endObject()
        // Equal only when all three keys were read. Example: a body with just paymentId leaves
        // mask0 at 0xfffffffd, so the reflective branch fills ref and connectedAccountId from the
        // defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CheckoutPrepare(
                ref = ref,
                paymentId = paymentId,
                connectedAccountId = connectedAccountId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CheckoutPrepare> = this.constructorRef ?:
                    CheckoutPrepare::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the looked-up signature: the three strings, then mask0, then
            // null for the marker parameter.
            localConstructor.newInstance(
                ref,
                paymentId,
                connectedAccountId,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CheckoutPrepare?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always named. Whether null values appear depends on the writer's serializeNulls
        // setting.
        writer.name("ref")
        nullableStringAdapter.toJson(writer, value_.ref)
        writer.name("paymentId")
        nullableStringAdapter.toJson(writer, value_.paymentId)
        writer.name("connectedAccountId")
        nullableStringAdapter.toJson(writer, value_.connectedAccountId)
        writer.endObject()
    }
}
