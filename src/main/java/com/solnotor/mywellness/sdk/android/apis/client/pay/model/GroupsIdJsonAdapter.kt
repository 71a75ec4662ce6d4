/*
 * Reads and writes GroupsId JSON, where id is required and type has a Kotlin default. fromJson
 * records in a bit mask whether type was present. If it was, the normal constructor is called;
 * otherwise the defaults constructor is called, which lets Kotlin apply the default. That
 * constructor is found once by reflection and cached in constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupsIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupsId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "type")

    /**
     * A JSON null for id comes back as null and hits the unexpectedNull throw in fromJson, so id
     * is never stored as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * Volatile makes a constructor looked up on one thread visible to the others. Two threads may
     * both look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GroupsId>? = null

    override fun fromJson(reader: JsonReader): GroupsId {
        var id: String? = null
        var type: String? = null
        // Bit 1 cleared once "type" has been read; otherwise the default constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: the mask starts at -1 with all bits set. Reading type clears bit 1, giving
        // 0xfffffffd, which takes this direct path. If type never appeared, the mask stays -1 and
        // is passed below so the default is used.
        if (mask0 == 0xfffffffd.toInt()) {
            return GroupsId(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                type = type
            )
        } else {
            val localConstructor: Constructor<GroupsId> = this.constructorRef
                ?: GroupsId::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the looked-up signature: id, type, the int mask, then
            // the marker slot passed as null. A missing id throws before the call.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GroupsId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(")
            append("GroupsId")
            append(')')
        }
}
