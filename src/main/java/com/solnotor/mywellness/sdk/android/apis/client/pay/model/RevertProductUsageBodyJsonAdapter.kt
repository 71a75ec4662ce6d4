/*
 * Maps JSON objects to and from RevertProductUsageBody with Moshi, where the wire names entityId
 * and entityItemId correspond to the properties activityId and itemId. fromJson tracks in a
 * bitmask which keys appeared and calls the plain constructor only when both did. Otherwise it
 * uses a defaults constructor found by reflection and cached in constructorRef, so absent
 * properties get their declared null defaults. toJson writes the wire names back in the same
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RevertProductUsageBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RevertProductUsageBody>() {
    /**
     * These are the JSON names, not the property names, and their order fixes the indexes 0 and 1
     * matched below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entityId", "entityItemId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "activityId")

    @Volatile
    private var constructorRef: Constructor<RevertProductUsageBody>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("RevertProductUsageBody").append(')')
        }

    override fun fromJson(reader: JsonReader): RevertProductUsageBody {
        var activityId: String? = null
        var itemId: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    activityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    itemId = nullableStringAdapter.fromJson(reader)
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
        // -4 means both bits were cleared. For example, {"entityItemId":"x"} leaves the mask at
        // -3, so the defaults constructor gets bit 0 set and activityId falls back to its default
        // of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return RevertProductUsageBody(
                activityId,
                itemId
            )
        } else {
            // The reflective lookup happens once per adapter, and a race on first use only repeats
            // the same lookup.
            val localConstructor = constructorRef ?:
                    RevertProductUsageBody::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                activityId,
                itemId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RevertProductUsageBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entityId")
        nullableStringAdapter.toJson(writer, value_.activityId)
        writer.name("entityItemId")
        nullableStringAdapter.toJson(writer, value_.itemId)
        writer.endObject()
    }
}
