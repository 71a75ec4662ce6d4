/*
 * Converts between a JSON object and an Abstract using Moshi's streaming reader and writer. The
 * constructor fetches two child adapters from the given Moshi instance, one for the image list and
 * one shared by the three string fields. fromJson matches each key to an index in the options
 * table, so keys may come in any order, unknown keys are dropped, and missing keys leave their
 * property null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.contentaggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ImageItem

public class AbstractJsonAdapter(moshi: Moshi) : JsonAdapter<Abstract>() {
    /**
     * The position of each name here is the number selectName returns, so it must stay in step
     * with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "images", "image",
        "video", "description"
    )

    private val nullableListOfImageItemAdapter: JsonAdapter<List<ImageItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ImageItem::class.java
            ),
            emptySet(), "images"
        )
    /**
     * This one adapter serves image, video and description alike; the trailing name is only what
     * Moshi reports in errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "image"
    )

    override fun fromJson(reader: JsonReader): Abstract {
        reader.beginObject()
        var images: List<ImageItem>? = null
        var image: String? = null
        var video: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> images = nullableListOfImageItemAdapter.fromJson(reader)
                1 -> image = nullableStringAdapter.fromJson(reader)
                2 -> video = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Abstract(
            images = images,
            image = image,
            video = video,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value: Abstract?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, in this fixed order.
        writer.beginObject()
        writer.name("images")
        nullableListOfImageItemAdapter.toJson(writer, value.images)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value.video)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 30 is the exact length: 21 for the prefix, 8 for the class name and 1 for
        // the closing parenthesis.
        return StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("Abstract").append(')')
            .toString()
    }
}
