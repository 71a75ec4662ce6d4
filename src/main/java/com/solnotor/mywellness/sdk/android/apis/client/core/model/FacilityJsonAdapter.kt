/*
 * Converts Facility objects to and from JSON objects with Moshi. The constructor builds one child
 * adapter per value type, and each is shared by every property of that type. It also builds a name
 * table whose positions match the branches of fromJson. fromJson reads each known name into a
 * local and records in a bit mask which names appeared. It then calls the Facility constructor
 * directly or, when some names were absent, a reflectively found constructor cached in
 * constructorRef. toJson writes all nineteen properties back under the same names, in table order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FacilityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Facility>() {
    /**
     * A name's position in this list is the index selectName returns, so entry 0 is handled by
     * branch 0 and entry 18 by branch 18. Inserting or reordering a name means renumbering the
     * when branches and shifting their mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "chainId",
        "facilityType", "name", "distanceInKm", "email", "iso2CountryName", "latitude", "longitude",
        "website", "city", "address", "zipCode", "isDemo", "logo", "stateProvince", "doNotJoinUsers",
        "isTgAppMigrated", "extendedSettings")

    /**
     * Shared by all twelve string properties; the last argument only names a property for Moshi's
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "distanceInKm")

    /**
     * Shared by latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "latitude")

    /**
     * Shared by isDemo, doNotJoinUsers and isTgAppMigrated.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isDemo")

    /**
     * Built from a parameterized Map<String, String> type so Moshi resolves a string-to-string map
     * adapter rather than one for a raw Map.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "extendedSettings")

    /**
     * Filled on the first fromJson call that lacks a property, so the reflective lookup is skipped
     * afterwards; volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Facility>? = null

    /**
     * Reads one JSON object in a single pass. Fields may come in any order and repeats overwrite
     * earlier values, and construction waits until the closing brace has been consumed.
     */
    override fun fromJson(reader: JsonReader): Facility {
        var id: String? = null
        var chainId: String? = null
        var facilityType: String? = null
        var name: String? = null
        // Primitive locals start at 0, 0.0 or false only so they can be passed by position. If
        // their name never appears, their mask bit stays set, and the defaults constructor uses
        // the declared default instead of this value.
        var distanceInKm: Int = 0
        var email: String? = null
        var iso2CountryName: String? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var website: String? = null
        var city: String? = null
        var address: String? = null
        var zipCode: String? = null
        var isDemo: Boolean = false
        var logo: String? = null
        var stateProvince: String? = null
        var doNotJoinUsers: Boolean = false
        var isTgAppMigrated: Boolean = false
        var extendedSettings: Map<String, String>? = null
        // Starts with every bit set, and each property read clears its own bit (bit 0 for id up to
        // bit 18 for extendedSettings). After reading only id and name, for example, bits 0x1 and
        // 0x8 are cleared and mask0 is 0xfffffff6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1, so the name is not in options; both the name and its
                    // whole value, including any nested object or array, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000001.inv()
                }
                1 -> {
                    chainId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000002.inv()
                }
                2 -> {
                    facilityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000004.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000008.inv()
                }
                4 -> {
                    // A JSON null here is rejected with an exception naming the property and the
                    // reader's path, since the local is a non-null Int.
                    distanceInKm = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("distanceInKm", "distanceInKm", reader)
                    mask0 = mask0 and 0x000010.inv()
                }
                5 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000020.inv()
                }
                6 -> {
                    iso2CountryName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000040.inv()
                }
                7 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("latitude", "latitude", reader)
                    mask0 = mask0 and 0x000080.inv()
                }
                8 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("longitude", "longitude", reader)
                    mask0 = mask0 and 0x000100.inv()
                }
                9 -> {
                    website = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000200.inv()
                }
                10 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000400.inv()
                }
                11 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000800.inv()
                }
                12 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x001000.inv()
                }
                13 -> {
                    isDemo = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isDemo", "isDemo", reader)
                    mask0 = mask0 and 0x002000.inv()
                }
                14 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x004000.inv()
                }
                15 -> {
                    stateProvince = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x008000.inv()
                }
                16 -> {
                    doNotJoinUsers = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("doNotJoinUsers", "doNotJoinUsers", reader)
                    mask0 = mask0 and 0x010000.inv()
                }
                17 -> {
                    isTgAppMigrated = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isTgAppMigrated", "isTgAppMigrated", reader)
                    mask0 = mask0 and 0x020000.inv()
                }
                18 -> {
                    extendedSettings = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("extendedSettings", "extendedSettings", reader)
                    mask0 = mask0 and 0x040000.inv()
                }
            }
        }
        // Must follow the loop so the reader is positioned after this object before the caller
        // continues.
        reader.endObject()
        // All 19 properties were present: call the primary constructor directly
        if (mask0 == 0xfff80000.toInt()) {
            return Facility(
                id = id,
                chainId = chainId,
                facilityType = facilityType,
                name = name,
                distanceInKm = distanceInKm,
                email = email,
                iso2CountryName = iso2CountryName,
                latitude = latitude,
                longitude = longitude,
                website = website,
                city = city,
                address = address,
                zipCode = zipCode,
                isDemo = isDemo,
                logo = logo,
                stateProvince = stateProvince,
                doNotJoinUsers = doNotJoinUsers,
                isTgAppMigrated = isTgAppMigrated,
                extendedSettings = extendedSettings as Map<String, String>
            )
        } else {
            // The parameter list is the nineteen property types followed by an Int for the mask
            // and Moshi's DEFAULT_CONSTRUCTOR_MARKER type. This matches the extra constructor
            // Kotlin emits for default arguments, and the lookup result is stored in
            // constructorRef.
            val localConstructor: Constructor<Facility> = this.constructorRef ?:
                Facility::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells this constructor which arguments to replace with their defaults, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(id, chainId, facilityType, name, distanceInKm, email,
                iso2CountryName, latitude, longitude, website, city, address, zipCode, isDemo, logo,
                stateProvince, doNotJoinUsers, isTgAppMigrated, extendedSettings, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Facility?) {
        // Null input is refused instead of written as JSON null; nullSafe wraps the adapter so it
        // writes null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property name is written even when its value is null; whether a null value is
        // emitted or dropped follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("chainId")
        nullableStringAdapter.toJson(writer, value_.chainId)
        writer.name("facilityType")
        nullableStringAdapter.toJson(writer, value_.facilityType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("distanceInKm")
        intAdapter.toJson(writer, value_.distanceInKm)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("iso2CountryName")
        nullableStringAdapter.toJson(writer, value_.iso2CountryName)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("website")
        nullableStringAdapter.toJson(writer, value_.website)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("isDemo")
        booleanAdapter.toJson(writer, value_.isDemo)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("stateProvince")
        nullableStringAdapter.toJson(writer, value_.stateProvince)
        writer.name("doNotJoinUsers")
        booleanAdapter.toJson(writer, value_.doNotJoinUsers)
        writer.name("isTgAppMigrated")
        booleanAdapter.toJson(writer, value_.isTgAppMigrated)
        writer.name("extendedSettings")
        // The map adapter writes each entry as a JSON member of a nested object under
        // extendedSettings.
        mapOfStringStringAdapter.toJson(writer, value_.extendedSettings)
        writer.endObject()
    }

    /**
     * The capacity of 30 fits the fixed label, which identifies this adapter in Moshi's debug and
     * error output.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Facility").append(')')
    }
}
