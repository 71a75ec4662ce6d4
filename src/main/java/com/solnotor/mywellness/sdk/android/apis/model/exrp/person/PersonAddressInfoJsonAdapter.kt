/*
 * Converts PersonAddressInfo to and from a JSON object with four nullable string keys (address1,
 * zipName, zip, country), all handled by one string adapter. fromJson reads the keys in any order,
 * tracks which ones appeared in a bit mask, and picks a constructor from that mask. When any key
 * was absent, it uses the Kotlin defaults constructor, which is looked up by reflection once and
 * kept in the volatile constructorRef. If two threads race on that lookup, they only repeat it.
 * toJson always writes the four keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Parsing class
 */
class PersonAddressInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PersonAddressInfo>() {

    /**
     * Options of the json
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address1",
        "zipName",
        "zip",
        "country"
    )

    /**
     * Adapter for parse attribute
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), 
        "address1"
    )

    /**
     * Constructor
     */
    @Volatile
    private var constructorRef: Constructor<PersonAddressInfo>? = null


    /**
     * Parse json to object
     */
    override fun fromJson(reader: JsonReader): PersonAddressInfo {
        // The four locals start null, and the mask alone records whether each key was present.
        var address1: String? = null
        var zipName: String? = null
        var zip: String? = null
        var country: String? = null
        reader.beginObject()
        // Bits 0 to 3 stand for address1, zipName, zip and country in the same order as options,
        // so the index from selectName and the cleared bit always match.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    zipName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Keys outside options give -1 and are skipped together with their value,
                    // including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~0xf means all four bits are cleared. If only zip and country came, the mask is ~0xc,
        // and bits 0 and 1 make the defaults constructor fill address1 and zipName with their
        // declared defaults of null.
        if (mask == 0xf.inv()) {
            return PersonAddressInfo(
                address1 = address1,
                zipName = zipName,
                zip = zip,
                country = country
            )
        }
        // Missing fields: the synthetic defaults constructor is looked up once and cached
        val localConstructor: Constructor<PersonAddressInfo> = this.constructorRef
            ?: PersonAddressInfo::class.java
                .getDeclaredConstructor(
                    String::class.java, 
                    String::class.java, 
                    String::class.java, 
                    String::class.java, 
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
        var result: PersonAddressInfo
        // The arguments follow the declared order, then the mask, then null for the
        // DefaultConstructorMarker slot; reflection exceptions from newInstance are passed to the
        // caller.
        result = localConstructor
            .newInstance(
                address1, 
                zipName, 
                zip, 
                country, 
                mask, 
                null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: PersonAddressInfo?) {
        // Passing null throws instead of writing JSON null; callers that need null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address1")
        // Null properties are written through the nullable adapter as JSON null, which the writer
        // may drop depending on serializeNulls.
        nullableStringAdapter.toJson(writer, value.address1)
        writer.name("zipName")
        nullableStringAdapter.toJson(writer, value.zipName)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value.zip)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length: 21 for GeneratedJsonAdapter(, 17 for PersonAddressInfo and 1 for
        // the closing parenthesis.
        return StringBuilder(39)
            .append("GeneratedJsonAdapter(").append("PersonAddressInfo").append(')')
            .toString()
    }
}
