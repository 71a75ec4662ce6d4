/*
 * Reads and writes Permission objects, whose name and permissions values may not be null. fromJson
 * records in a bitmask which of the two keys appeared. When both appeared it calls the
 * two-argument constructor. Otherwise it falls back to the Kotlin defaults constructor, which
 * takes the mask and a marker. toJson always writes both keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PermissionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Permission>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "permissions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "permissions")

    @Volatile
    private var constructorRef: Constructor<Permission>? = null

    override fun fromJson(reader: JsonReader): Permission {
        var name: String? = null
        var permissions: List<String>? = null
        // Starts with every bit set. Bit 0 is cleared once name is read, and bit 1 once
        // permissions is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value fails here rather than being
                    // treated as absent.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    permissions = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("permissions", "permissions", reader)
                    mask0 = mask0 and (2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with its two low bits cleared, meaning both keys were seen. With only
        // name present the mask is 0xFFFFFFFE, so bit 1 stays set and permissions takes its
        // default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            Permission(
                    name!!,
                    permissions!!
            )
        } else {
            val localConstructor: Constructor<Permission> = constructorRef ?:
                    Permission::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                constructorRef = this
            }
            // The trailing null fills the marker parameter. A null local is ignored for any
            // parameter whose mask bit is still set.
            localConstructor.newInstance(name, permissions, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Permission?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("permissions")
        listOfStringAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Permission").append(')')
    }
}
