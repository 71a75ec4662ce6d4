/*
 * Reads and writes Attachment JSON with Moshi's streaming API. fromJson maps each recognised key,
 * through a fixed option list, to a String or Int adapter. It clears a mask bit for every optional
 * key it sees, while type is tracked only by its variable, since it has no default. After the
 * object closes, a missing type throws. Otherwise the primary constructor runs when all six
 * optional keys were present, and a cached reflective defaults constructor fills in the rest when
 * some were absent. toJson emits all seven keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attachment>() {

    /**
     * Indices follow this order: type is 0, url is 1 with bit 2, and so on up to duration at 6
     * with bit 64.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "url", "previewUrl", "size", "width", "height", "duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "size")

    /**
     * The defaults constructor is looked up once and kept; volatile makes the stored reference
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Attachment>? = null

    override fun fromJson(reader: JsonReader): Attachment {
        var type: String? = null
        var url: String? = null
        var previewUrl: String? = null
        // These zeros are placeholders; when a key is absent its bit stays set, and the defaults
        // constructor ignores the value passed.
        var size: Int? = 0
        var width: Int? = 0
        var height: Int? = 0
        var duration: Int? = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // type clears no mask bit, so bit 1 stays set whatever happens, and its
                    // presence is checked by null instead.
                    type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    previewUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("previewUrl", "previewUrl", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    size = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("size", "size", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    width = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("width", "width", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    height = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("height", "height", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    duration = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("duration", "duration", reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 means bits 2 through 64 are clear and only bit 1 remains. For example, JSON
        // with just type and url leaves 0xfffffffd and takes the else path, where previewUrl
        // becomes an empty string and the numbers become 0.
        if (mask == 0xffffff81.toInt()) {
            return Attachment(
                type ?: throw Util.missingProperty("type", "type", reader),
                url!!,
                previewUrl!!,
                size!!,
                width!!,
                height!!,
                duration!!
            )
        } else {
            val localConstructor: Constructor<Attachment> = this.constructorRef ?:
            Attachment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // type is resolved, or throws, before the reflective call; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                url,
                previewUrl,
                size,
                width,
                height,
                duration,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Attachment?) {
        // Null input throws; callers who want JSON null use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("previewUrl")
        stringAdapter.toJson(writer, value_.previewUrl)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    /**
     * 32 is the exact length of GeneratedJsonAdapter(Attachment).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attachment").append(')')
    }
}
