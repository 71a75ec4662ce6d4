/*
 * Converts GetMessages to and from a JSON object with the keys from, to, items and totalCount. The
 * three int keys share one Int adapter, and items goes through a List<Message> adapter taken from
 * the same Moshi instance. fromJson records in a bit mask which keys it saw. It builds the result
 * with the primary constructor when all four keys came, and otherwise with a defaults constructor
 * found by reflection and cached in constructorRef. toJson always writes all four keys.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetMessagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetMessages>() {
    /**
     * selectName returns a key's position in this list (from=0, to=1, items=2, totalCount=3), so
     * the when branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "items",
            "totalCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "from")

    private val listOfMessageAdapter: JsonAdapter<List<Message>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java), emptySet(),
            "items")

    @Volatile
    private var constructorRef: Constructor<GetMessages>? = null

    /**
     * The capacity 33 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 11 for
     * "GetMessages" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GetMessages").append(')')
    }

    override fun fromJson(reader: JsonReader): GetMessages {
        var from: Int = 0
        var to: Int = 0
        var items: List<Message>? = null
        var totalCount: Int = 0
        // All bits start set, and each key read clears its own bit (from bit 0, to bit 1, items
        // bit 2, totalCount bit 3), so a bit still set means that key was absent; a repeated key
        // overwrites the value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to a default,
                    // because only a missing key leaves the bit set.
                    from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    items = listOfMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                            "items", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
                            "totalCount", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties were present: use the primary constructor directly.
        return if (mask0 == 0xfffffff0.toInt()) {
            // A bit is cleared only after a non-null assignment, so items holds a list here and
            // the cast succeeds.
            GetMessages(
                from = from,
                to = to,
                items = items as List<Message>,
                totalCount = totalCount
            )
        } else {
            // For example, JSON holding only from and items leaves mask0 at 0xFFFFFFFA, so bits 1
            // and 3 stay set and the Kotlin defaults constructor supplies the declared defaults
            // for to and totalCount.
            val localConstructor = constructorRef ?:
                    GetMessages::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot, and mask0 tells the
            // constructor which arguments to replace with defaults.
            localConstructor.newInstance(
                    from,
                    to,
                    items,
                    totalCount,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetMessages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in a fixed order, so the output read back through fromJson
        // always takes the primary-constructor path.
        writer.beginObject()
        writer.name("from")
        intAdapter.toJson(writer, value_.from)
        writer.name("to")
        intAdapter.toJson(writer, value_.to)
        writer.name("items")
        listOfMessageAdapter.toJson(writer, value_.items)
        writer.name("totalCount")
        intAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }
}
