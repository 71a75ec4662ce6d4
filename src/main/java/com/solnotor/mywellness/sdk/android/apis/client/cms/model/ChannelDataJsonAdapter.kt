/*
 * Converts ChannelData to and from a JSON object with Moshi. fromJson walks the object's keys and
 * matches each against the options table by index. It reads the value with one of four shared
 * delegate adapters and clears that key's bit in a mask. The mask then decides between calling the
 * primary constructor directly and reflectively calling Kotlin's default-arguments constructor,
 * whose lookup is cached in constructorRef. toJson writes all fourteen keys in options order,
 * whatever was present when reading.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for ChannelData.
 *
 * otherAttributes, assets and videoSupportedLanguages must not be null in the JSON;
 * all other fields are nullable.
 */
class ChannelDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelData>() {
    /**
     * The position in this list is the index selectName returns, the when branch taken and the
     * mask bit cleared: key n clears bit 1 shl n, so "facilityUrl" at index 8 clears 0x100.
     * Reordering entries without changing those branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "type", "logo", "timezone", "appType", "defaultLanguage",
        "facilityId", "facilityUrl", "isRootChannel", "otherAttributes",
        "assets", "isVisible", "videoSupportedLanguages"
    )
    /**
     * One instance reads and writes all nine string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Uses the boxed java.lang.Boolean class to match the nullable Boolean? fields; shared by
     * isRootChannel and isVisible.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRootChannel")
    /**
     * Shared by otherAttributes and assets. Although it is typed non-null, its fromJson can still
     * yield null for a JSON null, so both reading branches check for it explicitly.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "otherAttributes"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "videoSupportedLanguages"
    )

    /**
     * Filled on the first read that lacks some key, then reused. It is volatile so other threads
     * see the cached value; two threads racing here would only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelData>? = null

    /**
     * Capacity 33 is the exact length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * "ChannelData" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ChannelData").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(
        reader: JsonReader
    ): ChannelData {
        // Each local stays null unless its key appears, so an absent key and a JSON null look
        // alike here; only the mask tells them apart.
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var logo: String? = null
        var timezone: String? = null
        var appType: String? = null
        var defaultLanguage: String? = null
        var facilityId: String? = null
        var facilityUrl: String? = null
        var isRootChannel: Boolean? = null
        var otherAttributes: Map<String, String>? = null
        var assets: Map<String, String>? = null
        var isVisible: Boolean? = null
        var videoSupportedLanguages: List<String>? = null

        // All 32 bits start set, and each branch clears the bit of the field it read, so bits
        // still set afterwards mark absent keys. A repeated key overwrites the earlier value and
        // clears the same bit again.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // After a -1 from selectName the name has not been consumed, so it is skipped
                    // before its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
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
                3 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    appType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    defaultLanguage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    facilityId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    facilityUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    isRootChannel = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    // A JSON null throws the error built by Util.unexpectedNull before the bit is
                    // cleared, so a cleared bit for this field means a non-null map was read.
                    otherAttributes = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "otherAttributes",
                            "otherAttributes",
                            reader
                        )
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    // Same non-null rule as otherAttributes.
                    assets = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assets", "assets", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    isVisible = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    videoSupportedLanguages = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "videoSupportedLanguages",
                            "videoSupportedLanguages",
                            reader
                        )
                    mask = mask and 0x2000.inv()
                }
            }
        }
        reader.endObject()

        // 0xffffC000 is -16384 as an Int, with bits 0 through 13 cleared, one per key. JSON
        // lacking only "logo" leaves bit 3 set, giving 0xffffC008, so the reflective branch runs.
        // When this test passes, the three !! below cannot fail.
        if (mask == 0xffffC000.toInt()) {
            // All parameters were read, call the constructor directly
            return ChannelData(
                id = id,
                name = name,
                type = type,
                logo = logo,
                timezone = timezone,
                appType = appType,
                defaultLanguage = defaultLanguage,
                facilityId = facilityId,
                facilityUrl = facilityUrl,
                isRootChannel = isRootChannel,
                otherAttributes = otherAttributes!!,
                assets = assets!!,
                isVisible = isVisible,
                videoSupportedLanguages = videoSupportedLanguages!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor with a bitmask
            // of the parameters that were not read.
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef ?:
                    ChannelData::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaObjectType, Map::class.java, Map::class.java,
                        Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

            // Arguments follow the parameter order looked up above: the fourteen values, then mask
            // as the Int, and null for the DefaultConstructorMarker. Kotlin's default-arguments
            // constructor uses the declared default for each parameter whose bit is still set.
            // Values that were read are kept, and the nulls held for absent non-null fields are
            // replaced.
            return localConstructor.newInstance(
                id, name, type, logo, timezone, appType, defaultLanguage, facilityId,
                facilityUrl, isRootChannel, otherAttributes, assets, isVisible,
                videoSupportedLanguages, mask, null
            )
        }
    }

    /**
     * Every key is written for any input. Whether a null field appears in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ChannelData?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("appType")
        nullableStringAdapter.toJson(writer, value_.appType)
        writer.name("defaultLanguage")
        nullableStringAdapter.toJson(writer, value_.defaultLanguage)
        writer.name("facilityId")
        nullableStringAdapter.toJson(writer, value_.facilityId)
        writer.name("facilityUrl")
        nullableStringAdapter.toJson(writer, value_.facilityUrl)
        writer.name("isRootChannel")
        nullableBooleanAdapter.toJson(writer, value_.isRootChannel)
        writer.name("otherAttributes")
        mapOfStringStringAdapter.toJson(writer, value_.otherAttributes)
        writer.name("assets")
        mapOfStringStringAdapter.toJson(writer, value_.assets)
        writer.name("isVisible")
        nullableBooleanAdapter.toJson(writer, value_.isVisible)
        writer.name("videoSupportedLanguages")
        listOfStringAdapter.toJson(writer, value_.videoSupportedLanguages)
        writer.endObject()
    }
}
