/*
 * Reads and writes UnJoinResponse as a JSON object with one boolean key, "unjoined", and skips any
 * other keys when reading. fromJson records in a one-bit mask whether that key appeared. If it
 * did, the normal constructor is called. Otherwise a cached reflective call to the Kotlin
 * default-arguments constructor lets unjoined take its declared default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

internal class UnJoinResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnJoinResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unjoined")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "unjoined")

    @Volatile
    private var constructorRef: Constructor<UnJoinResponse>? = null

    override fun fromJson(reader: JsonReader): UnJoinResponse {
        // The false here is only a placeholder for the primitive argument; when the key is
        // missing, bit 0 stays set and the constructor uses the property default instead.
        var unjoined: Boolean? = false
        reader.beginObject()
        // A set bit marks a constructor parameter that keeps its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException rather than
                    // treated as a missing key.
                    unjoined = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unjoined", "unjoined", reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning the key was read; an empty object {} leaves mask at
        // -1 and takes the reflective path.
        if (mask == -2) {
            return UnJoinResponse(
                unjoined = unjoined as Boolean
            )
        }
        // The parameters are the boolean, the int mask and the marker class; the result is kept in
        // constructorRef so later calls skip the lookup.
        val localConstructor: Constructor<UnJoinResponse> = this.constructorRef ?: UnJoinResponse::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(unjoined, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: UnJoinResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("unjoined")
        booleanAdapter.toJson(writer, value_.unjoined)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 is 21 for "GeneratedJsonAdapter(" plus 14 for "UnJoinResponse" plus 1 for
        // ')'.
        return StringBuilder(36)
            .append("GeneratedJsonAdapter(")
            .append("UnJoinResponse")
            .append(')')
            .toString()
    }
}
