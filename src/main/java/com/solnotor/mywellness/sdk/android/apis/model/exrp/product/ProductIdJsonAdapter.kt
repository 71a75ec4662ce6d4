/*
 * Reads and writes ProductId as a JSON object with the keys id, center and subId. fromJson records
 * each key it reads in a bit mask. When all three keys arrived, it calls the constructor directly.
 * Otherwise it calls a default-argument constructor, found by reflection on first use and kept in
 * constructorRef. toJson writes all three keys in a fixed order and rejects a null value.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ProductId], equivalent to what the Moshi annotation processor
 * would generate for that class.
 */
class ProductIdJsonAdapter(moshi: Moshi) : JsonAdapter<ProductId>() {
    /**
     * The order sets the indices that selectName returns: 0 is id, 1 is center and 2 is subId.
     * Names not in this list give -1.
     */
    private val options = JsonReader.Options.of("id", "center", "subId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "subId")

    @Volatile private var constructorRef: Constructor<ProductId>? = null

    override fun fromJson(reader: JsonReader): ProductId {
        var id: String? = null
        var center: String? = null
        var subId: String? = null
        // The mask starts with every bit set, and each key read clears its bit (1, 2 or 4). A
        // repeated key overwrites the earlier value and leaves its bit cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id or center throws instead of being stored.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    center = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("center", "center", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with its low three bits cleared is -8, so this branch runs only when all three keys
        // were read. For example, a body without subId leaves bit 4 set, giving a mask of -4.
        return if (mask == -8) {
            // All parameters set, use the all-args constructor
            ProductId(id!!, center!!, subId)
        } else {
            // Use reflection constructor with default values support
            val localConstructor = constructorRef ?: ProductId::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Each bit that is still set in the mask marks a parameter left to its default. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(id, center, subId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("center")
        stringAdapter.toJson(writer, value.center)
        writer.name("subId")
        nullableStringAdapter.toJson(writer, value.subId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductId)"
}
