/*
 * Converts ServiceAvailability objects to and from JSON objects through Moshi. fromJson matches
 * the three keys against a fixed options table and skips unknown keys. It tracks which keys
 * appeared in a bit mask, then uses the primary constructor when all three were seen, or else a
 * cached default-argument constructor. toJson writes startHour, startMinutes and staffs in that
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@Suppress("unused")
class ServiceAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceAvailability>() {
    /**
     * Reflective constructor cached after first use. Volatile shares it between threads, and a
     * race costs only a second lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceAvailability>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("startHour", "startMinutes", "staffs")
    /**
     * Used for both startHour and startMinutes.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "startHour")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "staffs")

    override fun fromJson(reader: JsonReader): ServiceAvailability {
        var startHour: Int? = null
        var startMinutes: Int? = null
        var staffs: List<String>? = null
        // Bits 0x1, 0x2 and 0x4 start set and are cleared as their keys are read. Any bit left set
        // makes that parameter take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    startHour = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    startMinutes = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    staffs = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown names stay unconsumed after selectName, so the name and its value
                    // are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three low bits were cleared. If only staffs is present, the mask is -1 &
        // ~0x4 = -5, so startHour and startMinutes fall back to their null defaults.
        return if (mask == -8) {
            ServiceAvailability(startHour, startMinutes, staffs)
        } else {
            val constructor = this.constructorRef ?: ServiceAvailability::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // The mask selects which parameters take defaults, and the trailing null fills the
            // DefaultConstructorMarker slot.
            constructor.newInstance(startHour, startMinutes, staffs, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceAvailability?) {
        // A null value is refused here instead of being written as JSON null, so nullable use
        // needs a wrapping adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startHour")
        nullableIntAdapter.toJson(writer, value_.startHour)

        writer.name("startMinutes")
        nullableIntAdapter.toJson(writer, value_.startMinutes)

        writer.name("staffs")
        nullableListOfStringAdapter.toJson(writer, value_.staffs)

        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "ServiceAvailability" + ')')
}
