/*
 * Converts PersonInfo values to and from a JSON object with thirteen keys, using Moshi. fromJson
 * reads keys in any order and decodes each one with the adapter for its type. It clears the key's
 * bit in mask0, and the mask then decides whether PersonInfo is built directly or through the
 * constructor that fills absent parameters with defaults. That constructor is found by reflection
 * once and cached in constructorRef. toJson writes all keys back in the order of options.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PersonInfo>() {
    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * in fromJson, where index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
            "male", "birthday", "email", "allowEmail", "wishToReceiveThirdPartyOffers",
            "wishToReceiveEmailNewsLetters", "centerId", "personType", "address", "status",
            "personId")

    /**
     * This one String adapter serves every string key. The last argument only labels lookup error
     * messages and does not tie the adapter to firstName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    /**
     * The boxed Boolean type is requested so that a JSON null decodes to null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "allowEmail")

    private val nullablePersonTypesAdapter: JsonAdapter<PersonTypes?> =
            moshi.adapter(PersonTypes::class.java, emptySet(), "personType")

    private val nullablePersonAddressInfoAdapter: JsonAdapter<PersonAddressInfo?> =
            moshi.adapter(PersonAddressInfo::class.java, emptySet(), "address")

    private val nullablePersonIdAdapter: JsonAdapter<PersonId?> =
            moshi.adapter(PersonId::class.java, emptySet(), "personId")

    @Volatile
    private var constructorRef: Constructor<PersonInfo>? = null

    override fun fromJson(reader: JsonReader): PersonInfo? {
        var firstName: String? = null
        var lastName: String? = null
        var male: String? = null
        var birthday: String? = null
        var email: String? = null
        var allowEmail: Boolean? = null
        var wishToReceiveThirdPartyOffers: Boolean? = null
        var wishToReceiveEmailNewsLetters: Boolean? = null
        var centerId: String? = null
        var personType: PersonTypes? = null
        var address: PersonAddressInfo? = null
        var status: String? = null
        var personId: PersonId? = null
        // All bits start set, and each key read clears its own bit, so a set bit among the low 13
        // marks an absent key. A key given as JSON null still clears its bit, so that property
        // becomes null rather than its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    male = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    birthday = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    allowEmail = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    wishToReceiveThirdPartyOffers = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    wishToReceiveEmailNewsLetters = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    centerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    personType = nullablePersonTypesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    address = nullablePersonAddressInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    personId = nullablePersonIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~0x1fff means all 13 low bits are clear, so every key appeared and the ordinary
        // constructor is enough. For example, JSON with only firstName and email clears 0x01 and
        // 0x10, leaving mask0 equal to ~0x11, so the else branch runs.
        @Suppress("UNCHECKED_CAST") return if (mask0 == 0x1fff.inv()) {
            PersonInfo(
                firstName = firstName,
                lastName = lastName,
                male = male,
                birthday = birthday,
                email = email,
                allowEmail = allowEmail,
                wishToReceiveThirdPartyOffers = wishToReceiveThirdPartyOffers,
                wishToReceiveEmailNewsLetters = wishToReceiveEmailNewsLetters,
                centerId = centerId,
                personType = personType,
                address = address,
                status = status,
                personId = personId
            )
        } else {
            // Kotlin's default-argument constructor takes the 13 values, then an Int whose set
            // bits name the parameters to default, then a DefaultConstructorMarker. These types
            // must match PersonInfo's primary constructor exactly, or getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor: Constructor<PersonInfo> = this.constructorRef ?:
                    PersonInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, String::class.java,
                            PersonTypes::class.java, PersonAddressInfo::class.java,
                            String::class.java, PersonId::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent values arrive as null placeholders that mask0 tells the constructor to
            // ignore. In the example above, every property except firstName and email takes its
            // default.
            localConstructor.newInstance(
                    firstName,
                    lastName,
                    male,
                    birthday,
                    email,
                    allowEmail,
                    wishToReceiveThirdPartyOffers,
                    wishToReceiveEmailNewsLetters,
                    centerId,
                    personType,
                    address,
                    status,
                    personId,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every key is written, including those whose value is null; Moshi's writer drops a name
     * followed by null unless serializeNulls is on. A null PersonInfo is rejected, so callers
     * needing that wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PersonInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("male")
        nullableStringAdapter.toJson(writer, value.male)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value.birthday)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("allowEmail")
        nullableBooleanAdapter.toJson(writer, value.allowEmail)
        writer.name("wishToReceiveThirdPartyOffers")
        nullableBooleanAdapter.toJson(writer, value.wishToReceiveThirdPartyOffers)
        writer.name("wishToReceiveEmailNewsLetters")
        nullableBooleanAdapter.toJson(writer, value.wishToReceiveEmailNewsLetters)
        writer.name("centerId")
        nullableStringAdapter.toJson(writer, value.centerId)
        writer.name("personType")
        nullablePersonTypesAdapter.toJson(writer, value.personType)
        writer.name("address")
        nullablePersonAddressInfoAdapter.toJson(writer, value.address)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("personId")
        nullablePersonIdAdapter.toJson(writer, value.personId)
        writer.endObject()
    }

    /**
     * The capacity of 32 equals the length of the returned text, so the builder never grows.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PersonInfo").append(')')
    }
}
