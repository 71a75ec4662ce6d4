/*
 * Converts between a JSON object and FacilityCustomSettings, mapping a required non-null string
 * and an array of strings that may be null. Parsing tracks the keys it has seen in a bitmask. With
 * both keys seen it calls the primary constructor; otherwise it passes the mask to the synthetic
 * default-argument constructor, looked up once by reflection and kept in constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.facility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class FacilityCustomSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityCustomSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("facilityInfoUrl", "promotionalPictures")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "facilityInfoUrl")
    /**
     * Types.arrayOf builds the String[] type that Moshi needs to look up an array adapter.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "promotionalPictures")

    @Volatile
    private var constructorRef: Constructor<FacilityCustomSettings>? = null

    override fun fromJson(reader: JsonReader): FacilityCustomSettings {
        var mask = -1
        var facilityInfoUrl: String? = null
        var promotionalPictures: Array<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    facilityInfoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facilityInfoUrl", "facilityInfoUrl", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit JSON null is kept and still clears bit 1, so it overrides
                    // whatever default promotionalPictures declares.
                    promotionalPictures = nullableArrayOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives -4, meaning both keys were read.
        if (mask == -4) {
            return FacilityCustomSettings(facilityInfoUrl = facilityInfoUrl as String, promotionalPictures = promotionalPictures)
        }
        // Defaults are filled in by the synthetic constructor for the properties left unset
        val localConstructor: Constructor<FacilityCustomSettings> = this.constructorRef
            ?: FacilityCustomSettings::class.java.getDeclaredConstructor(
                String::class.java,
                Array<String>::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With only facilityInfoUrl present, mask is -2, so bit 1 tells the constructor to use the
        // class's own default for promotionalPictures. A missing facilityInfoUrl is passed as null
        // but is likewise replaced by its default.
        return localConstructor.newInstance(facilityInfoUrl, promotionalPictures, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: FacilityCustomSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facilityInfoUrl")
        stringAdapter.toJson(writer, value_.facilityInfoUrl)
        writer.name("promotionalPictures")
        nullableArrayOfStringAdapter.toJson(writer, value_.promotionalPictures)
        writer.endObject()
    }

    /**
     * 44 is the exact length of the built string: 21 for the prefix, 22 for the name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FacilityCustomSettings").append(')')
    }
}
