/*
 * Converts CookieFields to and from JSON, reading all three values through one nullable string
 * adapter. Each key seen clears its bit in a mask. When all three keys appear the primary
 * constructor is used. Otherwise a reflectively found and cached defaults constructor fills the
 * rest with null. Unknown keys are skipped, and writing names all three keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookieFieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CookieFields>() {
    /**
     * selectName returns indexes 0 to 2 in this order, matching the when branches and mask bits 0
     * to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cloudFrontPolicy",
        "cloudFrontSignature", "cloudFrontKeyPairId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cloudFrontPolicy")

    /**
     * Looked up only when some key is missing, then kept for later reads.
     */
    @Volatile
    private var constructorRef: Constructor<CookieFields>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CookieFields").append(')') }

    override fun fromJson(reader: JsonReader): CookieFields {
        var cloudFrontPolicy: String? = null
        var cloudFrontSignature: String? = null
        var cloudFrontKeyPairId: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit null is accepted for each key and still counts as present by clearing
            // its bit.
            when (reader.selectName(options)) {
                0 -> {
                    cloudFrontPolicy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    cloudFrontSignature = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    cloudFrontKeyPairId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are clear. Example: with only the signature key present the
        // mask is 0xfffffffd, so the defaults constructor sets the other two values to null.
        if (mask == 0xfffffff8.toInt()) {
            return CookieFields(
                cloudFrontPolicy,
                cloudFrontSignature,
                cloudFrontKeyPairId,
            )
        } else {
            val localConstructor: Constructor<CookieFields> = this.constructorRef ?:
                CookieFields::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                cloudFrontPolicy,
                cloudFrontSignature,
                cloudFrontKeyPairId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CookieFields?) {
        // Null input throws; a nullSafe wrapper is needed to write a null object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cloudFrontPolicy")
        nullableStringAdapter.toJson(writer, value_.cloudFrontPolicy)

        writer.name("cloudFrontSignature")
        nullableStringAdapter.toJson(writer, value_.cloudFrontSignature)

        writer.name("cloudFrontKeyPairId")
        nullableStringAdapter.toJson(writer, value_.cloudFrontKeyPairId)

        writer.endObject()
    }
}
