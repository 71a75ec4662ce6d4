/*
 * Converts PersonClipcardsResult to and from JSON with Moshi. The "return" key maps to the result
 * property, and its value is parsed by the adapter Moshi resolves for PersonClipcardsList. That
 * adapter in turn parses the individual items. A bit mask records whether the key was seen. If
 * not, the cached synthetic constructor applies the null default.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.clipcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonClipcardsResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonClipcardsResult>() {
    /**
     * Matches the JSON key "return", which cannot be used as a Kotlin property name without
     * escaping; branch 0 in fromJson relies on this single entry.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("return")

    private val nullablePersonClipcardsListAdapter: JsonAdapter<PersonClipcardsList?> =
            moshi.adapter(PersonClipcardsList::class.java, emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<PersonClipcardsResult>? = null

    /**
     * Worked example: an object containing "return" clears bit 0, giving -2 and the direct
     * constructor. An empty object {} leaves -1, so the fallback is used.
     */
    override fun fromJson(reader: JsonReader): PersonClipcardsResult {
        var result: PersonClipcardsList? = null
        // Bit 0 is cleared once "return" has been read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike "item" in the list adapter, an explicit null is accepted here and
                    // clears the bit. The outcome is the same null that a missing key would give.
                    result = nullablePersonClipcardsListAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return PersonClipcardsResult(result)
        }
        // "return" is missing: use the synthetic constructor that applies the default.
        val localConstructor: Constructor<PersonClipcardsResult>? = constructorRef
        // Looks up the constructor taking (PersonClipcardsList, Int mask, marker) once and reuses
        // it afterwards.
        if (localConstructor == null) {
            val localConstructor1: Constructor<PersonClipcardsResult> =
                    PersonClipcardsResult::class.java.getDeclaredConstructor(PersonClipcardsList::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor1
            return localConstructor1.newInstance(result, mask, null)
        }
        return localConstructor.newInstance(result, mask, null)
    }

    /**
     * A null value throws; a null result property is passed on to the delegate adapter to write.
     */
    override fun toJson(writer: JsonWriter, value: PersonClipcardsResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("return")
        nullablePersonClipcardsListAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * The capacity of 43 is 21 characters of prefix, plus 21 for "PersonClipcardsResult", plus 1
     * for the parenthesis.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(43)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("PersonClipcardsResult")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
