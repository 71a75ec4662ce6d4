/*
 * Converts UserClaims to and from a JSON object of three boolean entries using Moshi. fromJson
 * reads whichever entries are present, records each one seen by clearing its bit in mask0, and
 * then chooses a path: the plain constructor when all three arrived, otherwise a constructor
 * looked up by reflection that receives the mask so the missing parameters take their defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserClaimsJsonAdapter(moshi: Moshi) : JsonAdapter<UserClaims>() {
    /**
     * The index of each name is the branch number selectName returns in fromJson and the mask bit
     * that branch clears: 0 → 0x1, 1 → 0x2, 2 → 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acceptPolicyTermCondition", "acceptSensitiveDataProcessing", "acceptMarketingTermCondition")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "acceptPolicyTermCondition")

    @Volatile
    private var constructorRef: Constructor<UserClaims>? = null

    /**
     * Capacity 32 is the exact result length: 21 prefix characters, 10 for the name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UserClaims").append(')')
    }

    override fun fromJson(reader: JsonReader): UserClaims {
        // These false starts never decide a result: when a key is absent its bit stays set and the
        // constructor's default is used instead.
        var acceptPolicyTermCondition: Boolean? = false

        var acceptSensitiveDataProcessing: Boolean? = false

        var acceptMarketingTermCondition: Boolean? = false

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null here raises the exception from Util.unexpectedNull instead
                    // of falling back to a default; a repeated key overwrites the earlier value.
                    acceptPolicyTermCondition = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptPolicyTermCondition", "acceptPolicyTermCondition", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    acceptSensitiveDataProcessing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptSensitiveDataProcessing", "acceptSensitiveDataProcessing", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    acceptMarketingTermCondition = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptMarketingTermCondition", "acceptMarketingTermCondition", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so all three keys were read. Example:
        // with only acceptPolicyTermCondition present, mask0 is 0xfffffffe, and the else branch
        // runs with bits 1 and 2 still set.
        return if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserClaims(
                @Suppress("UNCHECKED_CAST") (acceptPolicyTermCondition as Boolean),
                @Suppress("UNCHECKED_CAST") (acceptSensitiveDataProcessing as Boolean),
                @Suppress("UNCHECKED_CAST") (acceptMarketingTermCondition as Boolean)
            )
        } else {
            val localConstructor = constructorRef ?: UserClaims::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The arguments follow the lookup's parameter list: the three values, the mask whose
            // set bits select defaults, and null for the marker slot.
            localConstructor.newInstance(
                acceptPolicyTermCondition, acceptSensitiveDataProcessing, acceptMarketingTermCondition, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserClaims?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acceptPolicyTermCondition")
        booleanAdapter.toJson(writer, value.acceptPolicyTermCondition)
        writer.name("acceptSensitiveDataProcessing")
        booleanAdapter.toJson(writer, value.acceptSensitiveDataProcessing)
        writer.name("acceptMarketingTermCondition")
        booleanAdapter.toJson(writer, value.acceptMarketingTermCondition)
        writer.endObject()
    }
}
