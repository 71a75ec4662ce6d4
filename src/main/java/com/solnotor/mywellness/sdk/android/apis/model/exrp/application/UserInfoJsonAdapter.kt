package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * The position of each name here is also its index in the when below, its resultN variable,
     * its bit in mask0 and its constructor parameter. Reordering one of these without the others
     * assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email", "countryId", "gender", "weight", "promoCode", "phoneNumber", "clubExternalId", "userId", "dateOfBirth", "languageId", "claims", "source", "sourceUserId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * The boxed Double type lets a JSON null weight be stored as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "weight")

    /**
     * A present claims object is read by the UserClaims adapter, which rejects null booleans
     * inside it.
     */
    private val nullableUserClaimsAdapter: JsonAdapter<UserClaims?> = moshi.adapter(UserClaims::class.java, emptySet(), "claims")

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UserInfo {
        var result0: String? = null

        var result1: String? = null

        var result2: String? = null

        var result3: String? = null

        var result4: String? = null

        var result5: Double? = null

        var result6: String? = null

        var result7: String? = null

        var result8: String? = null

        var result9: String? = null

        var result10: String? = null

        var result11: String? = null

        var result12: UserClaims? = null

        var result13: String? = null

        var result14: String? = null

        // Bits 0–14 stand for the fifteen keys, and all start set. A cleared bit means the key
        // appeared, even with a JSON null, because the nullable adapters accept null. A repeated
        // key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    result4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    result5 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    result6 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    result7 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    result8 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    result9 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    result10 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    result11 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    result12 = nullableUserClaimsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    result13 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    result14 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 is -1 with the low fifteen bits cleared, meaning every key was present. The
        // plain constructor then takes all values and uses no defaults.
        return if (mask0 == 0xffff8000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserInfo(
                @Suppress("UNCHECKED_CAST") (result0 as String?),
                @Suppress("UNCHECKED_CAST") (result1 as String?),
                @Suppress("UNCHECKED_CAST") (result2 as String?),
                @Suppress("UNCHECKED_CAST") (result3 as String?),
                @Suppress("UNCHECKED_CAST") (result4 as String?),
                result5,
                @Suppress("UNCHECKED_CAST") (result6 as String?),
                @Suppress("UNCHECKED_CAST") (result7 as String?),
                @Suppress("UNCHECKED_CAST") (result8 as String?),
                @Suppress("UNCHECKED_CAST") (result9 as String?),
                @Suppress("UNCHECKED_CAST") (result10 as String?),
                @Suppress("UNCHECKED_CAST") (result11 as String?),
                @Suppress("UNCHECKED_CAST") (result12 as UserClaims?),
                @Suppress("UNCHECKED_CAST") (result13 as String?),
                @Suppress("UNCHECKED_CAST") (result14 as String?)
            )
        } else {
            // Reached when some key was absent. For example, reading only "email" gives mask
            // 0xfffffffb (only bit 2 cleared), so this constructor takes the other fourteen values
            // from UserInfo's defaults. The parameter types must follow UserInfo's declaration
            // order, then the Int mask and the marker. A single Int mask covers at most 32
            // parameters.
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
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                result0, result1, result2, result3, result4, result5, result6, result7, result8, result9, result10, result11, result12, result13, result14, mask0, null
            )
        }
    }

    /**
     * Every key is written, including those with null values; whether nulls reach the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        // A null top-level value is refused; callers that need one wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
