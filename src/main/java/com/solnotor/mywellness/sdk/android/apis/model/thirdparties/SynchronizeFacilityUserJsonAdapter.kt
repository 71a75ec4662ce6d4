/*
 * Converts SynchronizeFacilityUser to and from JSON objects using Moshi's streaming reader and
 * writer. fromJson reads accountId and email through the string adapter and forceAssign through
 * the boolean adapter, and records in mask0 whether forceAssign appeared. When it did, the primary
 * constructor is called directly; when it did not, a Kotlin defaults constructor, found by
 * reflection and cached in constructorRef, supplies false.
 */
package com.solnotor.mywellness.sdk.android.apis.model.thirdparties

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class SynchronizeFacilityUserJsonAdapter(moshi: Moshi) : JsonAdapter<SynchronizeFacilityUser>() {

    /**
     * The index order here fixes the when branches below: 0 is accountId, 1 is email and 2 is
     * forceAssign, while unlisted names yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "email", "forceAssign")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "forceAssign")

    /**
     * Volatile lets a constructor cached by one thread be seen by others, so concurrent first
     * calls at worst repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SynchronizeFacilityUser>? = null

    override fun fromJson(reader: JsonReader): SynchronizeFacilityUser {
        var accountId: String? = null
        var email: String? = null
        var forceAssign: Boolean? = false
        // With all bits set, every defaulted parameter still counts as missing; bit 2 (value 4)
        // stands for forceAssign, the parameter at index 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
                        "accountId", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                2 -> {
                    forceAssign = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceAssign",
                            "forceAssign", reader)
                    // Clearing bit 2 marks forceAssign as supplied, so -1 and 0xfffffffb gives -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // This check holds only when forceAssign was read; accountId and email have no default, so
        // a missing one throws in either branch.
        return if (mask0 == 0xfffffffb.toInt()) {
            SynchronizeFacilityUser(
                    accountId = accountId ?: throw Util.missingProperty("accountId", "accountId",
                            reader),
                    email = email ?: throw Util.missingProperty("email", "email", reader),
                    forceAssign = forceAssign!!
                )
        } else {
            val localConstructor = constructorRef ?:
                    SynchronizeFacilityUser::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The bits left set tell the constructor to substitute false for forceAssign, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                    accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                    email ?: throw Util.missingProperty("email", "email", reader),
                    forceAssign,
                    mask0,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SynchronizeFacilityUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("forceAssign")
        booleanAdapter.toJson(writer, value_.forceAssign)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SynchronizeFacilityUser)"
}
