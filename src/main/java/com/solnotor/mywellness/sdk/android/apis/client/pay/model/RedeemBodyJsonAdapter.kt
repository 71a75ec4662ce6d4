/*
 * Converts RedeemBody to and from a JSON object with the single key productIds. fromJson uses bit
 * 0 of a mask to record whether the key appeared at all. If it did, even with a null value, the
 * constructor is called directly with that value. Otherwise Kotlin's synthetic defaults
 * constructor is invoked reflectively so productIds takes its declared default, and that
 * constructor is looked up once and kept in constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

internal class RedeemBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("productIds")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "productIds")

    @Volatile
    private var constructorRef: Constructor<RedeemBody>? = null

    override fun fromJson(reader: JsonReader): RedeemBody? {
        var productIds: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productIds = nullableListOfStringAdapter.fromJson(reader)
                    // Bit 0 is cleared whenever the key is present, so an explicit null counts as
                    // supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask0 at -1 and takes the reflective path. {"productIds": null}
        // clears bit 0, giving 0xFFFFFFFE (-2), and calls the constructor directly with null.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RedeemBody(
                productIds = productIds,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RedeemBody> = this.constructorRef ?: RedeemBody::class.java.getDeclaredConstructor(java.util.List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                productIds,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RedeemBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productIds")
        // A null list is passed to the writer, which drops the entry unless serializeNulls is on.
        nullableListOfStringAdapter.toJson(writer, value_.productIds)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("RedeemBody").append(')')
        }
}
