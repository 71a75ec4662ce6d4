/*
 * Converts AccessCard to and from JSON with Moshi, handing each property to a per-type adapter
 * fetched from the supplied Moshi instance. fromJson reads the object keys, matches each key to an
 * index in the options list and clears one bit of a mask for each property it sees. It then calls
 * the primary constructor when all three were seen, or otherwise a default-argument constructor
 * found by reflection and cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class AccessCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessCard>() {

    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so the
     * order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountEmail", "userId",
        "userData")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountEmail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter(UserInfo::class.java, emptySet(), "userData")

    /**
     * Filled on first use and reused afterwards; volatile so that other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AccessCard>? = null

    override fun fromJson(reader: JsonReader): AccessCard {
        var accountEmail: String? = null
        var userId: String? = null
        var userData: UserInfo? = null
        // A set bit marks a property missing from the JSON, which then takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountEmail = nullableStringAdapter.fromJson(reader)
                    // Bit 0 stands for accountEmail. An explicit JSON null still clears it, so the
                    // value becomes null rather than the default empty string.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // userId is non-null, so a JSON null fails here instead of falling back to the
                    // default.
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    userData = nullableUserInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, meaning all three keys appeared and no default is
        // needed.
        if (mask0 == -8) {
            return AccessCard(
                accountEmail = accountEmail,
                userId = userId as String,
                userData = userData
            )
        }
        // This constructor takes the mask followed by a marker argument, and it fills in the
        // Kotlin defaults for every parameter whose bit is still set.
        val localConstructor: Constructor<AccessCard> = this.constructorRef
            ?: AccessCard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                UserInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // For example, JSON holding only userId leaves mask -1 & ~2 = -3, with bits 0 and 2 set,
        // so accountEmail becomes "" and userData becomes null.
        return localConstructor.newInstance(accountEmail, userId, userData, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AccessCard?) {
        if (value_ == null) {
            // Null cannot be written as an object here; the message points to nullSafe() as the
            // way to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountEmail")
        nullableStringAdapter.toJson(writer, value_.accountEmail)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("userData")
        nullableUserInfoAdapter.toJson(writer, value_.userData)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AccessCard").append(')')
    }
}
