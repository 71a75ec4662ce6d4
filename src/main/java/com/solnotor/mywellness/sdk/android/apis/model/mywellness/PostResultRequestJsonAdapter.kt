/*
 * Converts PostResultRequest to and from JSON with Moshi, using a single string adapter for its
 * one property. fromJson reads the object keys, skips any that are not "result" and tracks in a
 * mask whether "result" appeared. If it appeared, the primary constructor is called. Otherwise a
 * reflected default-argument constructor is called with the unchanged mask, and that constructor
 * is cached in constructorRef. toJson always writes the "result" key.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class PostResultRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostResultRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "result")

    @Volatile
    private var constructorRef: Constructor<PostResultRequest>? = null

    override fun fromJson(reader: JsonReader): PostResultRequest {
        var result: String? = null
        // A set bit marks a property missing from the JSON, which then takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                    // With only one property this sets the mask to -1 & ~1 = -2 directly, which
                    // clears bit 0.
                    mask0 = -2
                }
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "result" never appeared, the mask stays -1 and the reflective path below fills in the
        // default "".
        if (mask0 == -2) {
            return PostResultRequest(
                result = result as String
            )
        }
        // The constructor takes the mask followed by a marker argument, and it is looked up only
        // once and then cached.
        val localConstructor: Constructor<PostResultRequest> = this.constructorRef
            ?: PostResultRequest::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(result, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PostResultRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        stringAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PostResultRequest").append(')')
    }
}
