/*
 * Converts ProductId to and from JSON with Moshi. Keys are matched by index against the options
 * list, each property is decoded through a string adapter, and one bit of a mask is cleared for
 * each key seen. When all three keys are present the primary constructor is used. Otherwise a
 * reflected default-argument constructor is used, receiving the mask so that absent properties
 * take their defaults, and that constructor is cached in constructorRef. toJson writes id, center
 * and subId in that order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ProductIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductId>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "center", "subId")

    /**
     * id and center share this non-null adapter, while subId uses the nullable one below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "subId")

    @Volatile
    private var constructorRef: Constructor<ProductId>? = null

    override fun fromJson(reader: JsonReader): ProductId {
        var id: String? = null
        var center: String? = null
        var subId: String? = null
        // A set bit marks a property missing from the JSON, which then takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    center = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("center", "center", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit null is accepted here, and the bit is still cleared, so subId
                    // ends up null.
                    subId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0, 1 and 2 are all cleared, so every key was present.
        if (mask0 == -8) {
            return ProductId(
                id = id as String,
                center = center as String,
                subId = subId
            )
        }
        val localConstructor: Constructor<ProductId> = this.constructorRef
            ?: ProductId::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // For example, JSON with only id and subId gives -1 & ~1 & ~4 = -6; bit 1 is still set, so
        // center takes its default "".
        return localConstructor.newInstance(id, center, subId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ProductId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("center")
        stringAdapter.toJson(writer, value_.center)
        writer.name("subId")
        // A null subId is written through the nullable adapter rather than being omitted.
        nullableStringAdapter.toJson(writer, value_.subId)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ProductId").append(')')
    }
}
