/*
 * Converts PersonAttendResponse to and from a JSON object whose only known key is "attends",
 * handing the list itself to a List<PersonAttend> adapter obtained from Moshi. fromJson walks the
 * keys, skips unknown ones, and records in a bitmask which constructor parameters were actually
 * read. If every parameter was read it calls the constructor directly. Otherwise it calls Kotlin's
 * default-arguments constructor, found by reflection and cached, so omitted parameters take their
 * declared defaults. toJson refuses a null value and always writes the "attends" name before
 * delegating.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PersonAttendResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PersonAttendResponse>() {
    /**
     * selectName returns 0 for "attends" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attends")

    private val nullableListOfPersonAttendAdapter: JsonAdapter<List<PersonAttend>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PersonAttend::class.java),
            emptySet(),
            "result"
        )

    /**
     * Cached lazily; if two threads race, both look up the same constructor and either store is
     * fine.
     */
    @Volatile
    private var constructorRef: Constructor<PersonAttendResponse>? = null

    override fun fromJson(reader: JsonReader): PersonAttendResponse {
        var result: List<PersonAttend>? = null
        // All bits set means every parameter still needs its default; bit i is cleared once
        // parameter i is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableListOfPersonAttendAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, because an explicit null is a
                    // supplied value, not a missing one.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Both the name and its value must be consumed, or the reader would fall out
                    // of step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "attends" present, -1 and not 1 gives 0xfffffffe, so the plain constructor
        // runs; without it the mask stays -1.
        if (mask0 == 0xfffffffe.toInt() /* == -1 and 0x00000001.inv() */) {
            return PersonAttendResponse(result)
        }
        // Takes the list, the mask and a marker; set mask bits tell it which parameters get their
        // defaults.
        val localConstructor = constructorRef
            ?: PersonAttendResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
        // The marker argument is only there to select this constructor signature, so null is
        // passed.
        return localConstructor.newInstance(result, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PersonAttendResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("attends")
        // A null result is passed straight to the list adapter.
        nullableListOfPersonAttendAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonAttendResponse)"
}
