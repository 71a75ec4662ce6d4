/*
 * Reads and writes VideoFile as a JSON object through Moshi, with one adapter for the two strings
 * and another for the ResolutionItem list. fromJson takes names in any order, skips unknown ones
 * and clears one mask bit for each property it reads. If any of the three properties is absent, it
 * calls the default-argument constructor so that property gets its default. toJson visits all
 * three properties in the order of options.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoFileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoFile>() {
    @Volatile
    private var constructorRef: Constructor<VideoFile>? = null

    private val options: Options = Options.of("format", "baseUrl", "resolutions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "format")

    private val listOfResolutionItemAdapter: JsonAdapter<List<ResolutionItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ResolutionItem::class.java),
            emptySet(), "resolutions")

    /**
     * 31 is the exact length of the text built: 21 characters of prefix, 9 for VideoFile and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VideoFile").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoFile {
        var format: String? = null
        var baseUrl: String? = null
        var resolutions: List<ResolutionItem>? = null
        reader.beginObject()
        // Each property read clears its bit; the bits still set mark properties left to their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    format = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    baseUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit JSON null for resolutions is an error; only an absent name leads
                    // to the empty-list default.
                    resolutions = listOfResolutionItemAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("resolutions", "resolutions", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared. If resolutions is absent, bit 0x4 stays set,
        // mask0 is -4 and the constructor below supplies listOf().
        if (mask0 == -8) {
            return VideoFile(
                format = format,
                baseUrl = baseUrl,
                resolutions = resolutions as List<ResolutionItem>
            )
        }
        // The argument types are the three properties in order, followed by the int mask and the
        // marker type.
        val localConstructor: Constructor<VideoFile> = this.constructorRef
                ?: VideoFile::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // mask0 marks which arguments to replace with their defaults, and the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(format, baseUrl, resolutions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: VideoFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.name("baseUrl")
        nullableStringAdapter.toJson(writer, value_.baseUrl)
        writer.name("resolutions")
        listOfResolutionItemAdapter.toJson(writer, value_.resolutions)
        writer.endObject()
    }
}
