/*
 * Reads and writes StaffsInput as a JSON object whose only key is facilityId, using the String
 * adapter from Moshi. fromJson records in a bitmask whether that key appeared. If it did, the
 * constructor is called directly. If not, a defaults constructor is found by reflection, cached in
 * constructorRef and given the mask so that StaffsInput supplies its own default. toJson emits
 * facilityId as the object's single key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class StaffsInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StaffsInput>() {
    @Volatile
    private var constructorRef: Constructor<StaffsInput>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("facilityId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "facilityId")

    public override fun fromJson(reader: JsonReader): StaffsInput {
        return run inlined0@ {
                var mask0 = -1
                var facilityId: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // Only facilityId is listed, so every other key takes the -1 branch and is
                    // skipped.
                    when (reader.selectName(this@StaffsInputJsonAdapter.options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> {
                            facilityId = this@StaffsInputJsonAdapter.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0xfffffffe.toInt()
                        }
                    }
                }
                reader.endObject()
                // Only bit 0 is tracked. The value 0xfffffffe means facilityId was present, even
                // if its value was JSON null. If the key was absent, mask0 stays -1, and bit 0
                // tells the defaults constructor to use the default.
                if (mask0 == 0xfffffffe.toInt()) {
                    // All parameters with defaults are set, invoke the constructor directly
                    return@inlined0 StaffsInput(facilityId)
                } else {
                    // Reflectively invoke the synthetic defaults constructor
                    var localConstructor: Constructor<StaffsInput>? = this@StaffsInputJsonAdapter.constructorRef
                    if (localConstructor == null) {
                        // The signature is the String parameter followed by the primitive int mask
                        // and DefaultConstructorMarker.
                        localConstructor = StaffsInput::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this@StaffsInputJsonAdapter.constructorRef = it }
                    }
                    // Passes the value, the mask and null for the marker parameter.
                    return@inlined0 localConstructor!!.newInstance(facilityId, mask0, null)
                }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: StaffsInput?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("facilityId")
        this.nullableStringAdapter.toJson(writer, value_.facilityId)
        writer.endObject()
    }

    /**
     * 33 = 21 for "GeneratedJsonAdapter(" + 11 for "StaffsInput" + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("StaffsInput").append(')')
        }
}
