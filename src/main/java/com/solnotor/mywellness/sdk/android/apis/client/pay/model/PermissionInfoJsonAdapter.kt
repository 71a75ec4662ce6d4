/*
 * Converts PermissionInfo to and from a JSON object with Moshi. fromJson walks the object's keys
 * and matches each one by its position in options. It hands the value to one of three shared
 * nullable adapters and builds the object only after the closing brace is consumed. toJson writes
 * all five keys in a fixed order. No field is required, so any key that is missing or null simply
 * stays null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PermissionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PermissionInfo>() {

    /**
     * The order of keys here fixes the indices that selectName returns below, so reordering
     * entries means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canBeReverted",
            "productId",
            "unitsLeft",
            "userProductId",
            "canAccessWithoutProducts")

    /**
     * Shared by canBeReverted and canAccessWithoutProducts. The boxed Boolean type lets a JSON
     * null come through as a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canBeReverted")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "productId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "unitsLeft")

    override fun fromJson(reader: JsonReader): PermissionInfo {
        var canBeReverted: Boolean? = null
        var productId: String? = null
        var unitsLeft: Int? = null
        var userProductId: String? = null
        var canAccessWithoutProducts: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. For example, an extra "price" key is
            // skipped together with its value, which keeps the reader aligned on the next name.
            when (reader.selectName(options)) {
                0 -> canBeReverted = nullableBooleanAdapter.fromJson(reader)
                1 -> productId = nullableStringAdapter.fromJson(reader)
                2 -> unitsLeft = nullableIntAdapter.fromJson(reader)
                3 -> userProductId = nullableStringAdapter.fromJson(reader)
                4 -> canAccessWithoutProducts = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PermissionInfo(
                canBeReverted = canBeReverted,
                productId = productId,
                unitsLeft = unitsLeft,
                userProductId = userProductId,
                canAccessWithoutProducts = canAccessWithoutProducts
        )
    }

    override fun toJson(writer: JsonWriter, value_: PermissionInfo?) {
        // Rejects a null object outright. Null properties, by contrast, are passed through to the
        // nullable adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("canBeReverted")
        nullableBooleanAdapter.toJson(writer, value_.canBeReverted)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("unitsLeft")
        nullableIntAdapter.toJson(writer, value_.unitsLeft)
        writer.name("userProductId")
        nullableStringAdapter.toJson(writer, value_.userProductId)
        writer.name("canAccessWithoutProducts")
        nullableBooleanAdapter.toJson(writer, value_.canAccessWithoutProducts)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PermissionInfo").append(')')
    }
}
