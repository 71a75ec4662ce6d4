/*
 * Converts ImageItem to and from a JSON object with the keys baseUrl, format and resolutions. Each
 * value is handed to an adapter fetched once from the Moshi instance at construction. fromJson
 * matches keys against the prebuilt options table and builds the item at the end, while toJson
 * writes the three keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ImageItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageItem>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is baseUrl, 1 is format and 2
     * is resolutions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl",
 	  "format",
 	  "resolutions")

    /**
     * One string adapter serves both baseUrl and format, because the field name argument only
     * labels lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
 	      emptySet(), "baseUrl")

    private val nullableListOfResolutionAdapter: JsonAdapter<List<Resolution>?> =
 	      moshi.adapter(Types.newParameterizedType(List::class.java, Resolution::class.java),
 	      emptySet(), "resolutions")

    /**
     * Capacity 31 is the exact length: 21 for the prefix, 9 for ImageItem and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ImageItem").append(')') 
    }

    override fun fromJson(reader: JsonReader): ImageItem {
        var baseUrl: String? = null
        var format: String? = null
        var resolutions: List<Resolution>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a missing key leaves its field null.
            when (reader.selectName(options)) {
                0 -> baseUrl = nullableStringAdapter.fromJson(reader)
                1 -> format = nullableStringAdapter.fromJson(reader)
                2 -> resolutions = nullableListOfResolutionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageItem(
 	      baseUrl = baseUrl,
 	      format = format,
 	      resolutions = resolutions
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        nullableStringAdapter.toJson(writer, value.baseUrl)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.name("resolutions")
        nullableListOfResolutionAdapter.toJson(writer, value.resolutions)
        writer.endObject()
    }
}
