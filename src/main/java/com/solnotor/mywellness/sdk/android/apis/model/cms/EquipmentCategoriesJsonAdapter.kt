/*
 * Converts the top-level response object between JSON and EquipmentCategories, handing the status
 * code to Moshi's int adapter and the data block to the adapter Moshi supplies for Data. fromJson
 * reads keys in any order and records which ones arrived in a bit mask. It then builds the object
 * through the normal constructor, or, when a key is missing, through Kotlin's defaults
 * constructor, which it finds by reflection and caches. toJson writes both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquipmentCategoriesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EquipmentCategories>() {
    /**
     * Pre-encoded key names; selectName returns 0 for statusCode, 1 for data and -1 for anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "data")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "statusCode")
    private val nullableDataAdapter: JsonAdapter<EquipmentCategories.Data?> =
        moshi.adapter(EquipmentCategories.Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<EquipmentCategories>? = null

    override fun fromJson(reader: JsonReader): EquipmentCategories? {
        var statusCode: Int? = 0
        var data: EquipmentCategories.Data? = null
        // All bits start set; bit 0 is cleared when statusCode is read, and bit 1 when data is
        // read, even if data is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statusCode = intAdapter.fromJson(reader)
                    if (statusCode == null) {
                        throw Util.unexpectedNull(
                            "statusCode",
                            "statusCode",
                            reader,
                        )
                    }
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both bits were cleared. Example: {"statusCode":200} leaves the mask at
        // 0xFFFFFFFE, so the defaults constructor runs with bit 1 set and data takes its default
        // of null.
        return if (mask == 0xFFFFFFFC.toInt()) {
            EquipmentCategories(
                statusCode = statusCode!!,
                data = data,
            )
        } else {
            val localConstructor: Constructor<EquipmentCategories> =
                this.constructorRef
                    ?: EquipmentCategories::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        EquipmentCategories.Data::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                statusCode,
                data,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: EquipmentCategories?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value.statusCode)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("EquipmentCategories").append(')')
        }
}
