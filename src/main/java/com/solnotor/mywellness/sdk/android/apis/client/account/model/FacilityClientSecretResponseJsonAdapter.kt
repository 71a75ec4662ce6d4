/*
 * Converts FacilityClientSecretResponse to and from a JSON object with Moshi. fromJson walks the
 * object's keys and reads each known value with one shared nullable String adapter. It also
 * records in a bit mask which of the five fields appeared. If every field was seen, the plain
 * constructor is called. Otherwise a cached reflective constructor receives the mask, and the
 * missing fields take their declared defaults. toJson always writes all five names in a fixed
 * order.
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
internal class FacilityClientSecretResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityClientSecretResponse>() {

    /**
     * The index order here drives the cases in fromJson: index 0 is authIdentity and index 4 is
     * externalFacilityClientSecret. selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authIdentity", "authExternalIdentity", "facilityClientSecret", "chainFacilityClientSecret", "externalFacilityClientSecret")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "authIdentity")

    @Volatile
    private var constructorRef: Constructor<FacilityClientSecretResponse>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("FacilityClientSecretResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FacilityClientSecretResponse {
        var authIdentity: String? = null
        var authExternalIdentity: String? = null
        var facilityClientSecret: String? = null
        var chainFacilityClientSecret: String? = null
        var externalFacilityClientSecret: String? = null

        // The mask starts with all 32 bits set. Each field read clears its own bit, from bit 0 for
        // authIdentity to bit 4, so a bit still set means that key was missing. A JSON null still
        // clears the bit, and a repeated key just overwrites the earlier value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authIdentity = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    authExternalIdentity = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    facilityClientSecret = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    chainFacilityClientSecret = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    externalFacilityClientSecret = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low five bits cleared means all five keys were seen. For example, a body with
        // just authIdentity and facilityClientSecret leaves the mask at 0xfffffffa. Bits 1, 3 and
        // 4 stay set, so the reflective path is taken.
        if (mask == 0xffffffe0.toInt()) {
            return FacilityClientSecretResponse(
                authIdentity = authIdentity,
                authExternalIdentity = authExternalIdentity,
                facilityClientSecret = facilityClientSecret,
                chainFacilityClientSecret = chainFacilityClientSecret,
                externalFacilityClientSecret = externalFacilityClientSecret
            )
        } else {
            // The looked-up constructor takes an extra Int for the mask and a marker slot that is
            // passed null. The volatile field lets a constructor found on one thread be reused by
            // others. Two threads racing here merely look it up twice.
            val localConstructor: Constructor<FacilityClientSecretResponse> = constructorRef
                ?: FacilityClientSecretResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(authIdentity, authExternalIdentity, facilityClientSecret, chainFacilityClientSecret, externalFacilityClientSecret, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FacilityClientSecretResponse?): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("authIdentity")
        nullableStringAdapter.toJson(this, value.authIdentity)
        name("authExternalIdentity")
        nullableStringAdapter.toJson(this, value.authExternalIdentity)
        name("facilityClientSecret")
        nullableStringAdapter.toJson(this, value.facilityClientSecret)
        name("chainFacilityClientSecret")
        nullableStringAdapter.toJson(this, value.chainFacilityClientSecret)
        name("externalFacilityClientSecret")
        nullableStringAdapter.toJson(this, value.externalFacilityClientSecret)
        endObject()
    }
}
