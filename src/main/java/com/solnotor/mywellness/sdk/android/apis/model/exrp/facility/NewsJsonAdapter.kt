/*
 * Reads and writes News as a JSON object with four required string keys and one nullable
 * timestamp, with one String adapter serving all four strings. fromJson marks each key it sees by
 * clearing a bit in a mask. When all five are seen it uses the primary constructor; otherwise the
 * synthetic default-argument constructor, cached in constructorRef, fills the unset fields from
 * the defaults in News.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.facility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.collections.emptySet

class NewsJsonAdapter(moshi: Moshi) : JsonAdapter<News>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "pictureUrl", "timestamp")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),  "id")

    /**
     * Moshi resolves this at construction, so the Moshi passed in needs an adapter for Date
     * registered, or building this adapter fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),  "timestamp")

    @Volatile
    private var constructorRef: Constructor<News>? = null

    override fun fromJson(reader: JsonReader): News {

        var id: String? = null
        var title: String? = null
        var description: String? = null
        var pictureUrl: String? = null
        var timestamp: Date? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    pictureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pictureUrl", "pictureUrl", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // A JSON null here is accepted and still counts as present, unlike the string
                    // keys, which throw on null.
                    timestamp = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 from -1 gives -32, so every key must have appeared.
        if (mask == -32) {
            return News(id = id as String, title = title as String, description = description as String, pictureUrl = pictureUrl as String, timestamp = timestamp)
        }
        // Defaults are filled in by the synthetic constructor for the properties left unset
        val localConstructor: Constructor<News> = this.constructorRef
            ?: News::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Date::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, {"id":"a","timestamp":null} clears bits 0 and 4, giving mask -18. Bits 1 to
        // 3 stay set, so title, description and pictureUrl take their empty-string defaults and
        // timestamp is null.
        return localConstructor.newInstance(id, title, description, pictureUrl, timestamp, mask, null)
    }

    /**
     * Emits all five keys in the same order as options; a null value argument throws rather than
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: News?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("pictureUrl")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("timestamp")
        nullableDateAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * 26 is the exact length: 21 for the prefix, 4 for the name and 1 for the bracket.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("News").append(')')
    }
}
