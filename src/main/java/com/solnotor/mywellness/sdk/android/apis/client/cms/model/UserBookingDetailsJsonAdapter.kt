/*
 * Reads and writes UserBookingDetails as a JSON object through Moshi, using one adapter for the
 * Boolean success flag and another for the five strings. fromJson takes names in any order, skips
 * unknown ones and clears one bit in mask0 for each property it sees. The mask then decides
 * between the plain constructor and the cached default-argument constructor. toJson visits all six
 * properties in the order of options.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserBookingDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBookingDetails>() {
    @Volatile
    private var constructorRef: Constructor<UserBookingDetails>? = null

    private val options: Options = Options.of("success", "userId", "status", "bookedOnUtc",
            "reminderOnUtc", "waitingListOnUtc")

    /**
     * The boxed Boolean type yields an adapter that reads a JSON null as null, which the primitive
     * type would reject.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * 40 is the exact length of the text built: 21 characters of prefix, 18 for UserBookingDetails
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserBookingDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): UserBookingDetails {
        var success: Boolean? = null
        var userId: String? = null
        var status: String? = null
        var bookedOnUtc: String? = null
        var reminderOnUtc: String? = null
        var waitingListOnUtc: String? = null
        reader.beginObject()
        // Each property read clears its bit; the bits still set mark properties left to their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Any property that is read clears its bit, even when its value is JSON null,
                    // so the null is kept instead of the default.
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    bookedOnUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    reminderOnUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    waitingListOnUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its low six bits cleared. If only status is missing, bit 0x4 stays set,
        // mask0 is -60 and the reflective path below runs.
        if (mask0 == -64) {
            return UserBookingDetails(
                success = success,
                userId = userId,
                status = status,
                bookedOnUtc = bookedOnUtc,
                reminderOnUtc = reminderOnUtc,
                waitingListOnUtc = waitingListOnUtc
            )
        }
        // The argument types follow the six properties in order, then the int mask and the marker
        // type that the default-argument constructor takes.
        val localConstructor: Constructor<UserBookingDetails> = this.constructorRef
                ?: UserBookingDetails::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and mask0 tells the constructor which
        // arguments to replace with their defaults.
        return localConstructor.newInstance(success, userId, status, bookedOnUtc, reminderOnUtc,
                waitingListOnUtc, mask0, null)
    }

    /**
     * A null value throws here rather than being written as JSON null. Null properties are passed
     * to the nullable adapters, and the writer's serializeNulls setting decides whether they
     * appear.
     */
    override fun toJson(writer: JsonWriter, value_: UserBookingDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("bookedOnUtc")
        nullableStringAdapter.toJson(writer, value_.bookedOnUtc)
        writer.name("reminderOnUtc")
        nullableStringAdapter.toJson(writer, value_.reminderOnUtc)
        writer.name("waitingListOnUtc")
        nullableStringAdapter.toJson(writer, value_.waitingListOnUtc)
        writer.endObject()
    }
}
