/*
 * Turns a JSON object into a CapacityData and back, reading and writing its four integer keys
 * through one shared Int adapter. fromJson records which keys it saw in a bitmask. When all four
 * were present it builds the object with the plain constructor; otherwise it hands the mask to
 * Kotlin's synthetic default-argument constructor, found by reflection and cached in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.facility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class CapacityDataJsonAdapter(moshi: Moshi) : JsonAdapter<CapacityData>() {
    /**
     * Key order here fixes the index selectName returns, which the when branches in fromJson and
     * the mask bits depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxCapacity", "currentlyCheckedIn", "availableSpots", "reservedSpots")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "maxCapacity")

    /**
     * Cached after the first partial object and volatile so other threads see it; a race only
     * repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CapacityData>? = null

    override fun fromJson(reader: JsonReader): CapacityData {
        var maxCapacity: Int? = 0
        var currentlyCheckedIn: Int? = 0
        var availableSpots: Int? = 0
        var reservedSpots: Int? = 0
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the integers throws instead of falling back to zero.
                    maxCapacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCapacity", "maxCapacity", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    currentlyCheckedIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentlyCheckedIn", "currentlyCheckedIn", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    availableSpots = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableSpots", "availableSpots", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    reservedSpots = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservedSpots", "reservedSpots", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // selectName returns -1 for a key not in options without consuming it, so both
                    // the name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 3 from -1 leaves -16, so this shortcut is taken only when every key
        // was present.
        if (mask == -16) {
            return CapacityData(maxCapacity = maxCapacity as Int, currentlyCheckedIn = currentlyCheckedIn as Int, availableSpots = availableSpots as Int, reservedSpots = reservedSpots as Int)
        }
        // Defaults are filled in by the synthetic constructor for the properties left unset
        val localConstructor: Constructor<CapacityData> = this.constructorRef
            ?: CapacityData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set mask bits tell the synthetic constructor which arguments to replace with defaults.
        // For example, with only maxCapacity and availableSpots read, mask is -6, so
        // currentlyCheckedIn and reservedSpots become 0.
        return localConstructor.newInstance(maxCapacity, currentlyCheckedIn, availableSpots, reservedSpots, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CapacityData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxCapacity")
        intAdapter.toJson(writer, value_.maxCapacity)
        writer.name("currentlyCheckedIn")
        intAdapter.toJson(writer, value_.currentlyCheckedIn)
        writer.name("availableSpots")
        intAdapter.toJson(writer, value_.availableSpots)
        writer.name("reservedSpots")
        intAdapter.toJson(writer, value_.reservedSpots)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CapacityData").append(')')
    }
}
