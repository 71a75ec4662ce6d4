/*
 * Converts PowerZone objects to and from JSON objects for Moshi, using five keys: color and name
 * as strings, and lowerBound, secondsInZone and upperBound as doubles. fromJson walks the object
 * key by key and matches each name against the options table. It hands each value to the shared
 * String or Double adapter, then copies into a fresh PowerZone only the fields whose key appeared.
 * toJson always writes all five keys in the same alphabetical order, and it throws on a null
 * PowerZone unless the adapter is wrapped with nullSafe().
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PowerZoneJsonAdapter(moshi: Moshi) : JsonAdapter<PowerZone>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order; reordering one means renumbering the other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "lowerBound", "name", "secondsInZone", "upperBound")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")

    /**
     * javaObjectType asks for boxed java.lang.Double so that null can be read and written; this
     * one adapter serves lowerBound, secondsInZone and upperBound, even though only lowerBound is
     * named.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lowerBound")


    override fun fromJson(reader: JsonReader): PowerZone {
        var color: String? = null
        var lowerBound: Double? = null
        var name: String? = null
        var secondsInZone: Double? = null
        var upperBound: Double? = null

        // The counters tell an absent key apart from a key holding JSON null: {"color":null} gives
        // colorSet 1 and color null, while a missing key leaves colorSet 0. A repeated key raises
        // the counter again, and its last value wins.
        var colorSet: Int = 0
        var lowerBoundSet: Int = 0
        var nameSet: Int = 0
        var secondsInZoneSet: Int = 0
        var upperBoundSet: Int = 0


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    colorSet++
                }
                1 -> {
                    lowerBound = nullableDoubleAdapter.fromJson(reader)
                    lowerBoundSet++
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet++
                }
                3 -> {
                    secondsInZone = nullableDoubleAdapter.fromJson(reader)
                    secondsInZoneSet++
                }
                4 -> {
                    upperBound = nullableDoubleAdapter.fromJson(reader)
                    upperBoundSet++
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName consumes it first
                    // and skipValue then drops its value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object starts from its constructor defaults, and a field is overwritten only when
        // its counter is above zero, so a key missing from the JSON keeps the default.
        val result = PowerZone()

        if (colorSet>0) result.color = color
        if (lowerBoundSet>0) result.lowerBound = lowerBound
        if (nameSet>0) result.name = name
        if (secondsInZoneSet>0) result.secondsInZone = secondsInZone
        if (upperBoundSet>0) result.upperBound = upperBound

        return result
    }

    override fun toJson(writer: JsonWriter, value_: PowerZone?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; Moshi's writer then emits null or
        // drops the pair, depending on its serializeNulls setting.
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("lowerBound")
        nullableDoubleAdapter.toJson(writer, value_.lowerBound)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("secondsInZone")
        nullableDoubleAdapter.toJson(writer, value_.secondsInZone)
        writer.name("upperBound")
        nullableDoubleAdapter.toJson(writer, value_.upperBound)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 31 is the exact result length: 21 characters for "GeneratedJsonAdapter(",
        // 9 for PowerZone and 1 for the closing parenthesis.
        return StringBuilder(31).run {
            append("GeneratedJsonAdapter(").append("PowerZone").append(')')
            toString()
        }
    }
}
