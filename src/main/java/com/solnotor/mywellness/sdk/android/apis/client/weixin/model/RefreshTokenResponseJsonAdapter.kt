/*
 * Converts RefreshTokenResponse to and from JSON. fromJson reads keys by index into local
 * variables and records the parameters it sees as cleared bits in a mask. If all five are seen it
 * calls the constructor directly; otherwise it calls a cached reflective constructor that fills in
 * defaults for the rest. toJson writes the five keys in a fixed order through the same two
 * delegate adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.client.weixin.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefreshTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenResponse>() {
    /**
     * The cases 0 to 4 in fromJson depend on this exact order of names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "expires_in", "refresh_token", "openid", "scope")

    /**
     * This single adapter reads and writes every String property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "expires")

    /**
     * Volatile shares the lazily found constructor between threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RefreshTokenResponse>? = null

    /**
     * The capacity 42 matches the length of the produced text.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("RefreshTokenResponse").append(')') }

    override fun fromJson(reader: JsonReader): RefreshTokenResponse {
        var accessToken: String? = null
        var expires: Int? = null
        var refreshToken: String? = null
        var openid: String? = null
        var scope: String? = null
        // One bit per parameter; a cleared bit means the value was read from JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys return -1. A duplicate key keeps its last value, and a JSON null
            // still counts as present.
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    expires = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    openid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    scope = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Skipping only the name would leave its value to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Five cleared low bits turn -1 into -32. With expires absent, bit 0x2 stays set, the mask
        // is -30, and the reflective path runs.
        if (mask0 == -32) {
            // Every parameter was present, call the constructor directly
            return RefreshTokenResponse(
                    accessToken = accessToken,
                    expires = expires,
                    refreshToken = refreshToken,
                    openid = openid,
                    scope = scope
            )
        }
        // Otherwise let the synthetic defaults constructor fill in the missing values
        val localConstructor: Constructor<RefreshTokenResponse> = this.constructorRef
                ?: RefreshTokenResponse::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The mask argument selects which parameters the synthetic constructor replaces with
        // defaults; the marker argument is null.
        return localConstructor.newInstance(accessToken, expires, refreshToken, openid, scope, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still written under their keys through the delegate adapters.
        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, value_.expires)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("openid")
        nullableStringAdapter.toJson(writer, value_.openid)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value_.scope)
        writer.endObject()
    }
}
