/*
 * Converts ContentAggregationSearchResponse to and from a JSON object with a single "data" key,
 * leaving the nested value to Moshi's adapter for ContentUrls. fromJson records in bit 0 of a mask
 * whether "data" was present. It uses that bit to choose between the plain constructor and a
 * cached reflective call to the default-arguments constructor. toJson always writes the "data"
 * key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for ContentAggregationSearchResponse.
 */
class ContentAggregationSearchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentAggregationSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )
    private val nullableContentUrlsAdapter: JsonAdapter<ContentUrls?> =
        moshi.adapter(ContentUrls::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ContentAggregationSearchResponse>? = null

    /**
     * 54 is the exact length: 21 characters for "GeneratedJsonAdapter(", 32 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ContentAggregationSearchResponse").append(')')
    }

    override fun fromJson(
        reader: JsonReader
    ): ContentAggregationSearchResponse {
        var data: ContentUrls? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableContentUrlsAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffffe is -2, with only bit 0 cleared, meaning "data" was read, even as an explicit
        // JSON null. Without the key, mask stays -1 and the reflective path applies the declared
        // default for data, which is also null.
        if (mask == 0xfffffffe.toInt()) {
            return ContentAggregationSearchResponse(data = data)
        } else {
            // Reflectively invoke the synthetic defaults constructor with a bitmask
            // of the parameters that were not read.
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef ?:
                    ContentAggregationSearchResponse::class.java.getDeclaredConstructor(
                        ContentUrls::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // mask is the Int parameter, and null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                data, mask, null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers needing that must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ContentAggregationSearchResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableContentUrlsAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
