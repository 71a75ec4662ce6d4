/*
 * Converts the Image model to and from JSON objects with the keys format, baseUrl and resolutions.
 * fromJson reads the keys in any order and records in an int mask which ones it saw. If every key
 * was seen it calls the plain constructor. Otherwise it uses Kotlin's default-argument
 * constructor, which it finds by reflection once and then caches. toJson always writes all three
 * keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquipmentCategories_Data_Equipment_ImageJsonAdapter(moshi: Moshi) :
        JsonAdapter<EquipmentCategories.Data.Equipment.Image>() {
    /**
     * The position of each name is the index selectName returns, so the when branches 0, 1 and 2
     * must keep this order.
     */
    private val options = JsonReader.Options.of("format", "baseUrl", "resolutions")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "format")

    private val listOfResolutionAdapter =
            moshi.adapter<List<EquipmentCategories.Data.Equipment.Image.Resolution>>(Types.newParameterizedType(
            List::class.java, EquipmentCategories.Data.Equipment.Image.Resolution::class.java),
            emptySet(), "resolutions")

    @Volatile
    private var constructorRef:
            Constructor<EquipmentCategories.Data.Equipment.Image>? =
                    null

    /**
     * The capacity is the exact length: 21 for the prefix, 40 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("EquipmentCategories.Data.Equipment.Image").append(')')
    }

    override fun fromJson(reader: JsonReader):
            EquipmentCategories.Data.Equipment.Image {
        var format: String? = null
        var baseUrl: String? = null
        var resolutions: List<EquipmentCategories.Data.Equipment.Image.Resolution>? = null
        // All bits start set, and each key read clears its own bit: bit 0 for format, bit 1 for
        // baseUrl, bit 2 for resolutions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed on instead of
                    // the property's default.
                    format = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    baseUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null here throws; resolutions stays null only when its key is
                    // missing, and then its set bit makes the constructor use the default.
                    resolutions = listOfResolutionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("resolutions", "resolutions",
                                    reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // When selectName returns -1 it leaves the unknown name unread, so both the
                    // name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return EquipmentCategories.Data.Equipment.Image(format, baseUrl,
                    resolutions as List<EquipmentCategories.Data.Equipment.Image.Resolution>)
        }
        // For example, if only format and resolutions are present, mask0 is 0xfffffffa, with bit 1
        // still set, so baseUrl takes its default; the trailing null fills the marker parameter.
        @Suppress("UNCHECKED_CAST")
        return (this@EquipmentCategories_Data_Equipment_ImageJsonAdapter.constructorRef
                ?: EquipmentCategories.Data.Equipment.Image::class.java
                .getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@EquipmentCategories_Data_Equipment_ImageJsonAdapter.constructorRef =
                            this }).newInstance(format, baseUrl, resolutions, mask0, null)
    }

    override fun toJson(writer: JsonWriter,
            value_: EquipmentCategories.Data.Equipment.Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.name("baseUrl")
        nullableStringAdapter.toJson(writer, value_.baseUrl)
        writer.name("resolutions")
        listOfResolutionAdapter.toJson(writer, value_.resolutions)
        writer.endObject()
    }
}
