/*
 * Maps SocialNetworkResponse to and from a JSON object with Moshi. Reading decodes each known key
 * through a delegate adapter and clears that key's bit in a presence mask. When all eleven keys
 * were seen, the ordinary constructor runs. Otherwise a cached synthetic constructor fills the
 * unseen properties from their defaults, which are all null in SocialNetworkResponse. Writing
 * emits all eleven properties in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JSON serializer/deserializer for SocialNetworkResponse.
 */
@Suppress("unused", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RemoveExplicitTypeArguments", "FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "RemoveExplicitTypeArguments", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "USELESS_CAST", "RedundantNullableReturnType")
public class SocialNetworkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SocialNetworkResponse>() {

    /**
     * Position in this list is both the value selectName returns and the bit index used in
     * fromJson, so the list, the when branches and the mask constants must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oneTimeToken", "nickName", "country", "gender", "firstName", "lastName", "dateOfBirth", "unionId", "token", "result", "userId")

    /**
     * Shared by the six String properties.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "oneTimeToken")

    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java, emptySet(), "gender")

    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "dateOfBirth")

    /**
     * Delegate for the nested result object, resolved through Moshi by its type.
     */
    private val nullableSocialNetworkResultAdapter: JsonAdapter<SocialNetworkResult?> = moshi.adapter(SocialNetworkResult::class.java, emptySet(), "result")

    /**
     * Reflective constructor kept after first use on the defaulting path; volatile so other
     * threads see the stored reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SocialNetworkResponse>? = null

    /**
     * A key present with JSON null clears its bit like any value; since every default in
     * SocialNetworkResponse is null, a missing key and a null one both end as null.
     */
    override fun fromJson(reader: JsonReader): SocialNetworkResponse {
        var oneTimeToken: kotlin.String? = null
        var nickName: kotlin.String? = null
        var country: kotlin.String? = null
        var gender: Gender? = null
        var firstName: kotlin.String? = null
        var lastName: kotlin.String? = null
        var dateOfBirth: kotlin.Int? = null
        var unionId: kotlin.String? = null
        var token: kotlin.String? = null
        var result: SocialNetworkResult? = null
        var userId: kotlin.String? = null
        reader.beginObject()
        // Bit n set means key n has not been read yet.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    oneTimeToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    gender = nullableGenderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    dateOfBirth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    unionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    result = nullableSocialNetworkResultAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their full value and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 means the low 11 bits are all clear, so every key appeared. A body holding
        // only token and userId clears bits 8 and 10, leaving 0xfffffaff, and takes the reflective
        // branch.
        if (mask0 == 0xfffff800.toInt()) {
            return SocialNetworkResponse(
                oneTimeToken = oneTimeToken,
                nickName = nickName,
                country = country,
                gender = gender,
                firstName = firstName,
                lastName = lastName,
                dateOfBirth = dateOfBirth,
                unionId = unionId,
                token = token,
                result = result,
                userId = userId
            )
        } else {
            // Parameter types are the eleven properties in order, then the primitive int mask and
            // the marker; a mismatch with the compiled class makes getDeclaredConstructor throw
            // before the cache is set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SocialNetworkResponse> = this.constructorRef ?:
        SocialNetworkResponse::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.String::class.java, kotlin.String::class.java, Gender::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaObjectType,
                kotlin.String::class.java, kotlin.String::class.java, SocialNetworkResult::class.java,
                kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // mask0 tells the constructor which arguments to replace with defaults; the final null
            // fills the marker slot.
            return localConstructor.newInstance(
                oneTimeToken,
                nickName,
                country,
                gender,
                firstName,
                lastName,
                dateOfBirth,
                unionId,
                token,
                result,
                userId,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is refused, so nullSafe() is needed for nullable use. Null properties are
     * handed to the delegates, and the writer's serializeNulls setting decides whether they are
     * emitted.
     */
    override fun toJson(writer: JsonWriter, value_: SocialNetworkResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oneTimeToken")
        nullableStringAdapter.toJson(writer, value_.oneTimeToken)

        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)

        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)

        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value_.gender)

        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("dateOfBirth")
        nullableIntAdapter.toJson(writer, value_.dateOfBirth)

        writer.name("unionId")
        nullableStringAdapter.toJson(writer, value_.unionId)

        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)

        writer.name("result")
        nullableSocialNetworkResultAdapter.toJson(writer, value_.result)

        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)

        writer.endObject()
    }

    /**
     * 43 equals the 21-character prefix, the 21-character class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SocialNetworkResponse").append(')')
    }
}
