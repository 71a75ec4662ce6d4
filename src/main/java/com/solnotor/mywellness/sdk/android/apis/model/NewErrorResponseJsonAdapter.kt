/*
 * Converts NewErrorResponse to and from JSON with Moshi, using one shared String adapter for both
 * fields. Because the class declares default values, fromJson records which keys were seen in a
 * bit mask and then picks a constructor: the normal one when both were present, otherwise the
 * synthetic defaults constructor, found by reflection on first need and cached. toJson always
 * writes both names, nulls included.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewErrorResponse>() {
    /**
     * Volatile so a constructor found on one thread is seen by others; two threads racing only
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NewErrorResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("field", "errorMessage")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "field")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NewErrorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NewErrorResponse {
        var field: String? = null
        var errorMessage: String? = null
        // All bits start set; clearing bit 0 marks field as seen and bit 1 marks errorMessage.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    field = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys present gives -1 with bits 0 and 1 cleared, 0xfffffffc; if only errorMessage
        // arrives the mask is -2, bit 0 still set.
        return if (mask0 == 0xfffffffc.toInt()) {
            NewErrorResponse(
                field = field,
                errorMessage = errorMessage
            )
        } else {
            // Some values were absent: use the synthetic defaults constructor and cache it
            val localConstructor: Constructor<NewErrorResponse> = this.constructorRef
                ?: NewErrorResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit in mask0 tells the defaults constructor to use that parameter's
            // declared default; the last argument fills the marker parameter.
            localConstructor.newInstance(field, errorMessage, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NewErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("field")
        nullableStringAdapter.toJson(writer, value.field)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        // Output never depends on the mask: absent and null fields both write JSON null.
        writer.endObject()
    }
}
