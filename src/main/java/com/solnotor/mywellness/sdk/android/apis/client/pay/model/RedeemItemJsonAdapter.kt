/*
 * Maps JSON objects to and from RedeemItem with Moshi, using one nullable string adapter for both
 * productId and userProductId. fromJson records in a bitmask which keys appeared and calls the
 * plain constructor only when both did. Otherwise it uses a defaults constructor found by
 * reflection and cached in constructorRef, so absent fields take their declared defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RedeemItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemItem>() {
    /**
     * The order here fixes the indexes selectName returns, and the 0 and 1 branches in fromJson
     * rely on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "userProductId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "productId")

    @Volatile
    private var constructorRef: Constructor<RedeemItem>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("RedeemItem").append(')')
        }

    override fun fromJson(reader: JsonReader): RedeemItem {
        var productId: String? = null
        var userProductId: String? = null
        // All bits set means every field is still missing. Each key read clears its bit, even for
        // an explicit JSON null, so that null then overrides a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userProductId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals -4 only when bits 0 and 1 are both clear. For example, if only productId is
        // present the mask is -2, so the defaults constructor receives -2 and its set bit 1 makes
        // userProductId take its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return RedeemItem(
                productId,
                userProductId
            )
        } else {
            val localConstructor = constructorRef ?:
                    RedeemItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                productId,
                userProductId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RedeemItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("userProductId")
        nullableStringAdapter.toJson(writer, value_.userProductId)
        writer.endObject()
    }
}
