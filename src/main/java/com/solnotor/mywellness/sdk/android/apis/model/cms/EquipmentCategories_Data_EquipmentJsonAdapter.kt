/*
 * Converts one equipment entry between JSON and EquipmentCategories.Data.Equipment. Eight key
 * names map to eight properties: the four text fields share one nullable string adapter, while
 * images, video, codes and tags each get an adapter for their own type from Moshi. fromJson clears
 * one mask bit per key it reads and rejects JSON null for the three list fields. It builds the
 * object directly when all eight keys were present, or through the cached defaults constructor
 * otherwise. toJson writes all eight keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquipmentCategories_Data_EquipmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EquipmentCategories.Data.Equipment>() {
    /**
     * Option indexes 0 to 7 follow this order and match mask bits 0x01 to 0x80; adding or
     * reordering a key means updating both the when branches and the bit values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "subtitle",
            "description",
            "images",
            "video",
            "equipmentCodes",
            "tag",
        )
    /**
     * Reused for id, name, subtitle and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfImageAdapter: JsonAdapter<List<EquipmentCategories.Data.Equipment.Image>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EquipmentCategories.Data.Equipment.Image::class.java,
            ),
            emptySet(),
            "images",
        )
    private val nullableVideoAdapter: JsonAdapter<EquipmentCategories.Data.Equipment.Video?> =
        moshi.adapter(EquipmentCategories.Data.Equipment.Video::class.java, emptySet(), "video")
    /**
     * The element type is the boxed Integer, since list elements cannot be primitives.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "equipmentCodes",
        )
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "tag",
        )

    @Volatile
    private var constructorRef: Constructor<EquipmentCategories.Data.Equipment>? = null

    override fun fromJson(reader: JsonReader): EquipmentCategories.Data.Equipment? {
        var id: String? = null
        var name: String? = null
        var subtitle: String? = null
        var description: String? = null
        var images: List<EquipmentCategories.Data.Equipment.Image>? = null
        var video: EquipmentCategories.Data.Equipment.Video? = null
        var equipmentCodes: List<Int>? = null
        var tag: List<String>? = null
        // All bits start set. A branch clears its bit after a value is read, so an explicit null
        // for a text field or for video still counts as present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys, including any nested values under them, are skipped without failing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0004.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0008.inv()
                }
                4 -> {
                    images = listOfImageAdapter.fromJson(reader)
                    // images, equipmentCodes and tag are non-null lists, so a JSON null for any of
                    // them throws instead of clearing the bit.
                    if (images == null) {
                        throw Util.unexpectedNull(
                            "images",
                            "images",
                            reader,
                        )
                    }
                    mask = mask and 0x0010.inv()
                }
                5 -> {
                    video = nullableVideoAdapter.fromJson(reader)
                    mask = mask and 0x0020.inv()
                }
                6 -> {
                    equipmentCodes = listOfIntAdapter.fromJson(reader)
                    if (equipmentCodes == null) {
                        throw Util.unexpectedNull(
                            "equipmentCodes",
                            "equipmentCodes",
                            reader,
                        )
                    }
                    mask = mask and 0x0040.inv()
                }
                7 -> {
                    tag = listOfStringAdapter.fromJson(reader)
                    if (tag == null) {
                        throw Util.unexpectedNull(
                            "tag",
                            "tag",
                            reader,
                        )
                    }
                    mask = mask and 0x0080.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF00 means bits 0 to 7 are all cleared. Example: an entry with only id and images
        // gives -1 & ~0x01 & ~0x10 = 0xFFFFFFEE. The defaults constructor then runs, and name,
        // subtitle, description and video become null while equipmentCodes and tag become empty
        // lists.
        return if (mask == 0xFFFFFF00.toInt()) {
            EquipmentCategories.Data.Equipment(
                id = id,
                name = name,
                subtitle = subtitle,
                description = description,
                images = images as List<EquipmentCategories.Data.Equipment.Image>,
                video = video,
                equipmentCodes = equipmentCodes as List<Int>,
                tag = tag as List<String>,
            )
        } else {
            // Parameter types mirror the constructor order, followed by the int mask and the
            // marker type Kotlin adds to defaults constructors.
            val localConstructor: Constructor<EquipmentCategories.Data.Equipment> =
                this.constructorRef
                    ?: EquipmentCategories.Data.Equipment::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        EquipmentCategories.Data.Equipment.Video::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Absent values are passed as null; the set bits in mask tell the constructor to
            // replace them with the declared defaults.
            localConstructor.newInstance(
                id,
                name,
                subtitle,
                description,
                images,
                video,
                equipmentCodes,
                tag,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: EquipmentCategories.Data.Equipment?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("images")
        listOfImageAdapter.toJson(writer, value.images)
        writer.name("video")
        nullableVideoAdapter.toJson(writer, value.video)
        writer.name("equipmentCodes")
        listOfIntAdapter.toJson(writer, value.equipmentCodes)
        writer.name("tag")
        listOfStringAdapter.toJson(writer, value.tag)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the handled type, for logs and debugging.
     */
    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(").append("EquipmentCategories.Data.Equipment").append(')')
        }
}
