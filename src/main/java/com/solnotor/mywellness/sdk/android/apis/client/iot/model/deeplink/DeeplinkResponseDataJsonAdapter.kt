package com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Provides a method to convert [DeeplinkResponseData] instances to and from JSON.
 * @param moshi the Moshi instance used to construct the JSON adapter.
 */
class DeeplinkResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeeplinkResponseData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "shortLink",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "shortLink",
    )

    @Volatile
    private var constructorRef: Constructor<DeeplinkResponseData>? = null

    /**
     * Reads a JSON object and returns the deserialized object
     * @param reader the reader the JSON object is read from
     */
    override fun fromJson(reader: JsonReader): DeeplinkResponseData? {
        var shortLink: String? = null
        // Bit 0 tracks shortLink and is cleared once its key is read, even if the value is null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }

            0 -> {
                shortLink = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning shortLink was present. If the key is
        // missing, the mask stays -1 and the defaults constructor supplies the value.
        return if (mask == 0xfffffffe.toInt()) DeeplinkResponseData(
            shortLink = shortLink,
        ) else {
            val localConstructor: Constructor<DeeplinkResponseData> = this.constructorRef
                ?: DeeplinkResponseData::class.java.getDeclaredConstructor(
                    String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // A concurrent race only repeats the same lookup, so no lock is used.
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                shortLink,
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
    override fun toJson(writer: JsonWriter, value: DeeplinkResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shortLink")
        nullableStringAdapter.toJson(writer, value.shortLink)
        writer.endObject()
    }

    /**
     * 42 = 21 for "GeneratedJsonAdapter(" + 20 for "DeeplinkResponseData" + 1 for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DeeplinkResponseData").append(')')
    }
}
