/*
 * Reads and writes OtpConfirmBody as a JSON object with Moshi. fromJson maps the keys otp,
 * oneTimeToken and socialNetworkType to indexes 0 to 2. It decodes the two strings with one shared
 * adapter and the last value with a SocialNetworkType adapter, clearing one mask bit per key seen.
 * If the low three bits are all cleared, the plain constructor is used. Anything else goes through
 * a cached reflective constructor that fills the unseen fields with their defaults.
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
internal class OtpConfirmBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OtpConfirmBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("otp", "oneTimeToken", "socialNetworkType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "otp")

    /**
     * socialNetworkType is decoded by whatever adapter Moshi supplies for SocialNetworkType, so
     * that adapter decides which values are accepted.
     */
    private val nullableSocialNetworkTypeAdapter: JsonAdapter<SocialNetworkType?> = moshi.adapter<SocialNetworkType>(SocialNetworkType::class.java, emptySet(), "socialNetworkType")

    @Volatile
    private var constructorRef: Constructor<OtpConfirmBody>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OtpConfirmBody").append(')')
    }

    override fun fromJson(reader: JsonReader): OtpConfirmBody {
        var otp: String? = null
        var oneTimeToken: String? = null
        var socialNetworkType: SocialNetworkType? = null

        // Bits 0, 1 and 2 stand for otp, oneTimeToken and socialNetworkType. A bit still set after
        // the loop marks that key as absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    otp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    oneTimeToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    socialNetworkType = nullableSocialNetworkTypeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body holding only otp gives a mask of 0xfffffffe, not 0xfffffff8.
        // oneTimeToken and socialNetworkType are then left to the defaulting constructor.
        if (mask == 0xfffffff8.toInt()) {
            return OtpConfirmBody(
                otp = otp,
                oneTimeToken = oneTimeToken,
                socialNetworkType = socialNetworkType
            )
        } else {
            val localConstructor: Constructor<OtpConfirmBody> = constructorRef
                ?: OtpConfirmBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, SocialNetworkType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(otp, oneTimeToken, socialNetworkType,  mask,  null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OtpConfirmBody?): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("otp")
        nullableStringAdapter.toJson(this, value.otp)
        name("oneTimeToken")
        nullableStringAdapter.toJson(this, value.oneTimeToken)
        name("socialNetworkType")
        nullableSocialNetworkTypeAdapter.toJson(this, value.socialNetworkType)
        endObject()
    }
}
