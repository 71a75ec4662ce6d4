/*
 * Converts SocialNetworkBody to and from a JSON object through Moshi, with one key per property.
 * Reading matches each key against a fixed name table, decodes its value with a delegate adapter
 * for its type, and clears one bit of a presence mask. After the object closes, the mask decides
 * how the object is built. If every key was seen, the plain constructor is called. Otherwise a
 * synthetic constructor, found by reflection and cached in a shared field, fills defaults for the
 * missing keys. Writing emits all seventeen properties in a fixed order through the same
 * delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * ```kotlin
 * // JSON serializer/deserializer for JSON Object SocialNetworkBody
 *
 * ```
 */
@Suppress("unused", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RemoveExplicitTypeArguments", "FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "RemoveExplicitTypeArguments", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "USELESS_CAST", "RedundantNullableReturnType")
public class SocialNetworkBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SocialNetworkBody>() {

    /**
     * Index order here is the contract for fromJson: selectName returns a position in this list,
     * and position n maps to bit n of the presence mask. Adding or reordering a name means
     * renumbering both the when branches and their mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unionId", "firstName", "lastName", "userName", "nickName", "gender", "email", "code", "oneTimeToken", "country", "socialNetworkType", "dateOfBirth", "acceptMarketingTermCondition", "acceptPolicyTermCondition", "weight", "height", "measurementSystemTypes")

    /**
     * One String adapter is reused for all nine String properties and yields null for a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "unionId")

    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java, emptySet(), "gender")

    private val nullableSocialNetworkTypeAdapter: JsonAdapter<SocialNetworkType?> = moshi.adapter(SocialNetworkType::class.java, emptySet(), "socialNetworkType")

    /**
     * javaObjectType requests the boxed Integer so the adapter can return null; the Boolean and
     * Double adapters below do the same.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "dateOfBirth")

    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> = moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "acceptMarketingTermCondition")

    private val nullableDoubleAdapter: JsonAdapter<kotlin.Double?> = moshi.adapter(kotlin.Double::class.javaObjectType, emptySet(), "weight")

    private val nullableMeasurementSystemTypesAdapter: JsonAdapter<MeasurementSystemTypes?> = moshi.adapter(MeasurementSystemTypes::class.java, emptySet(), "measurementSystemTypes")

    /**
     * Holds the synthetic default-arguments constructor after the first read that misses a key.
     * Volatile makes the stored reference visible across threads; two threads racing here only
     * repeat the lookup and store equal constructors.
     */
    @Volatile
    private var constructorRef: Constructor<SocialNetworkBody>? = null

