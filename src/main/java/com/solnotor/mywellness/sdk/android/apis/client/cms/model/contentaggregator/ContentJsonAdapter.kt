/*
 * Converts between a JSON object and a Content, with the nested abstract object handed to an
 * Abstract adapter that Moshi supplies. One string adapter is shared by the five text fields.
 * Reading matches keys by index against the options table and skips any it does not know. Writing
 * emits all six keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.contentaggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
    /**
     * Each name's position is the number that selectName returns for it, and the branches in
     * fromJson are keyed by these numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "channelId", "title", "subtitle",
        "author", "abstract"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * The nested object is parsed through whatever adapter this Moshi instance resolves for
     * Abstract, so changes to that adapter also affect this one.
     */
    private val nullableAbstractAdapter: JsonAdapter<Abstract?> = moshi.adapter(
        Abstract::class.java,
        emptySet(), "abstract"
    )

    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var id: String? = null
        var channelId: String? = null
        var title: String? = null
        var subtitle: String? = null
        var author: String? = null
        // The local is called abstractData because abstract is a Kotlin keyword. The property
        // itself needs backticks, as in the constructor call below.
        var abstractData: Abstract? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> channelId = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> author = nullableStringAdapter.fromJson(reader)
                5 -> abstractData = nullableAbstractAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject requires every name to have been consumed, which the skip branch ensures for
        // unknown keys.
        reader.endObject()
        return Content(
            id = id,
            channelId = channelId,
            title = title,
            subtitle = subtitle,
            author = author,
            `abstract` = abstractData
        )
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null field's key appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("abstract")
        nullableAbstractAdapter.toJson(writer, value.`abstract`)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 29 is 21 for the prefix, 7 for the class name and 1 for the parenthesis.
        return StringBuilder(29)
            .append("GeneratedJsonAdapter(").append("Content").append(')')
            .toString()
    }
}
