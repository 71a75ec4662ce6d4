/*
 * Turns a JSON object into a HomeLauncher and back, streaming through Moshi's reader and writer.
 * Reading matches each member name against a fixed options table and hands the value to one of
 * five delegate adapters built once in the constructor. Meanwhile a bit mask records which of the
 * three defaulted Boolean flags were actually present. That mask picks between the plain
 * constructor, used when all three flags appeared, and Kotlin's synthetic defaults constructor,
 * which is looked up by reflection once and then cached. Writing emits every member in a fixed
 * order through the same delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.contentbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ImageItem
import java.lang.reflect.Constructor

class HomeLauncherJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLauncher>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * depend on this exact order. Adding or moving a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "label",
        "action", "isDynamic", "isOnlyForLogged", "launcherType", "contentType", "images",
        "imageSplash", "title", "description", "tags", "isVisible", "animationUrl", "video",
        "appExtData")

    /**
     * Shared by all ten String fields, both when reading and when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Used for the three Boolean flags. The fromJson branches refuse a null result from it rather
     * than fall back to the default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDynamic")
    /**
     * Serves both images and imageSplash. Element decoding goes to whatever adapter the Moshi
     * instance holds for ImageItem.
     */
    private val nullableListOfImageItemAdapter:
            JsonAdapter<List<ImageItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java),
                    emptySet(), "images")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "tags")
    private val nullableMapOfStringStringAdapter:
            JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "appExtData")

    /**
     * Filled with the synthetic defaults constructor the first time a flag is missing. It is
     * volatile so a reference stored by one thread is visible to others, and a racing thread that
     * repeats the lookup simply finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<HomeLauncher>? = null

    override fun fromJson(reader: JsonReader): HomeLauncher? {
        // Each member gets a local that a later duplicate key overwrites, so the last occurrence
        // wins. Absent nullable members stay null.
        var id: String? = null
        var channelId: String? = null
        var label: String? = null
        var action: String? = null
        var isDynamic = false
        var isOnlyForLogged = false
        var launcherType: String? = null
        var contentType: String? = null
        var images: List<ImageItem>? = null
        var imageSplash: List<ImageItem>? = null
        var title: String? = null
        var description: String? = null
        var tags: List<String>? = null
        // This false never reaches the object on its own. When the key is missing, bit 13 stays
        // set and the defaults constructor substitutes true.
        var isVisible = false
        var animationUrl: String? = null
        var video: String? = null
        var appExtData: Map<String, String>? = null
        // Starts with every bit set, where bit n stands for constructor parameter n. Clearing bits
        // 4, 5 and 13 marks isDynamic, isOnlyForLogged and isVisible as supplied by the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next member name, so
                    // extra keys in the payload do not fail the parse.
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> channelId = nullableStringAdapter.fromJson(reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                3 -> action = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // A JSON null here throws rather than falling back to false. Clearing 0x10
                    // (bit 4) records that isDynamic was present.
                    isDynamic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isDynamic", "isDynamic", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isOnlyForLogged = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isOnlyForLogged", "isOnlyForLogged", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> launcherType = nullableStringAdapter.fromJson(reader)
                7 -> contentType = nullableStringAdapter.fromJson(reader)
                8 -> {
                    images = nullableListOfImageItemAdapter.fromJson(reader)
                }
                9 -> {
                    imageSplash = nullableListOfImageItemAdapter.fromJson(reader)
                }
                10 -> title = nullableStringAdapter.fromJson(reader)
                11 -> description = nullableStringAdapter.fromJson(reader)
                12 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                }
                13 -> {
                    isVisible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isVisible", "isVisible", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> animationUrl = nullableStringAdapter.fromJson(reader)
                15 -> video = nullableStringAdapter.fromJson(reader)
                16 -> {
                    appExtData = nullableMapOfStringStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFDFCF is all ones with bits 4, 5 and 13 cleared, i.e. -1 and ~0x10 and ~0x20 and
        // ~0x2000. It matches only when all three flags were read, and then every argument is
        // real, so the ordinary constructor is enough.
        if (mask0 == 0xFFFFDFCF.toInt()) {
            return HomeLauncher(
                    id,
                    channelId,
                    label,
                    action,
                    isDynamic,
                    isOnlyForLogged,
                    launcherType,
                    contentType,
                    images,
                    imageSplash,
                    title,
                    description,
                    tags,
                    isVisible,
                    animationUrl,
                    video,
                    appExtData
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the Kotlin-generated constructor taking the seventeen fields plus an
                // Int mask and a marker type. Its parameter types must follow the primary
                // constructor's order exactly, or the lookup fails at runtime.
                localConstructor = HomeLauncher::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java,
                        List::class.java, String::class.java, String::class.java, List::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Map::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Example: JSON lacking only isVisible gives mask 0xFFFFFFCF. Bit 13 is still set, so
            // isVisible becomes true while the two flags that were read keep their values. Set
            // bits for parameters without defaults are ignored by this constructor, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    id,
                    channelId,
                    label,
                    action,
                    isDynamic,
                    isOnlyForLogged,
                    launcherType,
                    contentType,
                    images,
                    imageSplash,
                    title,
                    description,
                    tags,
                    isVisible,
                    animationUrl,
                    video,
                    appExtData,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeLauncher?) {
        // A null value is rejected outright instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Members are written in declaration order under the same names the options table reads,
        // so output from toJson reads back through fromJson with the same values.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("isDynamic")
        booleanAdapter.toJson(writer, value.isDynamic)
        writer.name("isOnlyForLogged")
        booleanAdapter.toJson(writer, value.isOnlyForLogged)
        writer.name("launcherType")
        nullableStringAdapter.toJson(writer, value.launcherType)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("images")
        nullableListOfImageItemAdapter.toJson(writer, value.images)
        writer.name("imageSplash")
        nullableListOfImageItemAdapter.toJson(writer, value.imageSplash)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.name("isVisible")
        booleanAdapter.toJson(writer, value.isVisible)
        writer.name("animationUrl")
        nullableStringAdapter.toJson(writer, value.animationUrl)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value.video)
        writer.name("appExtData")
        nullableMapOfStringStringAdapter.toJson(writer, value.appExtData)
        writer.endObject()
    }

    override fun toString(): String {
        // The number is only a starting buffer size for the builder. The result is a plain label
        // naming the adapter and its target type.
        return StringBuilder(34)
                .append("GeneratedJsonAdapter(").append("HomeLauncher").append(')')
                .toString()
    }
}
