/*
 * Converts CategoryModel to and from JSON objects with Moshi, passing each field through a
 * delegate adapter built once from the Moshi instance. While reading, fromJson records in a bit
 * mask which of the nine keys it saw. If every key was present it calls the primary constructor;
 * otherwise it reflectively calls the Kotlin default-arguments constructor, so missing fields get
 * their declared defaults. toJson writes all nine names in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CategoryModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryModel>() {

    @Volatile
    private var constructorRef: Constructor<CategoryModel>? = null

    /**
     * The order matters: selectName returns the index in this list, which fromJson maps to a
     * parameter and to mask bit 1 shl index, so "photo" is index 4 and bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "type",
        "image",
        "photo",
        "channelId",
        "orderIndex",
        "categoriesId",
        "isMacro"
    )

    /**
     * One String adapter serves id, name, type and channelId, since all four share the nullable
     * String type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java), emptySet(), "image")
    /**
     * The boxed Integer type is requested so that a JSON null can decode to null, which a
     * primitive int could not hold.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderIndex")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categoriesId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMacro")

    /**
     * Reads one JSON object; keys may come in any order, a repeated key keeps its last value, and
     * unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): CategoryModel {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var image: List<ImageItem>? = null
        var photo: List<ImageItem>? = null
        var channelId: String? = null
        var orderIndex: Int? = null
        var categoriesId: List<String>? = null
        var isMacro: Boolean? = null
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                // The list properties are non-null, so an explicit JSON null for image, photo or
                // categoriesId throws instead of becoming an empty list.
                3 -> {
                    image = listOfImageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    photo = listOfImageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("photo", "photo", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    orderIndex = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    categoriesId = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categoriesId", "categoriesId", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    isMacro = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with its nine low bits (0x1FF) cleared is 0xFFFFFE00, which is -512, so this is true
        // only when every key was seen; a body with just id and name leaves mask at -4. The casts
        // hold because null lists already threw.
        if (mask == -512) {
            // All parameters were read, so the primary constructor can be called directly
            return CategoryModel(
                id = id,
                name = name,
                type = type,
                image = image as List<ImageItem>,
                photo = photo as List<ImageItem>,
                channelId = channelId,
                orderIndex = orderIndex,
                categoriesId = categoriesId as List<String>,
                isMacro = isMacro
            )
        }

        // This looks up the synthetic constructor Kotlin emits for default arguments, which takes
        // the nine properties followed by the int mask and the marker type.
        val localConstructor: Constructor<CategoryModel> = this.constructorRef
            ?: CategoryModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For each set mask bit, the constructor ignores the passed value and uses the property
        // default, so an absent image, which arrives here as null, becomes an empty list.
        return localConstructor.newInstance(
            id,
            name,
            type,
            image,
            photo,
            channelId,
            orderIndex,
            categoriesId,
            isMacro,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writing a null CategoryModel throws unless the adapter is wrapped with nullSafe; whether
     * null property values appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CategoryModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("image")
        listOfImageItemAdapter.toJson(writer, value.image)
        writer.name("photo")
        listOfImageItemAdapter.toJson(writer, value.photo)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("orderIndex")
        nullableIntAdapter.toJson(writer, value.orderIndex)
        writer.name("categoriesId")
        listOfStringAdapter.toJson(writer, value.categoriesId)
        writer.name("isMacro")
        nullableBooleanAdapter.toJson(writer, value.isMacro)
        writer.endObject()
    }

    /**
     * The capacity of 35 is exactly the length of the built text: 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CategoryModel").append(')')
    }
}