    /**
     * An explicit JSON null counts as present, so the property becomes null rather than its
     * constructor default. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SocialNetworkBody {
        var unionId: kotlin.String? = null
        var firstName: kotlin.String? = null
        var lastName: kotlin.String? = null
        var userName: kotlin.String? = null
        var nickName: kotlin.String? = null
        var gender: Gender? = null
        var email: kotlin.String? = null
        var code: kotlin.String? = null
        var oneTimeToken: kotlin.String? = null
        var country: kotlin.String? = null
        var socialNetworkType: SocialNetworkType? = null
        var dateOfBirth: kotlin.Int? = null
        var acceptMarketingTermCondition: kotlin.Boolean? = null
        var acceptPolicyTermCondition: kotlin.Boolean? = null
        var weight: kotlin.Double? = null
        var height: kotlin.Double? = null
        var measurementSystemTypes: MeasurementSystemTypes? = null
        reader.beginObject()
        // All 32 bits start set, meaning every property is absent; each decoded key clears its own
        // bit, bit n for option index n.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unionId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; branch n's constant is the complement of 1 shl n, so branch 5
                    // clears 0x20 and branch 16 clears 0x10000.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    gender = nullableGenderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    oneTimeToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    socialNetworkType = nullableSocialNetworkTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    dateOfBirth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    acceptMarketingTermCondition = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    acceptPolicyTermCondition = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    weight = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    height = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    measurementSystemTypes = nullableMeasurementSystemTypesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                -1 -> {
                    // selectName gave -1 for a name outside options; the name and its whole value,
                    // nested objects or arrays included, are consumed so unknown fields do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object after the loop leaves the reader positioned for whatever encloses
        // this object.
        reader.endObject()
        // 0xfffe0000 is the start value with the low 17 bits cleared, which holds only when all 17
        // keys were read at least once; then every argument is known and no reflection is needed.
        if (mask0 == 0xfffe0000.toInt()) {
            return SocialNetworkBody(
                unionId = unionId,
                firstName = firstName,
                lastName = lastName,
                userName = userName,
                nickName = nickName,
                gender = gender,
                email = email,
                code = code,
                oneTimeToken = oneTimeToken,
                country = country,
                socialNetworkType = socialNetworkType,
                dateOfBirth = dateOfBirth,
                acceptMarketingTermCondition = acceptMarketingTermCondition,
                acceptPolicyTermCondition = acceptPolicyTermCondition,
                weight = weight,
                height = height,
                measurementSystemTypes = measurementSystemTypes
            )
        } else {
            // The Kotlin-generated constructor takes the 17 values, then an int mask and a
            // DefaultConstructorMarker; each parameter whose bit is still set gets its declared
            // default. For {"email":"a","weight":70.5} the mask is 0xffffbfbf, with bits 6 and 14
            // cleared, so those two values are kept and the other fifteen defaulted. Bits above 16
            // stay set but match no parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SocialNetworkBody> = this.constructorRef ?:
        SocialNetworkBody::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                kotlin.String::class.java, Gender::class.java, kotlin.String::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                SocialNetworkType::class.java, kotlin.Int::class.javaObjectType,
                kotlin.Boolean::class.javaObjectType, kotlin.Boolean::class.javaObjectType,
                kotlin.Double::class.javaObjectType, kotlin.Double::class.javaObjectType,
                MeasurementSystemTypes::class.java, kotlin.Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
                // Stored only after a successful lookup; getDeclaredConstructor throws if the
                // class's constructor no longer matches this type list.
                this.constructorRef = it
            }
            // Arguments follow the parameter type order above; the trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                unionId,
                firstName,
                lastName,
                userName,
                nickName,
                gender,
                email,
                code,
                oneTimeToken,
                country,
                socialNetworkType,
                dateOfBirth,
                acceptMarketingTermCondition,
                acceptPolicyTermCondition,
                weight,
                height,
                measurementSystemTypes,
                mask0,
                null
            )
        }
    }

    /**
     * A null SocialNetworkBody is refused, so callers wrap the adapter with nullSafe(). Null
     * properties are still passed on, and the writer's serializeNulls setting decides whether they
     * appear.
     */
    override fun toJson(writer: JsonWriter, value_: SocialNetworkBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unionId")
        nullableStringAdapter.toJson(writer, value_.unionId)

        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("userName")
        nullableStringAdapter.toJson(writer, value_.userName)

        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)

        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value_.gender)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)

        writer.name("oneTimeToken")
        nullableStringAdapter.toJson(writer, value_.oneTimeToken)

        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)

        writer.name("socialNetworkType")
        nullableSocialNetworkTypeAdapter.toJson(writer, value_.socialNetworkType)

        writer.name("dateOfBirth")
        nullableIntAdapter.toJson(writer, value_.dateOfBirth)

        writer.name("acceptMarketingTermCondition")
        nullableBooleanAdapter.toJson(writer, value_.acceptMarketingTermCondition)

        writer.name("acceptPolicyTermCondition")
        nullableBooleanAdapter.toJson(writer, value_.acceptPolicyTermCondition)

        writer.name("weight")
        nullableDoubleAdapter.toJson(writer, value_.weight)

        writer.name("height")
        nullableDoubleAdapter.toJson(writer, value_.height)

        writer.name("measurementSystemTypes")
        nullableMeasurementSystemTypesAdapter.toJson(writer, value_.measurementSystemTypes)

        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: a 21-character prefix, the 17-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SocialNetworkBody").append(')')
    }
}
