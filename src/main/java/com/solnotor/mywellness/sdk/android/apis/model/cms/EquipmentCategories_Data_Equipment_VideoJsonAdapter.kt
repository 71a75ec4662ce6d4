/*
 * Reads a Video model from any JSON object by discarding all of its contents, and writes every
 * Video as an empty object. The adapter keeps no state and holds no nested adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EquipmentCategories_Data_Equipment_VideoJsonAdapter(moshi: Moshi) :
        JsonAdapter<EquipmentCategories.Data.Equipment.Video>() {
    /**
     * With no names, selectName returns -1 for every key, so each key and its value are skipped.
     */
    private val options = JsonReader.Options.of()

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("EquipmentCategories.Data.Equipment.Video").append(')')
    }

    override fun fromJson(reader: JsonReader):
            EquipmentCategories.Data.Equipment.Video {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A new Video is returned no matter what the input object held.
        return EquipmentCategories.Data.Equipment.Video()
    }

    override fun toJson(writer: JsonWriter,
            value_: EquipmentCategories.Data.Equipment.Video?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
