/*
 * Converts DistanceSpeedItem to and from a JSON object with the keys distance and speed. Both keys
 * are read and written through one nullable Double adapter taken from the Moshi instance.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class DistanceSpeedItemJsonAdapter(moshi: Moshi) : JsonAdapter<DistanceSpeedItem>() {
    /**
     * selectName returns the index of a matched key in this list, so 0 means distance and 1 means
     * speed; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("distance", "speed")

    private val nullableDoubleAdapter: JsonAdapter<kotlin.Double?> = moshi.adapter(kotlin.Double::class.javaObjectType, emptySet(), "distance")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DistanceSpeedItem = reader.run {
        
        beginObject()
        var distance: kotlin.Double? = null
        var speed: kotlin.Double? = null
    
        // The flags record whether a key was present at all, and a property is assigned only when
        // its key was seen. Because both properties default to null, an absent key and an explicit
        // null give the same result here.
        var distanceIsSet = false
        var speedIsSet = false
    
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    distance = nullableDoubleAdapter.fromJson(reader)
                    distanceIsSet = true
                }
                1 -> {
                    speed = nullableDoubleAdapter.fromJson(reader)
                    speedIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // The value is skipped along with its name, so an extra field such as "unit"
                    // is ignored and the reader moves on to the next key.
                    skipValue()
                }
            }
        }
        endObject()
        return DistanceSpeedItem().apply {
            if (distanceIsSet)
                this.distance = distance
            if (speedIsSet)
                this.speed = speed
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DistanceSpeedItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        value_.run {
            writer.apply {
                beginObject()
                name("distance")
                nullableDoubleAdapter.toJson(writer, distance)
                name("speed")
                nullableDoubleAdapter.toJson(writer, speed)
                endObject()
            }
        }
    }

    /**
     * The capacity 39 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 17 for "DistanceSpeedItem" and 1 for the closing parenthesis.
     */
    override fun toString(): String = (26 + 13).let { capacity ->
        StringBuilder(capacity).apply {
            append("GeneratedJsonAdapter(").append("DistanceSpeedItem").append(")")
        }.toString()
    }
}
