/*
 * Converts between JSON objects and ShareContactsInfo using Moshi, with seven named fields in each
 * direction. fromJson matches each key against a prebuilt options table and decodes its value with
 * the shared boolean or string adapter. It also records in a bitmask which fields arrived. When
 * all seven are present it calls the primary constructor. Otherwise it passes the mask to Kotlin's
 * defaults constructor, which it finds by reflection and caches. toJson writes the fields in a
 * fixed order and throws on a null object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareContactsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShareContactsInfo>() {
    /**
     * Index order here drives the when branches in fromJson: position 0 is userMarketingActivities
     * and 6 is notes, and each index also selects the mask bit its branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userMarketingActivities", "userId", "facilityId", "email", "phoneNumber", "country",
            "notes")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "userMarketingActivities")

    /**
     * One non-null string adapter decodes and encodes all six string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * Filled by the first read that lacks a field and reused afterwards; volatile so a reference
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ShareContactsInfo>? = null

    /**
     * Capacity 39 is the exact result length: 21 prefix characters, 17 for the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ShareContactsInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ShareContactsInfo {
        // Only a placeholder: if the key never arrives, its mask bit stays set and the defaults
        // constructor ignores this value.
        var userMarketingActivities: Boolean? = false
        // All bits start set, and bit n is cleared when the field at options index n is read, so a
        // set bit among the low seven marks an absent field.
        var mask0 = -1
        var userId: String? = null
        var facilityId: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var country: String? = null
        var notes: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of a known name or -1; a key repeated in the input is decoded
            // again and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipValue()
                }
                0 -> {
                    userMarketingActivities = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected for every field here, unlike a missing
                    // key, which leaves the choice to the defaults constructor.
                    if (userMarketingActivities == null) {
                        throw Util.unexpectedNull("userMarketingActivities", "userMarketingActivities", reader)
                    }

                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }

                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    facilityId = stringAdapter.fromJson(reader)
                    if (facilityId == null) {
                        throw Util.unexpectedNull("facilityId", "facilityId", reader)
                    }

                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }

                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                    }

                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }

                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    notes = stringAdapter.fromJson(reader)
                    if (notes == null) {
                        throw Util.unexpectedNull("notes", "notes", reader)
                    }

                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, so every field was read. Example: a
        // body with only userId and email gives -1 and not 2 and not 8 = 0xfffffff5. That takes
        // the reflective branch, and bits 0, 2, 4, 5 and 6 tell the constructor to use defaults
        // for the other five.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ShareContactsInfo(
                userMarketingActivities as Boolean,
                userId as String,
                facilityId as String,
                email as String,
                phoneNumber as String,
                country as String,
                notes as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ShareContactsInfo> = this.constructorRef ?:
                        ShareContactsInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                userMarketingActivities,
                userId,
                facilityId,
                email,
                phoneNumber,
                country,
                notes,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all seven names in options-table order, whichever ones fromJson found when the object
     * was read.
     */
    override fun toJson(writer: JsonWriter, value_: ShareContactsInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userMarketingActivities")
        booleanAdapter.toJson(writer, value_.userMarketingActivities)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("facilityId")
        stringAdapter.toJson(writer, value_.facilityId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
