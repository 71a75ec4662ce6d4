/*
 * Converts ContentBoxModel to and from JSON with Moshi. Reading walks the object once, routes each
 * known key through its own delegate adapter, skips unknown keys and clears one bit in a mask for
 * each key seen. The mask then picks the constructor. When all eight keys appeared, the primary
 * constructor is called. Otherwise a cached reflective call to Kotlin's defaults constructor fills
 * the absent properties with their declared defaults. Writing emits all eight keys in a fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentBoxModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentBoxModel>() {
    /**
     * Order matters: selectName returns the index in this list, and the when branches and mask
     * bits in fromJson follow it, so id is bit 0 and aggregators is bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "title",
        "subTitle", "image", "video", "tags", "aggregators")

    /**
     * Shared by all five string properties; it accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java),
        emptySet(), "image")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "tags")

    private val listOfAggregatorModelAdapter: JsonAdapter<List<AggregatorModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AggregatorModel::class.java),
        emptySet(), "aggregators")

    /**
     * Holds the reflective constructor after its first lookup, and is volatile so other threads
     * see the stored reference. Two threads reading their first object that lacks a key at the
     * same time may both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ContentBoxModel>? = null

    /**
     * Capacity 37 equals the length of the returned text.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ContentBoxModel").append(')') }

    override fun fromJson(reader: JsonReader): ContentBoxModel {
        var id: String? = null
        var channelId: String? = null
        var title: String? = null
        var subTitle: String? = null
        var image: List<ImageItem>? = null
        var video: String? = null
        var tags: List<String>? = null
        var aggregators: List<AggregatorModel>? = null
        // Starts with all 32 bits set. Each key read clears its own bit, so after the loop a set
        // bit among the low eight marks a property absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null for a list key is rejected with a data exception
                    // rather than replaced by the empty default.
                    image = listOfImageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                        "tags", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    aggregators = listOfAggregatorModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("aggregators", "aggregators", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are dropped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared, so every list was assigned a non-null
        // value and the casts below hold.
        if (mask == 0xffffff00.toInt()) {
            return ContentBoxModel(
                id,
                channelId,
                title,
                subTitle,
                image as List<ImageItem>,
                video,
                tags as List<String>,
                aggregators as List<AggregatorModel>
            )
        } else {
            // Example: JSON with only id and tags leaves mask at 0xffffffbe. The set bits for
            // channelId, title, subTitle, image, video and aggregators make the defaults
            // constructor use null or empty lists for them. The trailing null fills the marker
            // parameter.
            val localConstructor: Constructor<ContentBoxModel> = this.constructorRef ?:
                ContentBoxModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                List::class.java, String::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                channelId,
                title,
                subTitle,
                image,
                video,
                tags,
                aggregators,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentBoxModel?) {
        // Wrapping this adapter with nullSafe writes a null model as JSON null instead of reaching
        // this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null strings are still named here; whether they appear in the output depends on the
        // writer's serializeNulls setting.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value_.subTitle)

        writer.name("image")
        listOfImageItemAdapter.toJson(writer, value_.image)

        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)

        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)

        writer.name("aggregators")
        listOfAggregatorModelAdapter.toJson(writer, value_.aggregators)

        writer.endObject()
    }
}
