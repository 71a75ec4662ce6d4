/*
 * Converts OtpConfirmResponse to and from JSON with Moshi. The keys token, userId and result are
 * matched by index, and the two strings share one adapter. result uses a SocialNetworkResult
 * adapter, and a bit mask records which keys arrived. The mask picks between the plain constructor
 * and a cached reflective one that applies defaults for the missing keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Internal generated code
 */
internal class OtpConfirmResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OtpConfirmResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "userId", "result")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "token")

    private val nullableSocialNetworkResultAdapter: JsonAdapter<SocialNetworkResult?> = moshi.adapter<SocialNetworkResult>(SocialNetworkResult::class.java, emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<OtpConfirmResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OtpConfirmResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OtpConfirmResponse {
        var token: String? = null
        var userId: String? = null
        // Holds the value of the JSON key result and is passed to the result parameter.
        var socialNetworkResult: SocialNetworkResult? = null

        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    socialNetworkResult = nullableSocialNetworkResultAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing all three keys clears bits 0 to 2, giving 0xfffffff8. A response with only token
        // and userId leaves bit 2 set (0xfffffffc) and takes the reflective path.
        if (mask == 0xfffffff8.toInt()) {
            return OtpConfirmResponse(
                token = token,
                userId = userId,
                result = socialNetworkResult
            )
        } else {
            // The lookup adds an Int parameter for the mask and a marker parameter, which is
            // passed null. The first successful lookup is stored in constructorRef for later
            // calls.
            val localConstructor: Constructor<OtpConfirmResponse> = constructorRef
                ?: OtpConfirmResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, SocialNetworkResult::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(token, userId, socialNetworkResult,  mask,  null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OtpConfirmResponse?): Unit = writer.run {
        // A null response object is rejected. Each null field inside a response is handed to its
        // adapter, and the writer decides how that null is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("token")
        nullableStringAdapter.toJson(this, value.token)
        name("userId")
        nullableStringAdapter.toJson(this, value.userId)
        name("result")
        nullableSocialNetworkResultAdapter.toJson(this, value.result)
        endObject()
    }
}
