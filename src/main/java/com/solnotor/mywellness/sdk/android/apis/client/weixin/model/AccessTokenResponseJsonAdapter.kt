/*
 * Converts AccessTokenResponse to and from JSON using Moshi's streaming reader and writer.
 * fromJson matches each key to an index in the options list and reads its value with one of two
 * shared delegate adapters. It clears one bit in a mask for each parameter it sees. If all six are
 * seen it calls the constructor directly; otherwise it uses a reflective defaults constructor,
 * which is looked up once and cached in constructorRef. toJson writes the same six keys in a fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.weixin.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessTokenResponse>() {
    /**
     * selectName returns a position in this list, so this order must match the cases 0 to 5 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "expires_in", "refresh_token", "openid", "scope", "unionid")

    /**
     * One String adapter serves all five string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "expires")

    /**
     * Volatile makes the cached constructor visible across threads; threads racing on the first
     * lookup may each fetch it, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<AccessTokenResponse>? = null

    /**
     * The capacity 41 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("AccessTokenResponse").append(')') }

    override fun fromJson(reader: JsonReader): AccessTokenResponse {
        var accessToken: String? = null
        var expires: Int? = null
        var refreshToken: String? = null
        var openid: String? = null
        var scope: String? = null
        var unionid: String? = null
        // One bit per parameter; a cleared bit means the value was read from JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1. A repeated key overwrites the earlier value, and an explicit
            // JSON null still clears its bit.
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
                5 -> {
                    unionid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the six low bits of -1 gives -64. If, say, scope is missing, bit 0x10 stays
        // set, the mask is -48, and the defaults path runs.
        if (mask0 == -64) {
            // Every parameter was present, call the constructor directly
            return AccessTokenResponse(
                    accessToken = accessToken,
                    expires = expires,
                    refreshToken = refreshToken,
                    openid = openid,
                    scope = scope,
                    unionid = unionid
            )
        }
        // Otherwise let the synthetic defaults constructor fill in the missing values
        val localConstructor: Constructor<AccessTokenResponse> = this.constructorRef
                ?: AccessTokenResponse::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The trailing int tells the synthetic constructor which parameters take their defaults,
        // and the marker slot receives null.
        return localConstructor.newInstance(accessToken, expires, refreshToken, openid, scope, unionid, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AccessTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null, and the delegate adapter writes the
        // null value.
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
        writer.name("unionid")
        nullableStringAdapter.toJson(writer, value_.unionid)
        writer.endObject()
    }
}
