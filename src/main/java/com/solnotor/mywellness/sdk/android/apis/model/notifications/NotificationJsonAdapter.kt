/*
 * Converts a Notification to and from a JSON object with nine named fields. Each field's value
 * goes through a String, Boolean, Date or NotificationData adapter taken from the Moshi instance
 * at construction. Reading matches names against a prebuilt options table and records in a bitmask
 * which fields arrived. It then uses the plain constructor when all nine were read, or a
 * reflectively found defaults constructor, cached in a volatile field, when some were absent.
 * Writing emits all nine names in one fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JSON adapter for [Notification], in the shape Moshi code generation produces.
 */
@Suppress("RedundantVisibilityModifier")
class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
    /**
     * Caches the reflective lookup of Notification's defaults constructor; being volatile, a value
     * stored by one thread is seen by others, and two threads racing only repeat the lookup and
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Notification>? = null
    /**
     * Positions in this table are what selectName returns in fromJson, so they must match the when
     * branches: "id" is 0 and "data" is 8, and a name not in the table yields -1.
     */
    private val options = JsonReader.Options.of(
        "id",
        "read",
        "title",
        "macroTopic",
        "microTopic",
        "timestamp",
        "pictureUrl",
        "description",
        "data"
    )
    /**
     * This one String adapter is shared by all six string fields, for both reading and writing.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "read")
    private val dateAdapter = moshi.adapter<java.util.Date>(java.util.Date::class.java, emptySet(), "timestamp")
    private val notificationDataAdapter = moshi.adapter<NotificationData>(
        NotificationData::class.java,
        emptySet(),
        "data"
    )

    /**
     * Any listed field given as JSON null throws through Util.unexpectedNull; a key repeated in
     * the object simply overwrites the earlier value, and its mask bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): Notification {
        var id: String? = null
        // read starts as false rather than null, so a non-null value can be passed for the
        // primitive boolean constructor parameter when "read" is absent.
        var read: Boolean? = false
        var title: String? = null
        var macroTopic: String? = null
        var microTopic: String? = null
        var timestamp: java.util.Date? = null
        var pictureUrl: String? = null
        var description: String? = null
        var data_: NotificationData? = null
        // Each set bit marks a property not read yet; the synthetic constructor applies defaults for those.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    // -2 clears bit 0 for id; each later branch clears the next bit in turn: -3
                    // bit 1, -5 bit 2, and so on up to -257 for bit 8.
                    mask0 = mask0 and -2
                }

                1 -> {
                    read = booleanAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "read",
                            "read",
                            reader
                        )
                    mask0 = mask0 and -3
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    mask0 = mask0 and -5
                }

                3 -> {
                    macroTopic = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "macroTopic",
                            "macroTopic",
                            reader
                        )
                    mask0 = mask0 and -9
                }

                4 -> {
                    microTopic = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "microTopic",
                            "microTopic",
                            reader
                        )
                    mask0 = mask0 and -17
                }

                5 -> {
                    timestamp = dateAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader
                        )
                    mask0 = mask0 and -33
                }

                6 -> {
                    pictureUrl = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "pictureUrl",
                            "pictureUrl",
                            reader
                        )
                    mask0 = mask0 and -65
                }

                7 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    mask0 = mask0 and -129
                }

                8 -> {
                    data_ = notificationDataAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
                    mask0 = mask0 and -257
                }

                -1 -> {
                    // Unknown names are consumed together with their value so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its nine low bits cleared, meaning every field was read, so none of the
        // !! assertions can fail. Example: all fields except pictureUrl gives -512 plus bit 6
        // (64), that is -448, which takes the else branch.
        return if (mask0 == -512) {
            Notification(
                id!!,
                read!!,
                title!!,
                macroTopic!!,
                microTopic!!,
                timestamp!!,
                pictureUrl!!,
                description!!,
                data_!!
            )
        } else {
            // The volatile field is read once into a local so the null check and the later use see
            // the same value.
            val localConstructor: Constructor<Notification>? = this.constructorRef
            if (localConstructor == null) {
                // The nine property types are followed by the Int mask and
                // DefaultConstructorMarker that Kotlin appends to a defaults constructor; absent
                // fields arrive as null (read as false), and their set mask bits tell the
                // constructor to use defaults instead.
                val constructorRef = Notification::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Date::class.java,
                    String::class.java,
                    String::class.java,
                    NotificationData::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = constructorRef
                constructorRef
            } else {
                localConstructor
            }.newInstance(
                id,
                read,
                title,
                macroTopic,
                microTopic,
                timestamp,
                pictureUrl,
                description,
                data_,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects null rather than writing JSON null; a caller needing nullable output wraps this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Notification?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Names are written in the same order as the options table, each value through the same
        // adapter used to read it.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("macroTopic")
        stringAdapter.toJson(writer, value_.macroTopic)
        writer.name("microTopic")
        stringAdapter.toJson(writer, value_.microTopic)
        writer.name("timestamp")
        dateAdapter.toJson(writer, value_.timestamp)
        writer.name("pictureUrl")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("data")
        notificationDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for
     * "Notification" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("Notification").append(')')
        }
}
