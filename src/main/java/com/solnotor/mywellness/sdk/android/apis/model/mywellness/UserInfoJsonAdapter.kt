/*
 * Converts between JSON objects and UserInfo, handing strings, integers, doubles and the nested
 * claims object to adapters obtained from Moshi. fromJson walks the object's keys, stores each
 * recognized value in a local and clears that key's bit in a mask. It then builds UserInfo
 * directly when all thirteen keys appeared, or otherwise through a cached reflective constructor
 * that takes the mask, so absent properties get their defaults. toJson writes the same thirteen
 * keys in the same order as the option table. The cached constructor is the only field that
 * changes after the adapter is built.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * The position in this list is the index that selectName returns and the mask bit that gets
     * cleared. Reordering it requires matching changes to the when branches and to both
     * constructor calls.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName", "lastName", "email", "countryId", "gender", "weight",
        "promoCode", "phoneNumber", "clubExternalId", "userId", "dateOfBirth", "languageId",
        "claims"
    )

    /**
     * These adapters are typed as nullable, so a JSON null is stored as null instead of being
     * rejected the way the claims flags are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter; the same adapter also reads
     * dateOfBirth.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "countryId")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "weight")

    /**
     * The nested object goes through whatever adapter Moshi supplies for UserClaims, so that
     * adapter's rules for null and missing flags apply inside claims.
     */
    private val nullableUserClaimsAdapter: JsonAdapter<UserClaims?> =
        moshi.adapter(UserClaims::class.java, emptySet(), "claims")

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserInfo)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserInfo {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var countryId: Int? = null
        var gender: String? = null
        var weight: Double? = null
        var promoCode: String? = null
        var phoneNumber: String? = null
        var clubExternalId: String? = null
        var userId: String? = null
        var dateOfBirth: Int? = null
        var languageId: String? = null
        var claims: UserClaims? = null
        // Starts with all 32 bits set; each case n from 0 to 12 clears bit n.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the key counts as present and
                    // null is passed for that property.
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000001.inv().toInt()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000002.inv().toInt()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000004.inv().toInt()
                }
                3 -> {
                    countryId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000008.inv().toInt()
                }
                4 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000010.inv().toInt()
                }
                5 -> {
                    weight = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000020.inv().toInt()
                }
                6 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000040.inv().toInt()
                }
                7 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000080.inv().toInt()
                }
                8 -> {
                    clubExternalId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000100.inv().toInt()
                }
                9 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000200.inv().toInt()
                }
                10 -> {
                    // Because this value is read as an Int, a number with a fraction or outside
                    // Int range is rejected.
                    dateOfBirth = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000400.inv().toInt()
                }
                11 -> {
                    languageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000000000000800.inv().toInt()
                }
                12 -> {
                    claims = nullableUserClaimsAdapter.fromJson(reader)
                    mask = mask and 0x0000000000001000.inv().toInt()
                }
            }
        }
        reader.endObject()
        // All thirteen properties were present: call the primary constructor directly.
        if (mask == 0xffffe000.toInt()) {
            // Example: 0xFFFFE000 is -1 with its low 13 bits cleared, which happens only when
            // every key from 0 to 12 was seen at least once.
            return UserInfo(
                firstName, lastName, email, countryId, gender, weight,
                promoCode, phoneNumber, clubExternalId, userId, dateOfBirth, languageId,
                claims
            )
        } else {
            // Example: a body with only email and claims clears bits 2 and 12, giving 0xFFFFEFFB.
            // The other eleven bits stay set, so the constructor applies their defaults (null).
            // The parameter types must follow UserInfo's declared order and use boxed Int and
            // Double, because those properties are nullable.
            val localConstructor = this.constructorRef
                ?: UserInfo::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, UserClaims::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Concurrent first calls may each look up the constructor. @Volatile makes the
                    // stored reference visible to later calls on other threads.
                    this.constructorRef = it
                }

            // The mask tells the constructor which arguments to replace with defaults, and the
            // final null fills the marker parameter.
            val instance = localConstructor.newInstance(
                firstName, lastName, email, countryId, gender,
                weight, promoCode, phoneNumber, clubExternalId, userId, dateOfBirth,
                languageId, claims, mask, null
            )
            return instance
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, but JsonWriter drops a null-valued
        // name unless serializeNulls is enabled on it.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("countryId")
        nullableIntAdapter.toJson(writer, value_.countryId)

        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)

        writer.name("weight")
        nullableDoubleAdapter.toJson(writer, value_.weight)

        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value_.promoCode)

        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)

        writer.name("clubExternalId")
        nullableStringAdapter.toJson(writer, value_.clubExternalId)

        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)

        writer.name("dateOfBirth")
        nullableIntAdapter.toJson(writer, value_.dateOfBirth)

        writer.name("languageId")
        nullableStringAdapter.toJson(writer, value_.languageId)

        writer.name("claims")
        // claims is written through the same adapter used for reading, so that adapter's toJson
        // decides the layout of the nested object.
        nullableUserClaimsAdapter.toJson(writer, value_.claims)

        writer.endObject()
    }
}
