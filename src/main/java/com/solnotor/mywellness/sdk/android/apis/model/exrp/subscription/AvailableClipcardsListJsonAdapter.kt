/*
 * Reads and writes AvailableClipcardsList, whose single key item holds an array of offers. Each
 * element is decoded through Moshi's adapter for AvailableClipcardsItem. fromJson tracks whether
 * that key was present in a one-bit mask. When the key is missing, it goes through the cached
 * default-argument constructor so that the property's empty-list default applies.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailableClipcardsListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvailableClipcardsList>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "item",
        )

    private val mutableListOfAvailableClipcardsItemAdapter:
            JsonAdapter<MutableList<AvailableClipcardsItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AvailableClipcardsItem::class.java,
            ),
            emptySet(),
            "items",
        )

    @Volatile
    private var constructorRef: Constructor<AvailableClipcardsList>? = null

    override fun fromJson(reader: JsonReader): AvailableClipcardsList {
        reader.beginObject()
        var i = -1
        var items: MutableList<AvailableClipcardsItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for item is rejected with a JsonDataException naming both
                    // the property items and the key item, because the property type is non-null.
                    items = mutableListOfAvailableClipcardsItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "items",
                            "item",
                            reader,
                        )
                    i = i and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so item was read. The cast cannot fail, since that
        // bit is cleared only after a non-null list has been assigned.
        return if (i == 0xfffffffe.toInt()) {
            AvailableClipcardsList(items = items as MutableList<AvailableClipcardsItem>)
        } else {
            // MutableList erases to java.util.List, which is why List::class.java appears in the
            // signature.
            val localConstructor = this.constructorRef
                ?: AvailableClipcardsList::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // This is reached only when item was absent. items is still null, and the set bit 0 in
            // i makes the constructor ignore it and create a new empty mutableListOf() instead.
            localConstructor.newInstance(
                    items,
                    i,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AvailableClipcardsList?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        mutableListOfAvailableClipcardsItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("AvailableClipcardsList").append(')')
        }
}
