/*
 * Converts PersonAttend to and from JSON. The key center maps to centerId and roomResource maps to
 * room, while date and type keep their names. Strings go through one nullable string adapter. The
 * date goes through a Date adapter taken from the Moshi instance at construction, so its wire
 * format is whatever that Moshi instance supplies. fromJson marks each key it sees in a bit mask
 * and uses that mask to choose between the direct constructor and the cached Kotlin defaults
 * constructor. toJson writes the four keys back under their JSON names.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Parsing class
 */
class PersonAttendJsonAdapter(moshi: Moshi) : JsonAdapter<PersonAttend>() {

    /**
     * Options of the json
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "center",
        "roomResource",
        "date",
        "type"
    )

    /**
     * Adapter for parse attribute
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), 
        "centerId"
    )

    /**
     * Adapter for parse attribute
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(), 
        "date"
    )

    /**
     * Constructor
     */
    @Volatile
    private var constructorRef: Constructor<PersonAttend>? = null


    /**
     * Parse json to object
     */
    override fun fromJson(reader: JsonReader): PersonAttend {
        // All four locals start null, and only the mask records which keys were present.
        var centerId: String? = null
        var room: String? = null
        var date: Date? = null
        var type: String? = null
        reader.beginObject()
        // Bit 0 is center, bit 1 is roomResource, bit 2 is date and bit 3 is type, matching the
        // option indexes; a key that appears twice keeps its last value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    centerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    room = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // Parsing the date is delegated entirely to the Date adapter; any error it
                    // raises ends fromJson before an object is built.
                    date = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Names missing from options give -1 and are skipped together with their
                    // value, so extra server fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~0xf means every key appeared. For input with only center and date, the mask is ~0x5, so
        // bits 1 and 3 make the defaults constructor give room and type their null defaults.
        if (mask == 0xf.inv()) {
            return PersonAttend(
                centerId = centerId,
                room = room,
                date = date,
                type = type
            )
        }
        // Missing fields: the synthetic defaults constructor is looked up once and cached
        val localConstructor: Constructor<PersonAttend> = this.constructorRef
            ?: PersonAttend::class.java
                .getDeclaredConstructor(
                    String::class.java, 
                    String::class.java, 
                    Date::class.java, 
                    String::class.java, 
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
        var result: PersonAttend
        // The values are passed in declaration order, then the mask and null for the
        // DefaultConstructorMarker parameter.
        result = localConstructor
            .newInstance(
                centerId, 
                room, 
                date, 
                type, 
                mask, 
                null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: PersonAttend?) {
        // Rejects null; nullSafe() lets null values be written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON names are used here, not the property names, so output parsed by fromJson maps
        // back to the same properties.
        writer.name("center")
        nullableStringAdapter.toJson(writer, value.centerId)
        writer.name("roomResource")
        nullableStringAdapter.toJson(writer, value.room)
        writer.name("date")
        nullableDateAdapter.toJson(writer, value.date)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length: 21 for GeneratedJsonAdapter(, 12 for PersonAttend and 1 for the
        // closing parenthesis.
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("PersonAttend").append(')')
            .toString()
    }
}
