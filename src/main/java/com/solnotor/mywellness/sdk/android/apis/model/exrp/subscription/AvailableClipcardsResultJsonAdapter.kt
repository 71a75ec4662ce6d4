/*
 * Reads and writes AvailableClipcardsResult, mapping the JSON key availableClipcards to the
 * property result and passing its value to Moshi's adapter for AvailableClipcardsList. Unknown
 * keys are skipped, and a one-bit mask records whether the key was present.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailableClipcardsResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvailableClipcardsResult>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "availableClipcards",
        )

    private val nullableAvailableClipcardsListAdapter: JsonAdapter<AvailableClipcardsList?> =
        moshi.adapter(
            AvailableClipcardsList::class.java,
            emptySet(),
            "result",
        )

    @Volatile
    private var constructorRef: Constructor<AvailableClipcardsResult>? = null

    override fun fromJson(reader: JsonReader): AvailableClipcardsResult {
        reader.beginObject()
        var i = -1
        var result: AvailableClipcardsList? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null value is accepted and still clears bit 0, so the property ends up
                    // null whether the key was null or absent.
                    result = nullableAvailableClipcardsListAdapter.fromJson(reader)
                    i = i and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // Both branches give the same object here, because the only default is null. The else
        // branch uses the cached default-argument constructor, where the set bit 0 makes it apply
        // that default.
        return if (i == 0xfffffffe.toInt()) {
            AvailableClipcardsResult(result = result)
        } else {
            val localConstructor = this.constructorRef
                ?: AvailableClipcardsResult::class.java.getDeclaredConstructor(
                    AvailableClipcardsList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                    result,
                    i,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AvailableClipcardsResult?,
    ) {
        // Null values have to be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableClipcards")
        nullableAvailableClipcardsListAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("AvailableClipcardsResult").append(')')
        }
}
