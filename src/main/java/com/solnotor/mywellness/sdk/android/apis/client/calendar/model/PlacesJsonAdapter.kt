/*
 * Converts Places to and from JSON objects for Moshi. fromJson reads keys in any order and maps
 * each to an index via options. It decodes each value with one of three shared nullable adapters
 * and clears a bit in a presence mask. The mask then selects either the plain constructor or a
 * cached defaults constructor. toJson writes the six keys in a fixed order, and the cached
 * constructor is the only mutable state.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PlacesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Places>() {
    /**
     * The positions of these names are the indices selectName returns, so their order must match
     * the when branches in fromJson: x is 0 and equipmentCode is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("x", "y", "type", "label", "notAvailable", "equipmentCode")

    /**
     * One Int adapter, looked up by the boxed type, is shared by x, y and equipmentCode.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "x")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notAvailable")

    /**
     * The capacity 28 is the exact length of the result: 21 characters for the prefix, 6 for
     * Places and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("Places").append(')')
        }

    /**
     * Looked up on the first decode that needs defaults and reused afterwards; it is volatile so
     * other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<Places>? = null

    override fun fromJson(reader: JsonReader): Places {
        var x: Int? = null
        var y: Int? = null
        var type: String? = null
        var label: String? = null
        var notAvailable: Boolean? = null
        var equipmentCode: Int? = null
        var mask0 = -1 // A cleared bit marks a parameter that was read from the JSON.

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    x = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 records that x was present even if its value was null; the
                    // other branches clear bits 1 to 5 in the order of options.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    y = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    notAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    equipmentCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader on the next key, so
                    // unknown keys are ignored rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all six keys clears bits 0 to 5 and leaves 0xFFFFFFC0; if only x and label
        // arrive, the mask is 0xFFFFFFF6 and the else branch runs.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Places(
                x = x,
                y = y,
                type = type,
                label = label,
                notAvailable = notAvailable,
                equipmentCode = equipmentCode,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Places> =
                this.constructorRef ?:
                Places::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
                    .also { this.constructorRef = it }
            // Each bit still set tells the defaults constructor to use that parameter's default,
            // which is null for all six; the trailing null fills the marker argument.
            return localConstructor.newInstance(
                x,
                y,
                type,
                label,
                notAvailable,
                equipmentCode,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Places?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Every key name goes to the writer in options order, including keys whose value is null.
        writer.beginObject()
        writer.name("x")
        nullableIntAdapter.toJson(writer, value.x)

        writer.name("y")
        nullableIntAdapter.toJson(writer, value.y)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)

        writer.name("notAvailable")
        nullableBooleanAdapter.toJson(writer, value.notAvailable)

        writer.name("equipmentCode")
        nullableIntAdapter.toJson(writer, value.equipmentCode)

        writer.endObject()
    }
}
