/*
 * Reads and writes AuthSsoResponse as a JSON object with the single key ssoAuthToken. Reading
 * records in a bit mask whether the key was seen, so a missing key lets the class's own default
 * apply through a reflective constructor instead of forcing null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class AuthSsoResponse(
 *   val ssoAuthToken: kotlin.String?
 * )
 * ```
 *
 */
internal class AuthSsoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthSsoResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ssoAuthToken")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ssoAuthToken")

    @Volatile
    private var constructorRef: Constructor<AuthSsoResponse>? = null

    override fun fromJson(reader: JsonReader): AuthSsoResponse {
        var ssoAuthToken: String? = null
        // Starts with every bit set; a set bit 0 means ssoAuthToken has not been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ssoAuthToken = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 even when the value is JSON null, so an explicit null is kept
                    // rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of 0xfffffffe means the key was present, so the plain constructor is enough; an
        // empty object leaves the mask at -1 and takes the other branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            AuthSsoResponse(
                    ssoAuthToken = ssoAuthToken
            )
        } else {
            // The Kotlin defaults constructor takes the arguments, the mask of parameters to
            // default, and a marker. It is looked up once and cached, and the volatile field lets
            // other threads see it.
            val localConstructor = constructorRef ?:
                AuthSsoResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                    ssoAuthToken,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthSsoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssoAuthToken")
        nullableStringAdapter.toJson(writer, value_.ssoAuthToken)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AuthSsoResponse").append(')')
    }
}
