/*
 * Converts ConnectedAccountInfo to and from a JSON object with Moshi. It follows the same scheme
 * as CapabilitiesJsonAdapter but with four keys. The nested capabilities value is read and written
 * by the Capabilities adapter that Moshi supplies. Option positions, when branches, mask bits and
 * constructor argument order must stay aligned.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class ConnectedAccountInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectedAccountInfo>() {
    /**
     * Holds the reflected default-arguments constructor once it has been looked up, for reuse on
     * later reads with missing keys.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectedAccountInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "defaultCurrency", "capabilities")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Moshi resolves this to the generated adapter for Capabilities, so nested objects are parsed
     * field by field there.
     */
    private val nullableCapabilitiesAdapter: JsonAdapter<Capabilities?> =
        moshi.adapter(Capabilities::class.java, emptySet(), "capabilities")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ConnectedAccountInfo" + ")"

    override fun fromJson(reader: JsonReader): ConnectedAccountInfo {
        var id: String? = null
        var status: String? = null
        var defaultCurrency: String? = null
        var capabilities: Capabilities? = null
        // Bits 0 to 3 stand for id, status, defaultCurrency and capabilities, in the order of
        // options.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    defaultCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    // A JSON null for capabilities gives a null here and still marks the key as
                    // present.
                    capabilities = nullableCapabilitiesAdapter.fromJson(reader)
                    mask0 = mask0 and (8).inv()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values, however deeply nested, are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark absent properties, which the synthetic constructor fills with defaults.
        return if (mask0 == (0xfffffff0).toInt()) {
            // Taken only when all four keys were read, leaving mask0 at 0xfffffff0.
            ConnectedAccountInfo(
                id = id,
                status = status,
                defaultCurrency = defaultCurrency,
                capabilities = capabilities,
            )
        } else {
            // For example, {"id":"a","capabilities":{}} leaves mask0 = 0xfffffff6. Bits 1 and 2
            // remain set, so status and defaultCurrency get their null defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ConnectedAccountInfo> =
                this.constructorRef ?: ConnectedAccountInfo::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Capabilities::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The last two arguments are the bit mask and the null DefaultConstructorMarker that
            // the Kotlin default-arguments constructor expects.
            localConstructor.newInstance(id, status, defaultCurrency, capabilities, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ConnectedAccountInfo?,
    ) {
        // Null input throws instead of writing JSON null; nullSafe() is needed for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in fixed order. The capabilities value is written by the
        // nested adapter, which itself writes all nine capability keys.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("defaultCurrency")
        nullableStringAdapter.toJson(writer, value_.defaultCurrency)
        writer.name("capabilities")
        nullableCapabilitiesAdapter.toJson(writer, value_.capabilities)
        writer.endObject()
    }
}
