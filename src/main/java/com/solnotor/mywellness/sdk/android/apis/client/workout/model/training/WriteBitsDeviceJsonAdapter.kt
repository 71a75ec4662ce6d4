/*
 * Converts WriteBitsDevice to and from a JSON object with the keys byteOffset, bytesLength and
 * dataToWrite. fromJson collects the values and presence flags before it builds a new object, and
 * toJson writes all three keys in a fixed order through delegates obtained once from Moshi.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WriteBitsDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<WriteBitsDevice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("byteOffset",
            "bytesLength",
            "dataToWrite")

    /**
     * One boxed Integer adapter serves both byteOffset and bytesLength. A fractional number or one
     * outside the Int range makes it throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "byteOffset")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "dataToWrite")

    /**
     * Example: {"byteOffset":4,"extra":1} gives byteOffset 4, skips extra, and leaves bytesLength
     * and dataToWrite null because they never appeared.
     */
    override fun fromJson(reader: JsonReader): WriteBitsDevice {
        var byteOffset: Int? = null
        var bytesLength: Int? = null
        var dataToWrite: String? = null
        var byteOffsetDefined = false
        var bytesLengthDefined = false
        var dataToWriteDefined = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    byteOffset = nullableIntAdapter.fromJson(reader)
                    byteOffsetDefined = true
                }
                1 -> {
                    bytesLength = nullableIntAdapter.fromJson(reader)
                    bytesLengthDefined = true
                }
                2 -> {
                    dataToWrite = nullableStringAdapter.fromJson(reader)
                    dataToWriteDefined = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WriteBitsDevice().also {
            if (byteOffsetDefined) {
                it.byteOffset = byteOffset
            }
            if (bytesLengthDefined) {
                it.bytesLength = bytesLength
            }
            if (dataToWriteDefined) {
                it.dataToWrite = dataToWrite
            }
        }
    }

    /**
     * Null properties still go through the delegates, so the output names all three keys unless
     * the writer drops nulls.
     */
    override fun toJson(writer: JsonWriter, value_: WriteBitsDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("byteOffset")
        nullableIntAdapter.toJson(writer, value_.byteOffset)
        writer.name("bytesLength")
        nullableIntAdapter.toJson(writer, value_.bytesLength)
        writer.name("dataToWrite")
        nullableStringAdapter.toJson(writer, value_.dataToWrite)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
        // parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("WriteBitsDevice")
            append(')')
        }
    }
}
