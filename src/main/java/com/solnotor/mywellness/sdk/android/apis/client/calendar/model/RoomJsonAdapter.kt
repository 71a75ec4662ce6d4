/*
 * Converts Room objects to and from JSON objects through Moshi, passing each field to a nullable
 * adapter obtained from the Moshi instance at construction. fromJson gathers the field values and
 * a bit mask of which keys appeared. It builds Room directly when all five keys were present, and
 * otherwise through Room's default-argument constructor, which it looks up once and caches. toJson
 * writes all five keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@Suppress("unused")
class RoomJsonAdapter(moshi: Moshi) : JsonAdapter<Room>() {
    /**
     * Cached reflective constructor, filled on first use. Volatile makes a lookup done on one
     * thread visible to others; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Room>? = null
    /**
     * The order of these names sets the indices that selectName returns, so it must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "layout", "numberOfAvailableStations", "useLayout")
    /**
     * Used for both id and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableLayoutAdapter: JsonAdapter<Layout?> = moshi.adapter(Layout::class.java, emptySet(), "layout")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numberOfAvailableStations")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useLayout")

    override fun fromJson(reader: JsonReader): Room {
        var id: String? = null
        var name: String? = null
        var layout: Layout? = null
        var numberOfAvailableStations: Int? = null
        var useLayout: Boolean? = null
        // All 32 bits start set, and reading a key clears its bit, so a bit still set marks a
        // parameter that should take its default. A key given twice overwrites the value and
        // leaves the bit cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    layout = nullableLayoutAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    numberOfAvailableStations = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    useLayout = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value are skipped to ignore unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0x1 to 0x10 cleared, meaning every key appeared, even if its value
        // was an explicit null. If only id and layout are present, -1 & ~0x1 & ~0x4 = -6, so the
        // reflective path runs.
        return if (mask == -32) {
            Room(id, name, layout, numberOfAvailableStations, useLayout)
        } else {
            val constructor = this.constructorRef ?: Room::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Layout::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters take Room's defaults. The trailing
            // null fills the DefaultConstructorMarker slot.
            constructor.newInstance(id, name, layout, numberOfAvailableStations, useLayout, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Room?) {
        if (value_ == null) {
            // A null Room cannot be written by this adapter, so callers that allow null must wrap
            // it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("layout")
        nullableLayoutAdapter.toJson(writer, value_.layout)
        writer.name("numberOfAvailableStations")
        nullableIntAdapter.toJson(writer, value_.numberOfAvailableStations)
        writer.name("useLayout")
        nullableBooleanAdapter.toJson(writer, value_.useLayout)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "Room" + ')')
}
