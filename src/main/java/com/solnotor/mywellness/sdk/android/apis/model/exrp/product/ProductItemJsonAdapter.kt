/*
 * Converts ProductItem to and from a JSON object with six keys. fromJson accepts the keys in any
 * order and skips unknown ones. It clears one mask bit for each key it reads. A complete object
 * goes straight to the constructor. A partial one uses the default-argument constructor, which is
 * looked up by reflection once and kept in constructorRef, so missing keys take ProductItem's
 * defaults. toJson writes all six keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ProductItem], equivalent to what the Moshi annotation processor
 * would generate for that class.
 */
class ProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductItem>() {
    /**
     * The indices 0 to 5 that selectName returns follow this order, and they must match the when
     * branches and mask bits below.
     */
    private val options = JsonReader.Options.of(
        "name", "description", "globalId", "periodLength", "periodUnit", "type"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * This one adapter serves all five optional fields. The "description" argument only labels
     * error messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "description")

    @Volatile private var constructorRef: Constructor<ProductItem>? = null

    override fun fromJson(reader: JsonReader): ProductItem {
        // Bits 1, 2, 4, 8, 16 and 32 stand for name through type, in order. A bit that is still
        // set means that key was not read.
        var mask: Int = -1
        var name: String? = null
        var description: String? = null
        var globalId: String? = null
        var periodLength: String? = null
        var periodUnit: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // A JSON null for name throws instead of falling back to the empty-string
                    // default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit null here is kept and still clears the bit, so the null replaces
                    // the default.
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    globalId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    periodLength = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    periodUnit = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()

        // -1 with its low six bits cleared is -64. For example, a body with only name leaves bits
        // 2 to 32 set, so the mask is -2 and the reflective path runs.
        return if (mask == -64) {
            // All parameters set, use the all-args constructor
            ProductItem(name!!, description, globalId, periodLength, periodUnit, type)
        } else {
            // Use reflection constructor with default values support
            val localConstructor = constructorRef ?: ProductItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // ProductItem's defaults replace each parameter whose bit is still set, so the nulls
            // passed for those parameters are ignored.
            localConstructor.newInstance(name, description, globalId, periodLength, periodUnit, type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductItem?) {
        // A top-level null is refused here; callers that need to write null must wrap the adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("globalId")
        nullableStringAdapter.toJson(writer, value.globalId)
        writer.name("periodLength")
        nullableStringAdapter.toJson(writer, value.periodLength)
        writer.name("periodUnit")
        nullableStringAdapter.toJson(writer, value.periodUnit)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductItem)"
}
