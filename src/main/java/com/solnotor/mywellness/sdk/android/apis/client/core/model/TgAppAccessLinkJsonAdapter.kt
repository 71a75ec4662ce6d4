/*
 * Moshi adapter for TgAppAccessLink with a single nullable field, shortLink. fromJson records in a
 * bitmask whether the key appeared. If it did, the primary constructor gets the value as read;
 * otherwise the cached reflective defaults constructor supplies the field's default. toJson writes
 * the one field and throws on a null object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TgAppAccessLinkJsonAdapter(moshi: Moshi) : JsonAdapter<TgAppAccessLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shortLink")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "shortLink")

    @Volatile
    private var constructorRef: Constructor<TgAppAccessLink>? = null

    /**
     * Capacity 37 is the exact length: 21 prefix characters, 15 for the type name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TgAppAccessLink").append(')')
    }

    override fun fromJson(reader: JsonReader): TgAppAccessLink {
        var mask0 = -1
        var shortLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null
                    // reaches the constructor as null while a missing key takes the default.
                    shortLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning shortLink was present, whether null or not.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TgAppAccessLink(
                shortLink
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TgAppAccessLink> = this.constructorRef ?:
                        TgAppAccessLink::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter that only distinguishes the defaults
            // constructor's signature.
            return localConstructor.newInstance(
                shortLink,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TgAppAccessLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("shortLink")
        nullableStringAdapter.toJson(writer, value_.shortLink)
        writer.endObject()
    }
}
