/*
 * Reads and writes UserInfo as a JSON object of fifteen optional entries with Moshi, handing
 * strings, the weight number and the nested claims object to three adapters taken from the Moshi
 * instance. fromJson stores each known entry in a local and clears that entry's bit in mask0. It
 * then calls the ordinary constructor when all fifteen were present, and otherwise a constructor
 * found by reflection that reads the mask to decide which parameters use their defaults. toJson
 * writes every entry in the same order as the options list.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * The position of each name here is also its index in the when below, its local variable,
     * its bit in mask0 and its constructor parameter. Reordering one of these without the others
     * assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email", "countryId", "gender", "weight", "promoCode", "phoneNumber", "clubExternalId", "userId", "dateOfBirth", "languageId", "claims", "source", "sourceUserId")

    /**
     * One adapter serves all thirteen string properties; the name argument only labels the adapter
     * in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * The boxed Double type lets a JSON null be read into the nullable weight.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "weight")

    /**
     * Nested claims are read and written with the adapter Moshi supplies for UserClaims.
     */
    private val nullableUserClaimsAdapter: JsonAdapter<UserClaims?> = moshi.adapter(UserClaims::class.java, emptySet(), "claims")

    /**
     * Caches the default-parameter constructor after its first reflective lookup; it is needed
     * only when at least one key was missing.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    /**
     * 30 is the exact result length: 21 prefix characters, 8 for the name and one parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UserInfo {
        // These null starts match the null defaults UserInfo declares, so an absent key and an
        // explicit null give the same value whichever constructor runs.
        var firstName: String? = null

        var lastName: String? = null

        var email: String? = null

        var countryId: String? = null

        var gender: String? = null

        var weight: Double? = null

        var promoCode: String? = null

        var phoneNumber: String? = null

        var clubExternalId: String? = null

        var userId: String? = null

        var dateOfBirth: String? = null

        var languageId: String? = null

        var claims: UserClaims? = null

        var source: String? = null

        var sourceUserId: String? = null

        // -1 has every bit set, meaning nothing has been read yet; bits 0 to 14 correspond to the
        // fifteen keys in options order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the list are dropped together with their values, so extra
                    // entries don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted and still clears the bit, and no property
                    // here has a non-null check. When a key repeats, the last value wins.
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    countryId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    weight = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    clubExternalId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    dateOfBirth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    languageId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    claims = nullableUserClaimsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    sourceUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 is -1 with bits 0 to 14 cleared, so every key arrived. Example: a body
        // holding only "email" leaves mask0 at 0xfffffffb, so the else branch runs and the other
        // fourteen parameters come from defaults.
        return if (mask0 == 0xffff8000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserInfo(
                firstName,
                lastName,
                email,
                countryId,
                gender,
                weight,
                promoCode,
                phoneNumber,
                clubExternalId,
                userId,
                dateOfBirth,
                languageId,
                claims,
                source,
                sourceUserId
            )
        } else {
            // The parameter types must match the property order exactly, with Double boxed as
            // declared, followed by the Int mask and the marker type that the default-argument
            // constructor ends with.
            val localConstructor = constructorRef ?: UserInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                UserClaims::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask goes in the slot after sourceUserId, and null fills the marker slot.
            localConstructor.newInstance(
                firstName, lastName, email, countryId, gender, weight, promoCode, phoneNumber, clubExternalId, userId, dateOfBirth, languageId, claims, source, sourceUserId, mask0, null
            )
        }
    }

    /**
     * A null UserInfo is rejected; callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to their adapters as null; whether the name then appears with
        // a null value depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("countryId")
        nullableStringAdapter.toJson(writer, value.countryId)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("weight")
        nullableDoubleAdapter.toJson(writer, value.weight)
        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value.promoCode)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("clubExternalId")
        nullableStringAdapter.toJson(writer, value.clubExternalId)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("dateOfBirth")
        nullableStringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("languageId")
        nullableStringAdapter.toJson(writer, value.languageId)
        writer.name("claims")
        nullableUserClaimsAdapter.toJson(writer, value.claims)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("sourceUserId")
        nullableStringAdapter.toJson(writer, value.sourceUserId)
        writer.endObject()
    }
}
