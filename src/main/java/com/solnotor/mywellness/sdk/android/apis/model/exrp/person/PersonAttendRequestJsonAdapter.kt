/*
 * Converts PersonAttendRequest to and from a JSON object. The properties from, to and type are
 * read and written under the keys fromDate, toDate and attendType. The two dates are nullable Ints
 * and the type is a nullable string, each handled by its own adapter taken from the Moshi
 * instance. fromJson records present keys in a bit mask. A missing key makes it call the Kotlin
 * defaults constructor, which is cached in constructorRef, so the declared defaults apply,
 * including "CHECKIN" for type. toJson writes all three keys in order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Parsing class
 */
class PersonAttendRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PersonAttendRequest>() {

    /**
     * Options of the json
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fromDate",
        "toDate",
        "attendType"
    )

    /**
     * Adapter for parse attribute
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), 
        "from"
    )

    /**
     * Adapter for parse attribute
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), 
        "type"
    )

    /**
     * Constructor
     */
    @Volatile
    private var constructorRef: Constructor<PersonAttendRequest>? = null


    /**
     * Parse json to object
     */
    override fun fromJson(reader: JsonReader): PersonAttendRequest {
        // These locals start null; only the mask decides whether a declared default replaces them.
        var from: Int? = null
        var to: Int? = null
        var type: String? = null
        reader.beginObject()
        // Bit 0 is fromDate, bit 1 is toDate and bit 2 is attendType, matching the option indexes.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    from = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    to = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // An explicit "attendType": null still clears bit 2, so type stays null
                    // instead of becoming "CHECKIN".
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Keys that are not in options are skipped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~0x7 means all three keys were present. For {"fromDate":5}, the mask is ~0x1, so to gets
        // its null default and type gets "CHECKIN".
        if (mask == 0x7.inv()) {
            return PersonAttendRequest(
                from = from,
                to = to,
                type = type
            )
        }
        // Missing fields: the synthetic defaults constructor is looked up once and cached
        val localConstructor: Constructor<PersonAttendRequest> = this.constructorRef
            ?: PersonAttendRequest::class.java
                .getDeclaredConstructor(
                    Int::class.javaObjectType, 
                    Int::class.javaObjectType, 
                    String::class.java, 
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
        var result: PersonAttendRequest
        // The arguments match the constructor looked up above: two boxed Ints, a String, the mask,
        // and null for the DefaultConstructorMarker.
        result = localConstructor
            .newInstance(
                from, 
                to, 
                type, 
                mask, 
                null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: PersonAttendRequest?) {
        // A null request is refused; wrap with nullSafe() to allow writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromDate")
        // A null from or to is written as JSON null, and whether the key is kept depends on the
        // writer's serializeNulls.
        nullableIntAdapter.toJson(writer, value.from)
        writer.name("toDate")
        nullableIntAdapter.toJson(writer, value.to)
        writer.name("attendType")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length: 21 for GeneratedJsonAdapter(, 19 for PersonAttendRequest and 1
        // for the closing parenthesis.
        return StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("PersonAttendRequest").append(')')
            .toString()
    }
}
