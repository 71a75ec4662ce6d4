/*
 * Converts Capabilities to and from a JSON object with Moshi. fromJson matches each key to an
 * index in options and stores the value in a local. It then clears that property's bit in mask0
 * and builds the object from the locals once the object ends. toJson always writes all nine keys
 * in a fixed order through one shared string adapter. The positions in options, the when branches,
 * the mask bits (1 shl index) and the constructor argument order must stay aligned, or values land
 * in the wrong property.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class CapabilitiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Capabilities>() {
    @Volatile
    private var constructorRef: Constructor<Capabilities>? = null

    /**
     * selectName returns the position of the matched key in this list, so the order here fixes the
     * when branch and mask bit used for each key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bancontactPayments",
            "cardPayments",
            "epsPayments",
            "giropayPayments",
            "idealPayments",
            "p24Payments",
            "sepaDebitPayments",
            "sofortPayments",
            "transfers",
        )

    /**
     * One adapter serves all nine string properties, both in fromJson and in toJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bancontactPayments")

    override fun toString(): String = "GeneratedJsonAdapter(" + "Capabilities" + ")"

    /**
     * beginObject fails on input that is not a JSON object. A missing, empty or key-free object
     * yields every property at its null default.
     */
    override fun fromJson(reader: JsonReader): Capabilities {
        var bancontactPayments: String? = null
        var cardPayments: String? = null
        var epsPayments: String? = null
        var giropayPayments: String? = null
        var idealPayments: String? = null
        var p24Payments: String? = null
        var sepaDebitPayments: String? = null
        var sofortPayments: String? = null
        var transfers: String? = null
        // Starts with every bit set. Bit n (value 1 shl n) stays set until the key at option index
        // n is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the key counts as present. A
                    // repeated key overwrites the earlier value.
                    bancontactPayments = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    cardPayments = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    epsPayments = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    giropayPayments = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8).inv()
                }
                4 -> {
                    idealPayments = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16).inv()
                }
                5 -> {
                    p24Payments = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32).inv()
                }
                6 -> {
                    sepaDebitPayments = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64).inv()
                }
                7 -> {
                    sofortPayments = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128).inv()
                }
                8 -> {
                    transfers = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256).inv()
                }
                -1 -> {
                    // Keys not in options are dropped with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark absent properties, which the synthetic constructor fills with defaults.
        return if (mask0 == (0xfffffe00).toInt()) {
            // Reached only when bits 0 to 8 are all cleared, so mask0 is -1 with its nine low bits
            // cleared, which is 0xfffffe00.
            Capabilities(
                bancontactPayments = bancontactPayments,
                cardPayments = cardPayments,
                epsPayments = epsPayments,
                giropayPayments = giropayPayments,
                idealPayments = idealPayments,
                p24Payments = p24Payments,
                sepaDebitPayments = sepaDebitPayments,
                sofortPayments = sofortPayments,
                transfers = transfers,
            )
        } else {
            // For example, JSON with only cardPayments and transfers leaves mask0 = 0xfffffefd.
            // Bits 0 and 2 to 7 stay set, so those seven properties take their null defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Capabilities> =
                this.constructorRef ?: Capabilities::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The argument order follows the Kotlin default-arguments constructor: the nine
            // values, then the bit mask, then null for the DefaultConstructorMarker.
            localConstructor.newInstance(
                bancontactPayments,
                cardPayments,
                epsPayments,
                giropayPayments,
                idealPayments,
                p24Payments,
                sepaDebitPayments,
                sofortPayments,
                transfers,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Capabilities?,
    ) {
        // A null Capabilities is rejected here rather than written. Callers needing null output
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether a null pair appears in the
        // output is up to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("bancontactPayments")
        nullableStringAdapter.toJson(writer, value_.bancontactPayments)
        writer.name("cardPayments")
        nullableStringAdapter.toJson(writer, value_.cardPayments)
        writer.name("epsPayments")
        nullableStringAdapter.toJson(writer, value_.epsPayments)
        writer.name("giropayPayments")
        nullableStringAdapter.toJson(writer, value_.giropayPayments)
        writer.name("idealPayments")
        nullableStringAdapter.toJson(writer, value_.idealPayments)
        writer.name("p24Payments")
        nullableStringAdapter.toJson(writer, value_.p24Payments)
        writer.name("sepaDebitPayments")
        nullableStringAdapter.toJson(writer, value_.sepaDebitPayments)
        writer.name("sofortPayments")
        nullableStringAdapter.toJson(writer, value_.sofortPayments)
        writer.name("transfers")
        nullableStringAdapter.toJson(writer, value_.transfers)
        writer.endObject()
    }
}
