/*
 * Converts PersonClipcardsList to and from JSON with Moshi, following the same mask-and-default
 * scheme as the item adapter but for a single key. The "item" array is read by a list adapter that
 * hands each element to whatever adapter Moshi resolves for PersonClipcardsItem. When the key is
 * missing, the cached synthetic constructor supplies the empty-list default.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.clipcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonClipcardsListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonClipcardsList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    /**
     * Requested as the parameterized type List<PersonClipcardsItem>, and its result is stored as a
     * MutableList.
     */
    private val mutableListOfPersonClipcardsItemAdapter: JsonAdapter<MutableList<PersonClipcardsItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PersonClipcardsItem::class.java),
            emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<PersonClipcardsList>? = null

    override fun fromJson(reader: JsonReader): PersonClipcardsList {
        var items: MutableList<PersonClipcardsItem>? = null
        // Bit 0 is cleared once "item" has been read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "item" throws rather than producing the empty-list
                    // default.
                    items = mutableListOfPersonClipcardsItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "item", reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with only bit 0 cleared, so it means "item" was read and items is non-null. A
        // missing key leaves the mask at -1.
        if (mask == -2) {
            return PersonClipcardsList(items as MutableList<PersonClipcardsItem>)
        }
        // "item" is missing: use the synthetic constructor that applies the default.
        val localConstructor: Constructor<PersonClipcardsList>? = constructorRef
        // Looks up the constructor taking (List, Int mask, marker) once and caches it for later
        // calls.
        if (localConstructor == null) {
            val localConstructor1: Constructor<PersonClipcardsList> =
                    PersonClipcardsList::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor1
            return localConstructor1.newInstance(items, mask, null)
        }
        return localConstructor.newInstance(items, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PersonClipcardsList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        // Writes the list under "item", the JSON name, not under the property name items.
        mutableListOfPersonClipcardsItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * The capacity of 41 is 21 characters of prefix, plus 19 for "PersonClipcardsList", plus 1 for
     * the parenthesis.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(41)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("PersonClipcardsList")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
