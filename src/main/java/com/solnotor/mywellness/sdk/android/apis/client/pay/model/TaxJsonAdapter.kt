/*
 * Converts Tax objects to and from JSON with Moshi by matching keys against a seven-name table and
 * delegating each value to a shared nullable adapter. Every Tax property is nullable and declares
 * no default, so reading needs no bit mask or reflection. A missing key and a JSON null both leave
 * the property null, and the primary constructor is called directly. Writing emits all seven keys
 * in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class TaxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tax>() {
    /**
     * Indices 0 to 6 here select the branches in fromJson, so reordering names means reordering
     * those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active",
        "id",
        "inclusive",
        "jurisdiction",
        "name",
        "percentage",
        "stripeTaxId")

    /**
     * Boxed Boolean and Integer classes are requested so these adapters can return null for a JSON
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "percentage")

    /**
     * Capacity 25 is the exact result length: 21 for the prefix, 3 for Tax and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Tax").append(')') }

    override fun fromJson(reader: JsonReader): Tax  {
        reader.beginObject()
        var active: Boolean? = null
        var id: String? = null
        var inclusive: String? = null
        var jurisdiction: String? = null
        var name: String? = null
        var percentage: Int? = null
        var stripeTaxId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped with their full value; a repeated known key
                    // keeps the last value read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> active = nullableBooleanAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> inclusive = nullableStringAdapter.fromJson(reader)
                3 -> jurisdiction = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> percentage = nullableIntAdapter.fromJson(reader)
                6 -> stripeTaxId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Tax(
            active = active,
            id = id,
            inclusive = inclusive,
            jurisdiction = jurisdiction,
            name = name,
            percentage = percentage,
            stripeTaxId = stripeTaxId
        )
    }

    /**
     * A null Tax is rejected, while null properties are passed to the nullable adapters as they
     * are.
     */
    override fun toJson(writer: JsonWriter, value_: Tax?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("inclusive")
        nullableStringAdapter.toJson(writer, value_.inclusive)
        writer.name("jurisdiction")
        nullableStringAdapter.toJson(writer, value_.jurisdiction)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("percentage")
        nullableIntAdapter.toJson(writer, value_.percentage)
        writer.name("stripeTaxId")
        nullableStringAdapter.toJson(writer, value_.stripeTaxId)
        writer.endObject()
    }
}
