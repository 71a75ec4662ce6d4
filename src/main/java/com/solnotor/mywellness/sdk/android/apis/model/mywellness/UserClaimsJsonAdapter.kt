/*
 * Converts between JSON objects and UserClaims with Moshi, reading and writing three boolean
 * consent flags. fromJson matches each key against a fixed option table, stores the flag and
 * records in a bit mask which flags appeared. If all three appeared it calls the three-argument
 * constructor; otherwise it calls a reflectively found constructor that also takes the mask, so
 * the class's default parameter values replace the missing flags. toJson always writes all three
 * flags in one fixed order. The reflective constructor is looked up on first need and cached in a
 * field shared by every call on the same adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserClaimsJsonAdapter(moshi: Moshi) : JsonAdapter<UserClaims>() {
    /**
     * The position in this list is the index that selectName returns, and it picks both the when
     * branch and the mask bit (0, 1 or 2).
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("acceptPolicyTermCondition", "acceptSensitiveDataProcessing",
            "acceptMarketingTermCondition")

    /**
     * One adapter serves all three flags; the last argument only names the property in Moshi's
     * error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "acceptPolicyTermCondition")

    @Volatile
    private var constructorRef: Constructor<UserClaims>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserClaims)"

    override fun fromJson(reader: JsonReader): UserClaims {
        var acceptPolicyTermCondition: Boolean? = false
        var acceptSensitiveDataProcessing: Boolean? = false
        var acceptMarketingTermCondition: Boolean? = false
        // The value -1 has every bit set. Each recognized key clears its own bit, so a duplicate
        // key only overwrites the value and clears the same bit again.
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
                    // A JSON null for a flag is not stored; it raises an exception that names the
                    // property.
                    acceptPolicyTermCondition = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("acceptPolicyTermCondition",
                            "acceptPolicyTermCondition", reader)
                    mask = mask and 0x0000000000000001.inv().toInt()
                }
                1 -> {
                    acceptSensitiveDataProcessing = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("acceptSensitiveDataProcessing",
                            "acceptSensitiveDataProcessing", reader)
                    mask = mask and 0x0000000000000002.inv().toInt()
                }
                2 -> {
                    acceptMarketingTermCondition = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("acceptMarketingTermCondition",
                            "acceptMarketingTermCondition", reader)
                    mask = mask and 0x0000000000000004.inv().toInt()
                }
            }
        }
        reader.endObject()
        // All three properties were present: call the primary constructor directly.
        if (mask == 0xfffffff8.toInt()) {
            // The !! here cannot fail, because each branch that cleared a bit either stored a
            // non-null value or threw.
            return UserClaims(
                acceptPolicyTermCondition!!,
                acceptSensitiveDataProcessing!!,
                acceptMarketingTermCondition!!
            )
        } else {
            // Example: a body with only keys 0 and 2 leaves mask 0xFFFFFFFA instead of 0xFFFFFFF8
            // (-8). Bit 1 stays set, so this branch runs and the reflective constructor is found
            // once and then reused.
            val localConstructor = this.constructorRef
                ?: UserClaims::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }

            // A flag whose bit is still set is passed as false but is replaced by its constructor
            // default. The trailing null fills the marker parameter.
            val instance = localConstructor.newInstance(
                acceptPolicyTermCondition, acceptSensitiveDataProcessing,
                acceptMarketingTermCondition, mask,
                null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserClaims?) {
        // A caller that may hold null must wrap this adapter with nullSafe(), which deals with
        // null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acceptPolicyTermCondition")
        booleanAdapter.toJson(writer, value_.acceptPolicyTermCondition)

        writer.name("acceptSensitiveDataProcessing")
        booleanAdapter.toJson(writer, value_.acceptSensitiveDataProcessing)

        writer.name("acceptMarketingTermCondition")
        booleanAdapter.toJson(writer, value_.acceptMarketingTermCondition)

        writer.endObject()
    }
}
