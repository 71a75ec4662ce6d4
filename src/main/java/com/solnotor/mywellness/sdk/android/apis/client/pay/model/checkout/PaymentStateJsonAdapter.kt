/*
 * Converts PaymentState, a status and a url, to and from JSON with Moshi. fromJson tracks which of
 * the two keys arrived in a bitmask and chooses between the plain constructor and a reflective
 * default-arguments constructor cached in constructorRef. toJson writes status, then url.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PaymentState].
 */
class PaymentStateJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentState>() {
    @Volatile
    private var constructorRef: Constructor<PaymentState>? = null

    private val options = JsonReader.Options.of("status", "url")

    /**
     * This one string adapter serves both status and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PaymentState {
        reader.beginObject()
        var status: String? = null
        var url: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask0 = -1

        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown or unexpected field - skip it without crashing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present.
        if (mask0 == -4) {
            // Reached only when both bits are cleared: -1 with ~1 and ~2 applied gives -4.
            return PaymentState(status = status, url = url)
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<PaymentState> = this.constructorRef
            ?: PaymentState::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Kotlin's synthetic constructor treats a set mask bit as "use the default"; for input
        // {"url":"x"} mask0 is -3, so only status falls back to its default. The trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(status, url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentState?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Null properties go out as JSON null, which the writer drops unless serializeNulls is on.
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentState)"
}
