/*
 * Converts ServiceDetailsInput to and from a JSON object whose only recognised key is facilityId.
 * fromJson records in a bit mask whether that key appeared. It then calls the plain constructor,
 * or a cached reflective constructor that lets ServiceDetailsInput apply its own default. toJson
 * writes the single field back.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class ServiceDetailsInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceDetailsInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("facilityId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "facilityId",
        )

    /**
     * Holds the reflective constructor after its first lookup; concurrent first calls may each
     * perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceDetailsInput>? = null

    override fun fromJson(reader: JsonReader): ServiceDetailsInput {
        var facilityId: String? = null
        // Bit mask of parameters that were present; cleared bits mean "use the given value"
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    facilityId = nullableStringAdapter.fromJson(reader)
                    // This turns -1 into 0xfffffffe; an explicit JSON null still counts as
                    // present, and a repeated key overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"facilityId":"x"} gives 0xfffffffe and the direct constructor, while {}
        // leaves -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            return ServiceDetailsInput(facilityId = facilityId)
        }
        // Fall back to the synthetic defaults constructor so missing properties get their default values
        val localConstructor: Constructor<ServiceDetailsInput> =
            this.constructorRef
                ?: ServiceDetailsInput::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults; null fills the
        // marker slot.
        return localConstructor.newInstance(
            facilityId,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ServiceDetailsInput?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facilityId")
        // A null facilityId is still passed to the writer, whose serializeNulls setting decides
        // whether the pair appears.
        nullableStringAdapter.toJson(writer, value_.facilityId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceDetailsInput)"
}
