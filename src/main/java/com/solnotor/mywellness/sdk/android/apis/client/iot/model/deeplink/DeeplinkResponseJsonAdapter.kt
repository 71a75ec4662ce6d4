package com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Provides a method to convert [DeeplinkResponse] instances to and from JSON.
 * @param moshi the Moshi instance used to construct the JSON adapter.
 */
class DeeplinkResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeeplinkResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
    )

    /**
     * The nested object is read with whatever adapter the Moshi instance resolves for
     * DeeplinkResponseData.
     */
    private val nullableDeeplinkResponseDataAdapter: JsonAdapter<DeeplinkResponseData?> = moshi.adapter(
        DeeplinkResponseData::class.java,
        emptySet(),
        "data",
    )

    @Volatile
    private var constructorRef: Constructor<DeeplinkResponse>? = null

    /**
     * Reads a JSON object and returns the deserialized object
     * @param reader the reader the JSON object is read from
     */
    override fun fromJson(reader: JsonReader): DeeplinkResponse? {
        var data: DeeplinkResponseData? = null
        // Bit 0 tracks the "data" key. It is cleared when the key is read, even if the value is a
        // JSON null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }

            0 -> {
                data = nullableDeeplinkResponseDataAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
            }
        }
        reader.endObject()
        // 0xfffffffe means "data" was present, so the primary constructor is used. Otherwise the
        // mask stays -1 and the default applies.
        return if (mask == 0xfffffffe.toInt()) DeeplinkResponse(
            data = data,
        ) else {
            val localConstructor: Constructor<DeeplinkResponse> = this.constructorRef
                ?: DeeplinkResponse::class.java.getDeclaredConstructor(
                    DeeplinkResponseData::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // This cache is filled on the first object that lacks "data". Later ones reuse
                    // it without reflection.
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                data,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Serializes an object and writes the result as a JSON object
     * @param writer the writer the JSON object is written to
     * @param value the object to serialize
     */
    override fun toJson(writer: JsonWriter, value: DeeplinkResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDeeplinkResponseDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 38 = 21 for "GeneratedJsonAdapter(" + 16 for "DeeplinkResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DeeplinkResponse").append(')')
    }
}
