/*
 * Converts Message to and from a JSON object with eight keys, and each property type gets its own
 * adapter from the Moshi instance. fromJson clears one bit per key it sees. It builds the result
 * with the primary constructor only when all eight keys came; otherwise it uses a reflected
 * defaults constructor, cached in constructorRef, that fills the missing properties from their
 * declared defaults. toJson writes every property in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import messenger.model.User

class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {
    /**
     * selectName returns each key's index in this list, from id=0 to type=7, which the when
     * branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "sentOn", "author",
            "extData", "readBy", "attachments", "type")

    /**
     * One String adapter serves id, text and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "sentOn")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "author")

    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "extData")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "readBy")

    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java),
            emptySet(), "attachments")

    @Volatile
    private var constructorRef: Constructor<Message>? = null

    /**
     * The capacity 29 equals 21 for "GeneratedJsonAdapter(" plus 7 for "Message" plus 1 for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')')
    }

    override fun fromJson(reader: JsonReader): Message {
        var id: String? = null
        var text: String? = null
        var sentOn: Date? = null
        var author: User? = null
        var extData: Map<String, Any>? = null
        var readBy: List<String>? = null
        var attachments: List<Attachment>? = null
        var type: String? = null
        // Bit n is cleared when key n is read (id 0x1 up to type 0x80); any bit still set at the
        // end marks a key missing from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id, text, readBy, attachments and type reject an explicit JSON null with
                    // Util.unexpectedNull; only an absent key gets the default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                            reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // The nullable properties accept a JSON null and still clear their bit, so an
                    // explicit "extData": null gives null instead of the empty-map default.
                    sentOn = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    author = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    extData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    readBy = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readBy",
                            "readBy", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    attachments = listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eight properties were present: use the primary constructor directly.
        return if (mask0 == 0xffffff00.toInt()) {
            // Every bit is cleared only after a non-null assignment to a non-null property, so
            // these casts succeed.
            Message(
                id = id as String,
                    text = text as String,
                sentOn = sentOn,
                author = author,
                extData = extData,
                readBy = readBy as List<String>,
                attachments = attachments as List<Attachment>,
                type = type as String
            )
        } else {
            // For example, JSON with only id and text leaves mask0 at 0xFFFFFFFC; bits 2 to 7 stay
            // set, so sentOn and author default to null, extData, readBy and attachments to empty
            // collections, and type to "".
            val localConstructor = constructorRef ?:
                    Message::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Date::class.java, User::class.java, Map::class.java,
                            List::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // Absent properties are passed as null, and the constructor ignores them because their
            // bits in mask0 are set; the final null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
            localConstructor.newInstance(
                    id,
                    text,
                    sentOn,
                    author,
                    extData,
                    readBy,
                    attachments,
                    type,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Message?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null sentOn, author or extData values go to their adapters as they are, and whether the
        // key then appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("sentOn")
        nullableDateAdapter.toJson(writer, value_.sentOn)
        writer.name("author")
        nullableUserAdapter.toJson(writer, value_.author)
        writer.name("extData")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.extData)
        writer.name("readBy")
        listOfStringAdapter.toJson(writer, value_.readBy)
        writer.name("attachments")
        listOfAttachmentAdapter.toJson(writer, value_.attachments)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
