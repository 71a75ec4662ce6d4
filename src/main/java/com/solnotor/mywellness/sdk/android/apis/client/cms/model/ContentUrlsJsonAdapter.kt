/*
 * Converts ContentUrls to and from JSON. Reading tracks whether its single key appeared in a
 * one-bit mask. If it did, the primary constructor is called. If not, Kotlin's defaults
 * constructor, found once by reflection and cached, supplies the empty list. Writing always emits
 * the key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentUrls>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentAggregationsUrl")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "contentAggregationsUrl")

    /**
     * Cached after the first read that lacks the key, and volatile for visibility across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ContentUrls>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContentUrls").append(')') }

    override fun fromJson(reader: JsonReader): ContentUrls {
        var contentAggregationsUrl: List<String>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list throws instead of defaulting to empty.
                    contentAggregationsUrl =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentAggregationsUrl", "contentAggregationsUrl", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 0 cleared means the list was read, so the non-null cast holds. An object without the
        // key keeps mask at -1 and takes the branch below.
        if (mask == 0xfffffffe.toInt()) {
            return ContentUrls(
                contentAggregationsUrl as List<String>
            )
        } else {
            val localConstructor: Constructor<ContentUrls> = this.constructorRef ?:
                ContentUrls::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The mask tells the constructor to use the default for parameter 0, and the null
            // fills the marker parameter.
            return localConstructor.newInstance(
                contentAggregationsUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentAggregationsUrl")
        listOfStringAdapter.toJson(writer, value_.contentAggregationsUrl)
        writer.endObject()
    }
}
