/*
 * Reads and writes UnbookInput JSON through Moshi, with classId and userId as non-null strings and
 * partitionDate as a non-null int. Each recognised key clears one bit of a mask. With all three
 * present the primary constructor is called. Otherwise the mask goes to the defaults constructor,
 * looked up once by reflection, which fills in the class's defaults of empty strings and 0. Nulls
 * in the input are rejected, and toJson writes all three fields.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnbookInputJsonAdapter(moshi: Moshi) : JsonAdapter<UnbookInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("classId", "userId",
            "partitionDate")

    /**
     * Shared by classId and userId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "classId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "partitionDate")

    @Volatile
    private var constructorRef: Constructor<UnbookInput>? = null

    /**
     * Capacity 33 equals the result's length: 21 + 11 for the type name + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UnbookInput").append(')')
    }

    override fun fromJson(reader: JsonReader): UnbookInput {
        var mask0 = -1
        var classId: String? = null
        var userId: String? = null
        // Starts at 0, but when the key is missing this value is ignored and the constructor's own
        // default of 0 is used instead.
        var partitionDate: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    classId = stringAdapter.fromJson(reader)
                    if (classId == null) {
                        throw Util.unexpectedNull("classId", "classId", reader)
                    }

                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }

                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    partitionDate = intAdapter.fromJson(reader)
                    if (partitionDate == null) {
                        throw Util.unexpectedNull("partitionDate", "partitionDate", reader)
                    }

                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all clear. Example: {"classId":"c1","partitionDate":5}
        // leaves mask0 = 0xfffffffa, and since bit 1 is still set, userId comes out as the
        // empty-string default.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UnbookInput(
                classId as String,
                userId as String,
                partitionDate as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UnbookInput> = this.constructorRef ?:
                        UnbookInput::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the declared order String, String, int, then the mask and a null
            // marker. partitionDate is unboxed into the int slot, so it must be non-null here,
            // which its initial 0 ensures.
            return localConstructor.newInstance(
                classId,
                userId,
                partitionDate,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UnbookInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("classId")
        stringAdapter.toJson(writer, value_.classId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("partitionDate")
        intAdapter.toJson(writer, value_.partitionDate)
        writer.endObject()
    }
}
