/*
 * Converts the Resolution model to and from JSON objects with the keys resolution and fullUrl,
 * both nullable strings read by one shared adapter. fromJson clears one mask bit for each key it
 * reads. If both keys were read it calls the plain constructor; otherwise it calls the
 * default-argument constructor, which it caches after the first reflective lookup. toJson writes
 * both keys even when a value is null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquipmentCategories_Data_Equipment_Image_ResolutionJsonAdapter(moshi: Moshi) :
        JsonAdapter<EquipmentCategories.Data.Equipment.Image.Resolution>() {
    /**
     * The indices 0 and 1 here must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("resolution", "fullUrl")

    private val nullableStringAdapter =
            moshi.adapter<String?>(String::class.java, emptySet(), "resolution")

    @Volatile
    private var constructorRef:
            Constructor<EquipmentCategories.Data.Equipment.Image.Resolution>? = null

    /**
     * 73 is the exact length: 21 for the prefix, 51 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("EquipmentCategories.Data.Equipment.Image.Resolution").append(')')
    }

    override fun fromJson(reader: JsonReader):
            EquipmentCategories.Data.Equipment.Image.Resolution {
        var resolution: String? = null
        var fullUrl: String? = null
        // Bit 0 tracks resolution and bit 1 tracks fullUrl; a bit left set means the key never
        // appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null clears the bit like any other value, so the result holds null
                    // rather than the default.
                    resolution = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fullUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were present
        if (mask0 == 0xfffffffc.toInt()) {
            return EquipmentCategories.Data.Equipment.Image.Resolution(resolution, fullUrl)
        }
        // For example, JSON holding only fullUrl leaves mask0 at 0xfffffffe, so resolution takes
        // its declared default.
        @Suppress("UNCHECKED_CAST")
        return (this@EquipmentCategories_Data_Equipment_Image_ResolutionJsonAdapter.constructorRef
                ?: EquipmentCategories.Data.Equipment.Image.Resolution::class.java
                .getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@EquipmentCategories_Data_Equipment_Image_ResolutionJsonAdapter.constructorRef =
                            this }).newInstance(resolution, fullUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter,
            value_: EquipmentCategories.Data.Equipment.Image.Resolution?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resolution")
        // Whether a null value is written as a null pair depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.resolution)
        writer.name("fullUrl")
        nullableStringAdapter.toJson(writer, value_.fullUrl)
        writer.endObject()
    }
}
