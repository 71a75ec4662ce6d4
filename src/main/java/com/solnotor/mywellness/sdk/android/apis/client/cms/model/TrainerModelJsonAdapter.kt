/*
 * Reads and writes TrainerModel as a JSON object through Moshi, handing each property to one of
 * three shared adapters: one for strings, one for lists of ImageItem and one for SongModel.
 * fromJson accepts names in any order, skips unknown ones and tracks in mask0 which of the twelve
 * properties appeared. If all twelve appeared it calls the constructor directly; otherwise it
 * calls the default-argument constructor, which is looked up once and cached in constructorRef, so
 * the absent properties get their declared defaults. toJson visits all twelve properties in the
 * fixed order of options.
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

class TrainerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrainerModel>() {
    @Volatile
    private var constructorRef: Constructor<TrainerModel>? = null

    /**
     * The position of each name is the index that selectName returns, and that index picks both
     * the branch and the mask bit in fromJson, so reordering this list means renumbering both.
     */
    private val options: Options = Options.of("userId", "staffId", "name", "surname", "images",
            "videoCoverImages", "quote", "video", "biography", "music", "channelId", "imgUrl")

    /**
     * This one adapter reads and writes all nine string properties; userId is only the first name
     * given to it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    /**
     * Both images and videoCoverImages use this adapter, and fromJson rejects a JSON null for
     * either of them.
     */
    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java),
            emptySet(), "images")

    private val nullableSongModelAdapter: JsonAdapter<SongModel?> =
            moshi.adapter(SongModel::class.java, emptySet(), "music")

    /**
     * 34 is the exact length of the text built: 21 characters of prefix, 12 for TrainerModel and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TrainerModel").append(')')
    }

    override fun fromJson(reader: JsonReader): TrainerModel {
        var userId: String? = null
        var staffId: String? = null
        var name: String? = null
        var surname: String? = null
        var images: List<ImageItem>? = null
        var videoCoverImages: List<ImageItem>? = null
        var quote: String? = null
        var video: String? = null
        var biography: String? = null
        var music: SongModel? = null
        var channelId: String? = null
        var imgUrl: String? = null
        reader.beginObject()
        // Each property read clears its bit; the bits still set mark properties left to their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is stored as null and still clears the bit, so an explicit null
                    // replaces the constructor default rather than falling back to it.
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    staffId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    surname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // Here a JSON null is an error, not a default: Util.unexpectedNull builds an
                    // exception that names the property and the reader's path.
                    images = listOfImageItemAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    videoCoverImages = listOfImageItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("videoCoverImages", "videoCoverImages", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    quote = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    biography = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    music = nullableSongModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    imgUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, or the next selectName would land on
                    // that value instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared, which happens only when all twelve names
        // were read. If music is absent, bit 0x200 stays set, mask0 is -3584 and the reflective
        // path below runs.
        if (mask0 == -4096) {
            return TrainerModel(
                userId = userId,
                staffId = staffId,
                name = name,
                surname = surname,
                images = images as List<ImageItem>,
                videoCoverImages = videoCoverImages as List<ImageItem>,
                quote = quote,
                video = video,
                biography = biography,
                music = music,
                channelId = channelId,
                imgUrl = imgUrl
            )
        }
        // The argument types must match the twelve properties in order, followed by the int mask
        // and the marker type. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<TrainerModel> = this.constructorRef
                ?: TrainerModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, List::class.java,
                        List::class.java, String::class.java, String::class.java, String::class.java,
                        SongModel::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The bits still set in mask0 make the constructor use defaults for those arguments; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(userId, staffId, name, surname, images,
                videoCoverImages, quote, video, biography, music, channelId, imgUrl, mask0, null)
    }

    /**
     * Null property values are passed to the nullable adapters, and the writer's serializeNulls
     * setting decides whether a name with a null value appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: TrainerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("staffId")
        nullableStringAdapter.toJson(writer, value_.staffId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("surname")
        nullableStringAdapter.toJson(writer, value_.surname)
        writer.name("images")
        listOfImageItemAdapter.toJson(writer, value_.images)
        writer.name("videoCoverImages")
        listOfImageItemAdapter.toJson(writer, value_.videoCoverImages)
        writer.name("quote")
        nullableStringAdapter.toJson(writer, value_.quote)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.name("biography")
        nullableStringAdapter.toJson(writer, value_.biography)
        writer.name("music")
        nullableSongModelAdapter.toJson(writer, value_.music)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("imgUrl")
        nullableStringAdapter.toJson(writer, value_.imgUrl)
        writer.endObject()
    }
}
