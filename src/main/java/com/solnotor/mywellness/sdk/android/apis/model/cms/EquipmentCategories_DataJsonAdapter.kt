/*
 * Converts the Data object between JSON and EquipmentCategories.Data, handing the equipments array
 * to a Moshi list adapter for Equipment. fromJson skips unknown keys and rejects a JSON null list.
 * It uses a one-bit mask to choose between the plain constructor and the cached defaults
 * constructor. toJson always writes the equipments key.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquipmentCategories_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EquipmentCategories.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("equipments")
    /**
     * Built from a parameterized List<Equipment> type so that Moshi resolves the adapter for each
     * element.
     */
    private val listOfEquipmentAdapter: JsonAdapter<List<EquipmentCategories.Data.Equipment>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EquipmentCategories.Data.Equipment::class.java
            ),
            emptySet(),
            "equipments"
        )

    @Volatile
    private var constructorRef: Constructor<EquipmentCategories.Data>? = null

    override fun fromJson(reader: JsonReader): EquipmentCategories.Data? {
        var equipments: List<EquipmentCategories.Data.Equipment>? = null
        // Bit 0 stays set until equipments has been read and found to be non-null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    equipments = listOfEquipmentAdapter.fromJson(reader)
                    // The property is a non-null List, so an explicit null is rejected through
                    // Util.unexpectedNull rather than stored.
                    if (equipments == null) {
                        throw Util.unexpectedNull(
                            "equipments",
                            "equipments",
                            reader,
                        )
                    }
                    mask = mask and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means equipments was read. For {} the mask stays -1, so the defaults
        // constructor receives null for equipments with bit 0 set, and the property becomes an
        // empty list.
        return if (mask == 0xFFFFFFFE.toInt()) {
            EquipmentCategories.Data(
                equipments = equipments as List<EquipmentCategories.Data.Equipment>,
            )
        } else {
            val localConstructor: Constructor<EquipmentCategories.Data> =
                this.constructorRef
                    ?: EquipmentCategories.Data::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Arguments follow the declared parameter types: the list, then the mask, then null
            // for the marker.
            localConstructor.newInstance(
                equipments,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: EquipmentCategories.Data?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("equipments")
        listOfEquipmentAdapter.toJson(writer, value.equipments)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("EquipmentCategories.Data").append(')')
        }
}
